/*
 * Carries the home page in two layers. The outer object is the server envelope, and its data is a
 * second BannerListBean whose getters hold the lists, so callers read getData().getList1() and so
 * on.
 */
package com.mitaro.greenroad.bean.information.result;

import com.mitaro.greenroad.bean.common.result.BaseReturn;

import java.util.List;

/** The home page: its banners, recommendations, life ticker, menu and notice line. */
public class BannerListBean extends BaseReturn<BannerListBean> {
    private List<BannerListAdModel> list1;
    private List<BannerListRecommendModel> list2;
    /**
     * list3 and list5 share one item type, so only the field they come under tells their entries
     * apart.
     */
    private List<BannerListLifeModel> list3;
    private List<BannerListMenuModel> list4;
    private List<BannerListLifeModel> list5;
    private String notice;
    private String isShow;

    public List<BannerListAdModel> getList1() {
        return list1;
    }

    public List<BannerListRecommendModel> getList2() {
        return list2;
    }

    public List<BannerListLifeModel> getList3() {
        return list3;
    }

    public List<BannerListMenuModel> getList4() {
        return list4;
    }

    public List<BannerListLifeModel> getList5() {
        return list5;
    }

    public String getNotice() {
        return notice;
    }

    public String getIsShow() {
        return isShow;
    }
}
