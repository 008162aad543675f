/*
 * Fixed codes shared across the app: the system number, preference names and keys, version update
 * states, function class codes, file task codes and form control types. Most are strings so they
 * can be compared with string data; the task and control codes are ints.
 */
package com.jalnorex.zcommon.pub;

public final class CxPubDef {
	
	/** 当前系统编号*/
	public static final String SYS_NO = "21";	
	
	/** 应用程序设置文件对应键值名称*/
	public static final String SPREFERENCES_COMMON = "sp_common";
	/**
	 * Keys for the server address and session, followed by keys for the saved login name, user,
	 * user number and password.
	 */
	public static final String SPREFERENCES_WEBSITE_IP ="website_ip";
	public static final String SPREFERENCES_WEBSITE_PORT ="website_port";
	public static final String SPREFERENCES_WEBSITE_NAME ="website_name";
	public static final String SPREFERENCES_WEBSITE_SESSIONID ="website_sessionid";
	public static final String SPREFERENCES_KEY_BSAVE = "issave";
	public static final String SPREFERENCES_KEY_NAME = "name";
	public static final String SPREFERENCES_KEY_USER = "user";
	public static final String SPREFERENCES_KEY_USERNO = "userid";
	public static final String SPREFERENCES_KEY_PSW = "psw";
	public static final String SPREFERENCES_ATT = "sp_att";
	
	/** 版本号更新相关值*/
	public static final int VERSION_UPDATE_DEFAULT = 0;
	public static final int VERSION_UPDATE_OK = 1;    //设置状态为更新
	public static final int VERSION_UPDATE_CANCEL = 2;//设置状态为取消更新
	
	/** 大功能类*/
	public static final String MAJOR_SYS = "99"; 	//  //系统实体第一功能类
	public static final String MAJOR_PNT = "1";		//  //点资源第一功能类
	public static final String MAJOR_LINE = "2";		//  //线资源第一功能类
	public static final String MAJOR_REG = "3";		 //  //面资源第一功能类   
	public static final String MAJOR_TEXT = "4";		//  //注记资源第一功能类   
	public static final String MAJOR_ATT_TEL = "5";	//  //表资源第一功能类   
	public static final String MAJOR_PAT = "6";		//  //图像资源第一功能类   
	public static final String MAJOR_ATT_WAT = "8";	//  //水资源第一功能类   

	/**
	 * Map feature codes start with the same "8" as MAJOR_ATT_WAT, so codes must be compared whole:
	 * "81" equals neither "8" nor "1".
	 */
	public static final String MAJOR_MAPPNT = "81";	//  //标准空间-点图元
	public static final String MAJOR_MAPLIN = "82";	//  //标准空间-线图元
	public static final String MAJOR_MAPPOL = "83";	//  //标准空间-面图元

	/** 中问功能类*/
	public static final String MINOR_SYS_DEF    = "1"; //系统定义
	public static final String MINOR_SYS_CFG    = "2"; //系统参数
	public static final String MINOR_SYS_CACHE  = "3"; //缓存
	public static final String MINOR_SYS_ENT    = "4"; //实体表属性
	public static final String MINOR_SYS_FLD    = "5"; //属性字段
	public static final String MINOR_SYS_FLDVAL = "6"; //属性取值
	public static final String MINOR_SYS_SERVICE= "7"; //服务
	public static final String MINOR_SYS_PLUGIN = "8"; //插件
	public static final String MINOR_SYS_FUNCGRP= "9"; //功能组
	public static final String MINOR_SYS_FUNC   = "10";//系统功能（菜单）
	public static final String MINOR_SYS_FACE   = "11";//界面
	public static final String MINOR_SYS_ORGAN  = "12";//机构
	public static final String MINOR_SYS_USER   = "13";//用户
	public static final String MINOR_SYS_SYSUSER= "14";//系统用户
	public static final String MINOR_SYS_SYSROLE= "15";//系统角色
	/**
	 * After 15 the system codes jump to 31; within this group each code from 1 to 15 and from 31
	 * to 41 appears once.
	 */
	public static final String MINOR_SYS_WMS    = "31";//WMS
	public static final String MINOR_SYS_WFS    = "32";//WFS
	public static final String MINOR_SYS_VECTOR = "33";//矢量
	public static final String MINOR_SYS_VIEWPORT="34";//地图视区窗口
	public static final String MINOR_SYS_REGION = "35";//区域
	public static final String MINOR_SYS_LAYER = "36";//图层
	public static final String MINOR_SYS_MAPARA = "37";//地图参数	
	public static final String MINOR_SYS_LOGINLOG = "38";//系统登录日志
	public static final String MINOR_SYS_OPLOG = "39";//系统操作日志
	
	/** 小功能类*/
	public static final String MINOR_MAP        = "0"; //地图
	/**
	 * These values repeat: MINOR_MAP and MINOR_GEO are both "0", and MINOR_GEO_FGFW and
	 * MINOR_MAP_POI are both "1", so a code alone does not say which of them was meant.
	 */
	public static final String MINOR_ATT_MEDIA  = "2"; //基础数据表
	public static final String MINOR_GEO        = "0"; //点资源第二功能类
	public static final String MINOR_GEO_FGFW   = "1"; //点资源第二功能类
	public static final String MINOR_MAP_POI    = "1";//POI查询


	/** 全局状态值*/
	public static final int MEDIA_UPLOAD = 1;		//  //媒体文件上传任务标志
	/**
	 * Task codes from MEDIA_UPLOAD to DOC_TOTHUMBNAIL cover 1 to 12 with no repeats, though they
	 * are not declared in numeric order.
	 */
	public static final int MEDIA_DOWNLOAD = 2;	//  //媒体文件下载任务标志

	public static final int DOC_UPLOAD = 3;		//  //文件上传任务标志
	public static final int DOC_DOWNLOAD = 5;		//  //文件下载任务标志
	public static final int DOC_GETFILE = 7;		//  //获取文件任务标志
	
	public static final int DOC_DELETE = 4;		//  //文件删除任务标志
	public static final int DOC_DOWNLOADTHUMBNAIL = 6;
	public static final int DOC_GETTHUMBNAIL = 8;
	public static final int DOC_STREAM  = 9;
	public static final int DOC_STREAMTHUMBNAIL   = 11;
	public static final int DOC_TOTHUMBNAIL = 12;
	public static final int DOC_STREAMFILE = 10;
	
	public static final String DISPORDER_ATT="0";
	
	/*********************************** 界面控件类型 ***************/
	public static final int ATT_TYPE_EDIT = 1;				//   编辑域
	/**
	 * Control type codes skip 4, 6, 8 and 9; ATT_TYPE_DATE and ATT_TYPE_DATE2 are both date fields
	 * but have different codes, 3 and 5.
	 */
	public static final int ATT_TYPE_SPINNER = 2;			//   下拉域
	public static final int ATT_TYPE_DATE = 3;			//   日期域
	public static final int ATT_TYPE_DATE2= 5;			//   日期域

	public static final int ATT_TYPE_BUTTON = 7;			//   BUTTON
	public static final int ATT_TYPE_OTHER = 10;			//  填写在内容项上
}
