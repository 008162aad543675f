package com.mitaro.greenroad.bean;

import com.mitaro.greenroad.bean.common.result.BaseReturn;

import java.util.List;

/** A page of the race's photos (hasData 0 when there are no more). */
public class PhotoWallBean extends BaseReturn<List<PhotoWallBean.DataBean>> {
    private int hasData;

    public int getHasData() {
        return hasData;
    }

    /** One photo. */
    public static class DataBean {
        private String imgUrl;

        public String getImgUrl() {
            return imgUrl;
        }
    }
}
