package com.mitaro.greenroad.bean.information.result;

import java.io.Serializable;

/** An entry of the home menu: its id (what it opens), its name and its icon. */
public class BannerListMenuModel implements Serializable {
    private int id;
    private String name;
    private String imgurl;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getImgurl() {
        return imgurl;
    }
}
