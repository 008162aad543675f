/*
 * Models an error as a numeric code plus a message. The code ranges group the errors: 100000
 * general, 101xxx network, 102000 IO, 103000 JSON, 104xxx service, 105xxx SD card. isEmpty treats
 * a missing or blank message as no error. getExpMessage turns a code into display text prefixed
 * with that code.
 */
package com.jalnorex.zcommon.exception;

/**
 * 异常模型
 * 
 */
public final class Exp {

	/**
	 * This is the lowest code, and every other constant is larger, so a single check of code >=
	 * EXP tells errors apart from ordinary message values.
	 */
	public static final int EXP = 100000;// 程序出现异常
	public static final int SOCKET_EXP = 101000;// 网络连接异常
	public static final int SOCKET_TIMEOUT_EXP = 101001;// 网络连接超时
	public static final int SOCKET_NOT_CONNECT_EXP =101002;//无网络连接
	public static final int IO_EXP = 102000;// IO异常
	public static final int JSON_EXP = 103000;//JSON异常
	public static final int WEBSERVICE_EXP = 104000;//WebService异常
	public static final int WEBSERVICE_IO_EXP = 104001;//WebService IO异常
	public static final int WEBSERVICE_XMLPULL_PARSER_EXP = 104002;//解析异常
	public static final int HTTPSERVICE_IO_EXP = 104003;//HttpService IO异常
	public static final int SDCARD_EXP = 105000;//SDCard异常
	public static final int SDCARD_NO_EXP = 105001;//没有SDCard异常
	
	private int m_iExpId;
	private String m_sMessage;

	public Exp(int _iExpId, String _sMessage) {
		m_iExpId = _iExpId;
		this.m_sMessage = _sMessage;
	}
	/**
	 * The message stays null here, so isEmpty reports such an instance as empty.
	 */
	public Exp(int _iExpId) {
		m_iExpId = _iExpId;
	}
	
	public int getExpId() {
		return this.m_iExpId;
	}

	public void setExpId(int _iExpId) {
		this.m_iExpId = _iExpId;
	}
	
	public String getMessage() {
		return this.m_sMessage;
	}

	public void setMessage(String _sMessage) {
		this.m_sMessage = _sMessage;
	}

	/**
	 * Returns true for a null Exp, a null message, or "".
	 */
	public static boolean isEmpty(Exp _Exp) {
		if (_Exp == null
				|| _Exp.getMessage() == null
				|| "".equals(_Exp.getMessage()))
			return true;
		else
			return false;
	}
	
	/**
	 * For example, 101001 gives "101001: " followed by the timeout text. WEBSERVICE_EXP,
	 * HTTPSERVICE_IO_EXP and SDCARD_EXP have no case, so they return "".
	 */
	public static String getExpMessage(int _iExpId) {
		String _sMessage = "";
		switch (_iExpId) {
		case EXP:
			_sMessage = _iExpId + ": 程序出现异常！";
			break;
		case SOCKET_EXP:
			_sMessage = _iExpId + ": 网络连接异常！";
			break;
		case SOCKET_TIMEOUT_EXP:
			_sMessage = _iExpId + ": 网络连接超时！";
			break;
		case SOCKET_NOT_CONNECT_EXP:
			_sMessage = _iExpId + ": 无网络连接，请确认网络正常！";
			break;
		case IO_EXP:
			_sMessage = _iExpId + ": 文件输入输出错误！";
			break;
		case JSON_EXP:
			_sMessage = _iExpId + ": JSON解析错误！";
			break;
		case WEBSERVICE_IO_EXP:
			_sMessage = _iExpId + ": 数据交互服务接口错误或网络不稳定";
			break;
		case WEBSERVICE_XMLPULL_PARSER_EXP:
			_sMessage = _iExpId + ": 数据交互服务接口错误或网络不稳定！";
			break;
		case SDCARD_NO_EXP:
			_sMessage = _iExpId + ": 没有SD卡！";
			break;
		default:
			break;
		}
		return _sMessage;
	}
}
