/*
 * Decides emptiness for any object by testing its runtime kind in turn. A value that matches none
 * of the listed kinds counts as non-empty.
 */
package com.jalnorex.zcommon.util;

import java.util.Collection;
import java.util.List;
import java.util.Map;

/**
 * 空值判断
 */
public class ValueUtil {

	/**
	 * null、空字符串、空集合、空 Map 和空数组都算空
	 */
	public static boolean isEmpty(Object value) {
		if (value == null) {
			return true;
		}
		if (value instanceof CharSequence) {
			return ((CharSequence) value).length() == 0;
		}
		if (value instanceof Collection) {
			return ((Collection<?>) value).isEmpty();
		}
		if (value instanceof Map) {
			return ((Map<?, ?>) value).isEmpty();
		}
		// Reflection covers primitive arrays too, so for example new int[0] is empty.
		if (value.getClass().isArray()) {
			return java.lang.reflect.Array.getLength(value) == 0;
		}
		return false;
	}

	public static boolean isListEmpty(List<?> list) {
		return list == null || list.isEmpty();
	}
}
