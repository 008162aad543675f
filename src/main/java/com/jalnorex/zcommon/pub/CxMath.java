/*
 * Turns text into a Double or Integer, giving 0 instead of throwing when the text is null or
 * cannot be parsed.
 */
package com.jalnorex.zcommon.pub;

public final class CxMath {
	public static Double getDouble(String sStrVal) {
		Double dblValue = Double.valueOf("0");
		try {
			if (null != sStrVal && sStrVal != "")
				dblValue = Double.parseDouble(sStrVal);
		} catch (NumberFormatException e) {
			e.printStackTrace();
			dblValue = Double.valueOf("0");
		}
		return dblValue;
	}
	
	public static Integer getInteger(String sStrVal) {
		Integer iValue = Integer.valueOf("0");
		try {
			if (null != sStrVal && sStrVal != "")
				iValue = Integer.parseInt(sStrVal);
		} catch (NumberFormatException e) {
			// A bad value such as "12a" is logged and becomes 0, so callers cannot tell it from a
			// real zero.
			e.printStackTrace();
			iValue = Integer.valueOf("0");
		}
		return iValue;
	}
}
