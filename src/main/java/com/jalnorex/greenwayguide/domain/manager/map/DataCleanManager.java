/*
 * Sets two static fields held by other classes to null, so any code that reads them afterwards
 * gets null until they are assigned again.
 */
package com.jalnorex.greenwayguide.domain.manager.map;

import com.jalnorex.greenwayguide.domain.fragment.ViewSpotFragment;
import com.jalnorex.greenwayguide.domain.util.Utils;

/**
 * 描述：数据清空管理类
 */
public class DataCleanManager {
    /**
     * 清除静态数据
     */
    public static void clearStaticData(){
        ViewSpotFragment.m_collectList = null;
        Utils.listSpot = null;
    }
}
