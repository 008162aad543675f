/*
 * String names shared across the app: Android resource type folders, common column names, a system
 * config key, log check values and an intent extra key.
 */
package com.jalnorex.zcommon.pub;

public final class CxFldDef {	
	public static final String ANDROID_RES_DRAWABLE = "drawable";
	public static final String ANDROID_RES_RAW = "raw";
	public static final String ANDROID_RES_MIPMAP ="mipmap";
	
	public static final String COMMON_COL_NO = "id";
	public static final String COMMON_COL_SBBM = "sbbm";
	public static final String COMMON_COL_CJR = "cjr";
	public static final String COMMON_COL_CJRQ = "cjrq";
	public static final String COMMON_COL_XGRQ = "xgrq";
	
	public static final String SYSCFG_KEYNO_MAPCFG = "mobilemapcfg";
	
	/**
	 * Check values are the strings "1" and "0", not booleans.
	 */
	public static final String SLOGCHECK_YES = "1";
	public static final String SLOGCHECK_NO = "0";
	
	public static final String INTENT_EXTRA_LOCATIONTYPE = "LocationType";
}
