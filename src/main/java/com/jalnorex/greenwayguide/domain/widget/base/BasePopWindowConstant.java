/*
 * Groups the contracts for pop-up windows: an empty delegate marker, a view contract for setting
 * up the window, showing it at several positions relative to an anchor view, dismissing it and
 * checking if it is showing, and an empty model marker. The bottom pop-up interfaces extend all
 * three.
 */
package com.jalnorex.greenwayguide.domain.widget.base;

import android.view.View;

/**
 * popWindow 基类
 *
 */

public interface BasePopWindowConstant {

    /**
     * Empty marker, extended by PopWindowBottomConstant.PopWindowBottomDelegate.
     */
    interface BasePopWindowDelegate{

    }
    interface IViewDelegate {
        void initView();
        void initData();

        /**
         * //以下是与显示PopupWindow相关的接口和方法
         * 显示在下方
         * @param anchor 传进来的控件
         */
        void showAsDropDown(View anchor);

        /**
         * 显示在底部
         * @param anchor 传进来的控件
         */
        void showAsBottom(View anchor);


        /**
         * 在下方显示PopupWindow，xOff,yOff设置偏移量
         * @param anchor
         */
        void showAsBottom(View anchor,int xOff,int yOff);

        /**
         *在下方显示PopupWindow,并且显示前先让其消失；
         *
         */
        void showAsBottomWithDiplay(View anchor,int xOff,int yOff);


        /**
         * 显示在上方
         * @param anchor
         */
        void showAsTop(View anchor);

        /**
         * 让popupwindow消失
         */
        void dismiss();

        /**
         * 是否显示
         */
        boolean isShowing();

        /**
         * 显示popupwindow
         **/
        void showAsCenter(View anchor);
    }

    /**
     * Empty marker, extended by PopWindowBottomConstant.BaseModel, which adds the getters a bottom
     * pop-up reads.
     */
    interface BaseModel{

    }


}
