/*
 * A serializable result pair: an int flag starting at 0 and a result string starting empty. Both
 * getters therefore return non-null values until setResult stores null.
 */
package com.jalnorex.zcommon.struct;

import java.io.Serializable;

public class UpPhotoInfo implements Serializable {
	private static final long serialVersionUID = -1331468540267987698L;
	private int m_iFlag = 0;
	private String m_sResult = "";

	public int getFlag() {
		return m_iFlag;
	}

	public void setFlag(int flag) {
		this.m_iFlag = flag;
	}

	public String getResult() {
		return m_sResult;
	}

	public void setResult(String result) {
		this.m_sResult = result;
	}

}
