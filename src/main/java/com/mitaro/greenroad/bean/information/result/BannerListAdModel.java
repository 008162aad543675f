package com.mitaro.greenroad.bean.information.result;

import java.io.Serializable;

/** A home banner: its picture, its name and the spot it opens. */
public class BannerListAdModel implements Serializable {
    private String image_url;
    private String name;
    private String jingdiancid;

    public String getImage_url() {
        return image_url;
    }

    public String getName() {
        return name;
    }

    public String getJingdiancid() {
        return jingdiancid;
    }
}
