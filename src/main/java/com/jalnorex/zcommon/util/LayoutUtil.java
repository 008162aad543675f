package com.jalnorex.zcommon.util;

import android.content.Context;
import android.os.Build;
import android.util.TypedValue;
import android.view.View;

import java.util.concurrent.atomic.AtomicInteger;

public class LayoutUtil {
	private static final AtomicInteger m_nextGeneratedId = new AtomicInteger(1);

	/**
	 * dp值转换为像素值
	 * 
	 * @param iValue
	 *            dp值
	 * @param context 上下文
	 * @return 转换后的像素值
	 */
	public static int dpToPi(Context context, float iValue) {
		// Adding 0.5 before the int cast rounds positive values to the nearest pixel: 1.3 dp at
		// density 1.5 is 1.95, which gives 2.
		return (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
				iValue, context.getResources().getDisplayMetrics()) + 0.5);
	}

	public static int generateId() {
		// View.generateViewId exists only from API 17.
		if (Build.VERSION.SDK_INT < 17) {
			return generateViewId();
		} else {
			return View.generateViewId();
		}
	}

	private static int generateViewId() {
		for (;;) {
			final int result = m_nextGeneratedId.get();
			// aapt-generated IDs have the high byte nonzero; clamp to the range
			// under that.
			int newValue = result + 1;
			if (newValue > 0x00FFFFFF) {
				newValue = 1; // Roll over to 1, not 0.
			}
			if (m_nextGeneratedId.compareAndSet(result, newValue)) {
				// Returns the value from before the increment; after 0x00FFFFFF the next id is 1
				// again.
				return result;
			}
		}
	}
}
