package com.mitaro.greenroad.bean;

import com.mitaro.greenroad.bean.common.result.BaseReturn;
import com.mitaro.greenroad.bean.information.result.ScenicListModel;

import java.util.List;

/** The spots the user collected. */
public class CollectScenicBean extends BaseReturn<List<CollectScenicBean.CollectScenicItemBean>> {

    /** A collected spot, in the shape of a nearby spot. */
    public static class CollectScenicItemBean extends ScenicListModel {
    }
}
