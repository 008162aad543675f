/*
 * Holds the fixed service numbers used as service ids. ServiceCfg.getServiceUrl compares its
 * argument with the id of each configured service, so a value here resolves to a URL only when it
 * equals an id in the service resource.
 */
package com.jalnorex.zcommon.cfg;

public class ServiceNoCfg {
	

	/**
	 * Used by SysCacheCfg, while QueryByExp below is used by LayerCfg, MaparaCfg and SysCfg.
	 */
	public static final String get = "10000001";
	public static final String login = "10100001";
	public static final String quit = "10100002";
	
	public static final String GetAtt = "10200001";
	public static final String QueryByExp = "10200002";
	public static final String QueryByWin = "10200003";
	public static final String Add = "10200004";
	public static final String Delete = "10200005";
	public static final String UpdateAtt = "10200006";
	public static final String GetGraph = "10200007";
	public static final String QueryByPage = "10200008";
	public static final String GetSequence = "10200011";


	public static final String AddWithId = "10200012";
	public static final String UpdateCoor = "10200013";
	public static final String DeletePnt = "10200014";
	
	public static final String QueryMediaInfo = "10200080";
	public static final String DeleteMediaInfo = "10200081";
	
	public static final String UpLoad = "10800001";
	public static final String DownLoad = "10800002";
	
	
	public static final String PerimeterSearch = "10700001";
	public static final String PerimeterSearchByLyr = "10700002";
	
	
	/**
	 * The Doc values are not in numeric order; only string equality with the configured ids
	 * matters.
	 */
	public static final String Doc_UpLoad = "10900001";
	public static final String Doc_Delete = "10900002";
	public static final String Doc_Download = "10900003";
	public static final String Doc_DownloadThumbnail = "10900004";
	public static final String Doc_GetFile = "10900005";
	public static final String Doc_GetThumbnail = "10900006";
	public static final String Doc_Stream = "10900007";
	public static final String Doc_StreamFile = "10900008";
	public static final String Doc_StreamThumbnail = "10900009";
	public static final String Doc_UpdateAtt = "10900014";
	public static final String Doc_QueryByExp = "10900013";
	public static final String Doc_ToThumbnail = "10900012";
	
}
