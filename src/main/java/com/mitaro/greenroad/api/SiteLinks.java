/*
 * Builds title-and-address pairs for three web pages and holds four integer request codes. Each
 * getter returns a new two-element array, with the title at index 0 and the address at index 1.
 */
package com.mitaro.greenroad.api;

/**
 * 使用acitivityrequest所需的code
 */
public class SiteLinks {
    public static String [] getXiaoaiSiteEntry()
    {
        // A new array is built on each call, so changing one caller's copy leaves later results
        // unchanged. The address comes from a UrlConstants field fixed when that class loaded.
        return new String[]{"楚楚", UrlConstants.xiaoaiUrl};
    }
    public static String [] getAgreementEntry()
    {
        return new String[]{"用户协议", UrlConstants.agreementUrl};
    }

    public static String [] getMapEntry()
    {
        return new String[]{"热力地图", UrlConstants.heatMapUrl};
    }

    /**
     * Each code's value equals the number in its name, and the four are distinct, so comparing a
     * returned code tells them apart.
     */
    public static final int REQUEST_CODE_1001 =1001;
    public static final int REQUEST_CODE_1002 =1002;
    public static final int REQUEST_CODE_1003 = 1003;
    public static final int REQUEST_CODE_1004=1004;
}
