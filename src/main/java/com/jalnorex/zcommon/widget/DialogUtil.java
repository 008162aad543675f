/*
 * Makes AlertDialog builders with an optional title, message, custom view and icon, filling empty
 * button labels and missing listeners with defaults. Also keeps one spinner ProgressDialog and one
 * horizontal ProgressDialog in static fields. The builder methods all start from
 * createNobuttonDialog and return without showing, so the caller must create or show the dialog.
 * The progress methods show at once and pair with the cancel methods, while setHorizontalProgress
 * updates a dialog already made by createHorizontalProgressDialog.
 */
package com.jalnorex.zcommon.widget;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.jalnorex.zcommon.util.ValueUtil;

/**
 * 弹出框工具类
 */
public final class DialogUtil {
    /**
     * One shared instance of each dialog for the whole process. It is tied to the Activity that
     * created it until the cancel methods set it to null or another Activity replaces it.
     */
    public static ProgressDialog m_ProgressDlg = null;
    public static ProgressDialog m_HProgressDlg = null;

    /**
     * 创建一个带一个按钮、标题、内容、图标、自定义视图的弹出框（通过builder进行设置）
     * 弹框的依赖界面或控制器
     * 标示
     * 消息
     * 自定义视图，如果是自定义视图则只显示视图内容
     * 图标
     * 确定按钮的标题
     * 确定按钮的单击事件
     * @return
     */
    @SuppressWarnings("deprecation")
    public static AlertDialog.Builder
        createOneButtonDialog(Activity owner, String message, String title, View contentView, Drawable icon, String strPositive, DialogInterface.OnClickListener onPositiveListener)
    {
        // Builders from this class are not cancelable, so Back does not close the dialog and the
        // button is the way out.
        AlertDialog.Builder builder = createNobuttonDialog(owner, message, title, contentView, icon);

        if (ValueUtil.isEmpty(strPositive)) {
            strPositive = "确定";
        }

        // A no-op listener still gives a working button, because AlertDialog buttons dismiss the
        // dialog after their click handler runs.
        if (onPositiveListener == null) {
            onPositiveListener = new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                }
            };
        }

        builder.setPositiveButton(strPositive, onPositiveListener)
                .setCancelable(false);

        return builder;
    }

    /**
     * 创建一个带两个按钮、标题、内容、图标、自定义视图的弹出框（通过builder进行设置）
     * 弹框的依赖界面或控制器
     * 标示
     * 消息
     * 自定义视图，如果是自定义视图则只显示视图内容
     * 图标
     * 确定按钮的标题
     * 取消按钮的标题
     * 确定按钮的单击事件
     * 取消按钮的单击事件
     * @return
     */
    @SuppressWarnings("deprecation")
    public static AlertDialog.Builder
        createTwoButtonDialog(Activity owner, String message, String title, View contentView, Drawable icon, String strPositive, String strNegative,
                              DialogInterface.OnClickListener onPositiveListener, DialogInterface.OnClickListener onNegativeListener)
    {
        // Applies the same defaults as the one-button version, to each of the two buttons
        // separately.
        AlertDialog.Builder builder = createNobuttonDialog(owner, message, title, contentView, icon);

        if (ValueUtil.isEmpty(strPositive)) {
            strPositive = "确定";
        }
        if (ValueUtil.isEmpty(strNegative)) {
            strNegative = "取消";
        }

        if (onPositiveListener == null) {
            onPositiveListener = new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                }
            };
        }

        if (onNegativeListener == null) {
            onNegativeListener = new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                }
            };
        }

        builder.setPositiveButton(strPositive, onPositiveListener)
                .setNegativeButton(strNegative, onNegativeListener)
                .setCancelable(false);

        return builder;
    }

    /**
     * 创建一个无按钮、标题、内容、图标、自定义视图的弹出框
     * 弹框的依赖界面或控制器
     * 标示
     * 消息
     * 自定义视图，如果是自定义视图则只显示视图内容
     * 图标
     * @return
     */
    @SuppressWarnings("deprecation")
    public static AlertDialog.Builder createNobuttonDialog(Activity owner, String message, String title, View contentView, Drawable icon) {
        AlertDialog.Builder builder = new AlertDialog.Builder(owner);

        // A null title leaves the dialog without a title, while an empty one is replaced by the
        // default prompt text.
        if (title != null) {
            title = ValueUtil.isEmpty(title) ? "温馨提示：" : title;
            builder.setTitle(title);
        }
        if (message != null) {
            builder.setMessage(message);
        }
        // Nothing here clears the message when a view is given, so both are passed to the builder.
        if (contentView != null) {
            builder.setView(contentView);
        }
        if (icon != null) {
            builder.setIcon(icon);
        }
        builder.setCancelable(false);
        return builder;
    }

    /**
     * create ProgressDialog 创建进度框
     */
    public static void createProgressDialog(Activity owner, String message, String title) {
        // An existing dialog is reused only when it belongs to the same owner Activity.
        if (m_ProgressDlg == null || m_ProgressDlg.getOwnerActivity() != owner) {
            // setOwnerActivity records the owner so that the next call can compare
            // getOwnerActivity with it by reference.
            m_ProgressDlg = new ProgressDialog(owner);
            m_ProgressDlg.setOwnerActivity(owner);
        }

        // Title and message are applied on every call, so a reused dialog shows the latest text,
        // with defaults when they are empty.
        m_ProgressDlg.setTitle(ValueUtil.isEmpty(title) ? "温馨提示：" : title);
        m_ProgressDlg.setMessage(ValueUtil.isEmpty(message) ? "正在执行，请稍后..." : message);
        m_ProgressDlg.setCanceledOnTouchOutside(false);
        m_ProgressDlg.setCancelable(false);
        m_ProgressDlg.show();
    }

    /**
     * create Horizontal ProgressDialog 创建横向滚动的进度框
     */
    public static void createHorizontalProgressDialog(Activity owner, int max, int progress, String title) {
        // Uses the same reuse rule as the spinner dialog: a new dialog is made only when none
        // exists or the owner differs.
        if (m_HProgressDlg == null || m_HProgressDlg.getOwnerActivity() != owner) {
            m_HProgressDlg = new ProgressDialog(owner);
            m_HProgressDlg.setOwnerActivity(owner);
        }

        m_HProgressDlg.setTitle(ValueUtil.isEmpty(title) ? "温馨提示：" : title);
        // The style and range are set before show; for example, max 100 with progress 40 fills the
        // bar to 40 percent.
        m_HProgressDlg.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        m_HProgressDlg.setIndeterminate(false);
        m_HProgressDlg.setMax(max);
        m_HProgressDlg.setProgress(progress);
        m_HProgressDlg.setCanceledOnTouchOutside(false);
        m_HProgressDlg.setCancelable(false);
        m_HProgressDlg.show();
    }

    /**
     * set Horizontal ProgressDialog 设置横向滚动的进度框的值
     */
    public static void setHorizontalProgress(int max, int progress) {
        // Does nothing before createHorizontalProgressDialog has run or after a cancel has cleared
        // the field.
        if (m_HProgressDlg != null) {
            m_HProgressDlg.setMax(max);
            m_HProgressDlg.setProgress(progress);
        }
    }

    /**
     * cancel ProgressDialog 取消进度框
     */
    public static void cancelProgressDialog() {
        // Only a showing dialog is cancelled and the field cleared. A dialog that exists but is
        // not showing stays referenced and is reused by the next create call for the same owner.
        if (m_ProgressDlg != null && m_ProgressDlg.isShowing()) {
            m_ProgressDlg.cancel();
            m_ProgressDlg = null;
        }
        if (m_ProgressDlg != null && m_ProgressDlg.isShowing()) {
            m_ProgressDlg.dismiss();
            m_ProgressDlg = null;
        }
    }

    /**
     * cancel Horizontal ProgressDialog  取消横向滚动的进度框
     */
    public static void cancelHorizontalProgressDialog() {
        // Uses the same rule as cancelProgressDialog: a hidden horizontal dialog stays in the
        // field for reuse.
        if (m_HProgressDlg != null && m_HProgressDlg.isShowing()) {
            m_HProgressDlg.cancel();
            m_HProgressDlg = null;
        }
        if (m_HProgressDlg != null && m_HProgressDlg.isShowing()) {
            m_HProgressDlg.dismiss();
            m_HProgressDlg = null;
        }
    }
}
