/*
 * Keeps a view's height equal to the window's visible height plus a fixed extra, so the view
 * shrinks when the soft keyboard covers part of the window and grows back when it closes. A global
 * layout listener runs the check on every layout pass and is never removed.
 */
package com.mitaro.greenroad.util;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

public class KeyboardHeightAdjuster {
    private View targetView;// 需要调整高度的view
    /**
     * Starts at 0, so the first layout pass applies a height unless visible height plus pd is 0.
     */
    private int lastHeight; // 最后一次高度
    private ViewGroup.LayoutParams layoutParams;

    /**
     * 需适配键盘高度的view
     *
     * @param view 目标view
     * @param pd    需要调整的高度
     */
    public static void attach(View view, int pd) {
        // The instance is kept alive only by the listener it registers, so nothing is returned.
        new KeyboardHeightAdjuster(view, pd);
    }

    private KeyboardHeightAdjuster(final View view, final int pd) {
        targetView = view;
        // 给需适配的view设置监听，执行调整高度方法
        targetView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            public void onGlobalLayout() {
                adjustHeight(getVisibleHeight(), pd);
            }
        });
        // 取根布局属性
        layoutParams = targetView.getLayoutParams();
    }

    // 界面调整
    private void adjustHeight(int visibleHeight, int pd) {
        // 当前目标高度和最后一次高度如果不相同，则认为可见高度发生改变
        if (visibleHeight + pd != lastHeight) {
            // 调整为可见高度+需调整的高度
            layoutParams.height = visibleHeight + pd;
            // 动态刷新需要调整的view高度
            targetView.requestLayout();
            // 最后高度记录
            lastHeight = visibleHeight+pd;
        }
    }

    // 取根布局可见高度
    private int getVisibleHeight() {
        Rect r = new Rect();
        // 取当前的显示区域
        targetView.getWindowVisibleDisplayFrame(r);
        // Example: a frame from top 72 to bottom 1920 gives 1848, and a keyboard raising the
        // bottom to 1100 gives 1028; with pd 0 the view height follows these values.
        return r.bottom - r.top ;// 根布局可见高度
    }
}
