package com.mitaro.greenroad.bean;

import com.mitaro.greenroad.bean.common.result.BaseReturn;

import java.util.List;

/** A page of the race's photos (hasData 0 when there are no more), and one photo. */
public class PhotoWallBean extends BaseReturn<List<PhotoWallBean>> {
    private int hasData;
    private String imgUrl;

    public int getHasData() {
        return hasData;
    }

    public String getImgUrl() {
        return imgUrl;
    }
}
