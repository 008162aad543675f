/*
 * Builds PopupWindows that wrap their content, either from a layout resource or from an existing
 * view. Two overloads can also fill views in the inflated layout from a map, and one of them
 * attaches click listeners. The map-filling loops treat viewId and key as parallel arrays: for
 * each index the view with viewId[i] is found, and the map value under key[i] is cast to match
 * that view's type.
 */
package com.jalnorex.zcommon.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.Map;

/**
 * 弹出窗口公共类
 */

public class PopWindowUtil {
    /**
     * 根据指定布局新建一个窗口
     * @param context       上下文环境
     * @param resId         布局ID
     * @return              窗口对象
     */
    public static PopupWindow createPopupWindow(Context context, int resId) {
        // With a null root, the layout's own root layout_ attributes are not applied, so the
        // window size comes only from the WRAP_CONTENT values passed below.
        View contentView = LayoutInflater.from(context).inflate(resId, null);
        // 创建PopupWindow实例
        return new PopupWindow(contentView,
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
    }

    /**
     * 根据视图创建一个窗口
     * @param view      视图
     * @return          窗口对象
     */
    public static PopupWindow createPopupWindow(View view) {
        PopupWindow popupWindow = new PopupWindow(view,
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);

        return popupWindow;
    }

    /**
     * 根据指定布局和Map数据创建一个窗口
     * @param context       上下文环境
     * @param resId         布局ID
     * @param data          Map数据
     * @param key           Map的映射关系
     * @param viewId        布局中的View数组
     * @return              窗口对象
     */
    public static PopupWindow createPopupWindow(Context context, int resId, Map<String, ?> data,
                                                String[] key, int[] viewId) {
        View contentView = LayoutInflater.from(context).inflate(resId, null);
        // key must have at least viewId.length entries. Map values must match the view types:
        // Boolean for a CheckBox, String for a TextView, and an Integer drawable resource id for
        // image views.
        for(int i=0;i<viewId.length;i++) {
            View view;

            view = contentView.findViewById(viewId[i]);
            // CheckBox is a subclass of TextView, so it has to be tested first. An id not found in
            // the layout gives null, which matches no branch and is skipped. A missing key makes
            // the Boolean or Integer cast unbox null and throw NullPointerException, and a value
            // of the wrong type throws ClassCastException.
            if(view instanceof CheckBox)
                ((CheckBox) view).setChecked((Boolean) data.get(key[i]));
            else if(view instanceof TextView)
                ((TextView) view).setText((String)data.get(key[i]));
            else if(view instanceof ImageView)
                ((ImageView) view).setImageResource((Integer) data.get(key[i]));
            else if(view instanceof ImageButton)
                ((ImageButton) view).setImageResource((Integer) data.get(key[i]));
        }
        // 创建PopupWindow实例
        return new PopupWindow(contentView,
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
    }

    /**
     * 根据指定布局和Map数据创建一个窗口
     * @param context       上下文环境
     * @param resId         布局ID
     * @param data          Map数据
     * @param key           Map的映射关系
     * @param viewId        布局中的View数组
     * @param clickId       需要监听点击事件的ID
     * @param listener      监听事件处理
     * @return              窗口对象
     */
    public static PopupWindow createPopupWindow(Context context, int resId, Map<String, ?> data,
                                                String[] key, int[] viewId, int[] clickId, View.OnClickListener[] listener) {
        View contentView = LayoutInflater.from(context).inflate(resId, null);
        for(int i=0;i<viewId.length;i++) {
            View view;

            view = contentView.findViewById(viewId[i]);
            // Same filling rules as the three-argument-map overload above.
            if(view instanceof CheckBox)
                ((CheckBox) view).setChecked((Boolean) data.get(key[i]));
            else if(view instanceof TextView)
                ((TextView) view).setText((String)data.get(key[i]));
            else if(view instanceof ImageView)
                ((ImageView) view).setImageResource((Integer) data.get(key[i]));
            else if(view instanceof ImageButton)
                ((ImageButton) view).setImageResource((Integer) data.get(key[i]));
        }

        // clickId and listener are parallel arrays, and listener needs at least clickId.length
        // entries. Every id must exist in the layout, otherwise findViewById returns null and
        // setOnClickListener throws.
        for(int i=0;i<clickId.length;i++) {
            View view = contentView.findViewById(clickId[i]);
            view.setOnClickListener(listener[i]);
        }

        // 创建PopupWindow实例
        return new PopupWindow(contentView,
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
    }
}
