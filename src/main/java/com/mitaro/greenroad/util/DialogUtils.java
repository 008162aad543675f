/*
 * Builds and shows the app's custom popups: two-button and one-button confirmations, a share
 * sheet, an update prompt with download progress, a photo source picker, an event sign result
 * notice and a parking notice. Each method creates a fresh Dialog with the tipsDialog_style theme
 * and inflates its own layout. It then applies the shared window animation and a gravity, sizes
 * the window from the screen_width value kept in PreferenceHelper, wires the clicks and shows the
 * dialog. Most button taps dismiss the dialog first and then report a fixed integer code to the
 * caller's listener, where the method takes one.
 */
package com.mitaro.greenroad.util;

import com.jalnorex.zcommon.util.LayoutUtil;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.mitaro.greenroad.R;
import com.mitaro.greenroad.listener.OnProgressListener;
import com.mitaro.greenroad.listener.OnValueChangedListener;

public class DialogUtils {

    /**
     * 简单的确认弹窗
     * @param context
     * @param title
     */
    public void showConfirmDialog(Context context, String title, OnValueChangedListener listener){
        // Both buttons are shown with the layout's default labels; cancel reports 0 and confirm
        // reports 1.
        showDialog(context, title, null, null, false, false, listener);
    }

    /**
     * 简单的确认弹窗
     * @param context
     * @param title
     */
    public void showConfirmDialogWithCancel(Context context, String title, boolean forced, OnValueChangedListener listener){
        // With forced true the dialog can only be closed through one of its buttons.
        showDialog(context, title, null, null, forced, false, listener);
    }

    /**
     * 带自定义按钮的双按钮弹窗
     * @param context
     * @param title
     * @param cancel
     * @param confirm
     * @param listener
     */
    public void showDialogWithButtons(Context context, String title, String cancel, String confirm, OnValueChangedListener listener){
        // Null or empty labels leave the layout's default text in place.
        showDialog(context, title, cancel, confirm, false, false, listener);
    }

    /**
     * 单个按钮弹窗
     * @param context
     * @param title
     * @param listener
     */
    public void showSingleButtonDialog(Context context, String title, OnValueChangedListener listener){
        // The only visible button is the relabelled cancel view, so tapping it reports 0, not 1.
        showDialog(context, title, null, null, false, true, listener);
    }

    /**
     * 单个按钮弹窗
     * @param context
     * @param title
     * @param listener
     */
    public void showSingleButtonDialogWithCancel(Context context, String title, boolean forced, OnValueChangedListener listener){
        showDialog(context, title, null, null, forced, true, listener);
    }

    /**
     * 自定义按钮文字的单个按钮弹窗弹窗
     * @param context
     * @param title
     * @param button 文字
     * @param listener
     */
    public void showSingleButtonDialogText(Context context, String title, String button, OnValueChangedListener listener){
        // The given text goes into the cancel slot, which is the visible one in single-button
        // mode, and replaces the default "确认" label unless it is empty.
        showDialog(context, title, button, null, false, true, listener);
    }

    /**
     * 统一调用
     * @param context
     * @param title
     * @param cancel
     * @param confirm
     * @param forced
     * @param singleButton 是否仅有单个操作按钮
     * @param listener
     */
    public void showDialog(final Context context, String title, String cancel, String confirm, boolean forced, boolean singleButton, final OnValueChangedListener listener){

        // A new Dialog is built on each call and not stored, so every call shows another window
        // even if one is already open.
        final Dialog dialog = new Dialog(context, R.style.tipsDialog_style);

        //不允许取消
        if (forced) {
            // Forced mode: neither outside taps nor back cancel the dialog, and the key listener
            // consumes only the search key, leaving other keys to their normal handling.
            dialog.setCanceledOnTouchOutside(false);
            dialog.setCancelable(false);
            dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    return keyCode == KeyEvent.KEYCODE_SEARCH; // 拦截搜索键事件
                }
            });
        } else {
            dialog.setCanceledOnTouchOutside(true);
        }

        // The content must be set before the views are looked up below, because the dialog has no
        // views until a layout is set.
        dialog.setContentView(R.layout.i_dialog);

        //获取对话框所在的窗体
        Window dialogWindow = dialog.getWindow();
        //设置弹窗动画
        dialogWindow.setWindowAnimations(R.style.tipsAnimation);
        // Centred, unlike the share and photo sheets, which sit at the bottom of the window.
        dialogWindow.setGravity(Gravity.CENTER);

        // The width below depends on screen_width having been saved earlier; 0 is used when it is
        // missing.
        int screenWidth= PreferenceHelper.getInstance().getInt("screen_width", 0);

        //获得窗体的属性
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        // For example, with a stored width of 1080 px and dpToPi returning 135 for the 45 dp
        // margin, the dialog is 945 px wide.
        lp.width = (int) (screenWidth - LayoutUtil.dpToPi(context, (float)45.0)); // 宽度为屏幕宽度减去边距


        TextView tvTitle = dialog.findViewById(R.id.title);
        TextView tvCancel = dialog.findViewById(R.id.cancel);
        TextView tvConfirm = dialog.findViewById(R.id.confirm);

        if(singleButton){
            //如果仅仅只有一个操作按钮，就隐藏掉确定按钮，单独显示取消按钮
            tvConfirm.setVisibility(View.GONE);
            // This default label is applied before the cancel override below, so a caller's own
            // cancel text still wins.
            tvCancel.setText("确认");
        }

        tvTitle.setText(title);
        if(!TextUtils.isEmpty(cancel)){
            tvCancel.setText(cancel);
        }
        if(!TextUtils.isEmpty(confirm)){
            tvConfirm.setText(confirm);
        }

        // Cancel reports 0 after the dialog closes; with a null listener the tap only dismisses.
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if(listener != null){
                    listener.onValueChanged(0);
                }
            }
        });

        // Confirm reports 1; it is hidden in single-button mode, so it cannot fire there.
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if(listener != null){
                    listener.onValueChanged(1);
                }
            }
        });

        dialog.show();

    }

    /**
     * 分享弹窗
     */
    public void showShareDialog(final Context context, final OnValueChangedListener listener){

        final Dialog dialog = new Dialog(context, R.style.tipsDialog_style);

        dialog.setContentView(R.layout.i_dialog_share);

        //获取对话框所在的窗体
        Window dialogWindow = dialog.getWindow();
        //设置弹窗动画
        dialogWindow.setWindowAnimations(R.style.tipsAnimation);
        //设置Dialog从窗体底部弹出
        dialogWindow.setGravity(Gravity.BOTTOM);

        int screenWidth= PreferenceHelper.getInstance().getInt("screen_width", 0);

        //获得窗体的属性
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();

        // The margin here is 90 dp, twice that of the centred dialogs.
        lp.width = (int) (screenWidth - LayoutUtil.dpToPi(context, (float)90.0)); // 宽度为屏幕宽度减去边距

        // The sina view reports 3, tencent reports 2 and wechat reports 1, each after the sheet
        // has closed.
        dialog.findViewById(R.id.sina).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if(listener != null){
                    listener.onValueChanged(3);
                }
            }
        });

        dialog.findViewById(R.id.tencent).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if(listener != null){
                    listener.onValueChanged(2);
                }
            }
        });

        dialog.findViewById(R.id.wechat).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if(listener != null){
                    listener.onValueChanged(1);
                }
            }
        });

        // Cancel only dismisses; the listener is not called.
        dialog.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.show();

    }

    /**
     * 版本更新弹窗
     */
    public void showVersionDialog(final Context context, CharSequence title, CharSequence data, final boolean forced, final OnProgressListener listener){

        final Dialog dialog = new Dialog(context, R.style.tipsDialog_style);

        //不允许取消
        if (forced) {
            dialog.setCanceledOnTouchOutside(false);
            dialog.setCancelable(false);
            dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    return keyCode == KeyEvent.KEYCODE_SEARCH; // 拦截搜索键事件
                }
            });
        } else {
            dialog.setCanceledOnTouchOutside(true);
        }

        dialog.setContentView(R.layout.i_dialog_version);

        //获取对话框所在的窗体
        Window dialogWindow = dialog.getWindow();
        //设置弹窗动画
        dialogWindow.setWindowAnimations(R.style.tipsAnimation);
        dialogWindow.setGravity(Gravity.CENTER);

        int screenWidth= PreferenceHelper.getInstance().getInt("screen_width", 0);

        //获得窗体的属性
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        // The screen width cancels out, leaving dpToPi(280) alone, so the stored screen_width has
        // no effect on this dialog's width.
        lp.width = (int) (screenWidth - (screenWidth - LayoutUtil.dpToPi(context, (float)280.0))); // 宽度为280dp

        TextView tvTitle = dialog.findViewById(R.id.title);
        TextView tvData = dialog.findViewById(R.id.data);
        final TextView tvUploadHint = dialog.findViewById(R.id.tv_upload_hint);
        TextView tvCancel = dialog.findViewById(R.id.cancel);
        final TextView tvConfirm = dialog.findViewById(R.id.confirm);
        final ProgressBar progressBar = dialog.findViewById(R.id.progressBar);

        // A null or empty title keeps the layout's own title text.
        if(!TextUtils.isEmpty(title)){
            tvTitle.setText(title);
        }

        // data is passed to setText as given, so a styled CharSequence keeps its spans.
        tvData.setText(data);

        // Forced updates hide cancel and leave confirm as the only action; otherwise cancel is
        // underlined, and because setFlags replaces every paint flag, anti-aliasing is switched
        // back on after it.
        if(forced){
            tvCancel.setVisibility(View.GONE);
        } else {
            //取消按钮下划线
            tvCancel.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
            //抗锯齿
            tvCancel.getPaint().setAntiAlias(true);
        }

        // Reports 0 after closing; only reachable when not forced, since the button is hidden
        // otherwise.
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if(listener != null){
                    listener.onProgressChanged(0);
                }
            }
        });

        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // In forced mode the dialog stays open and becomes a download view: code 1 is
                // reported, the top image and header are hidden, the progress bar and hint appear,
                // and both are passed to the listener through setProgressViews so it can update
                // them. Confirm is then disabled, so later taps do nothing. With a null listener
                // the tap has no effect at all.
                if(forced){
                    //强制更新，不消失
                    if(listener != null){
                        listener.onProgressChanged(1);
                        dialog.findViewById(R.id.iv_top_bg).setVisibility(View.INVISIBLE);
                        dialog.findViewById(R.id.ll_top).setVisibility(View.INVISIBLE);
                        progressBar.setVisibility(View.VISIBLE);
                        tvUploadHint.setVisibility(View.VISIBLE);
                        listener.setProgressViews(progressBar, tvUploadHint);
                        tvConfirm.setEnabled(false);
                    }
                } else {
                    // Optional update: the dialog closes first, then 1 is reported, and no
                    // progress views are shown.
                    dialog.dismiss();
                    //建议更新，点击后关闭弹窗并回调
                    if(listener != null){
                        listener.onProgressChanged(1);
                    }
                }

            }
        });

        dialog.show();

    }

    /**
     * 调用相册或者拍照
     * @param context
     * @param listener
     */
    public void showPhotoPickerDialog(final Context context, final OnValueChangedListener listener){

        final Dialog dialog = new Dialog(context,  R.style.tipsDialog_style);

        // Outside taps close the picker without any callback.
        dialog.setCanceledOnTouchOutside(true);

        dialog.setContentView(R.layout.i_dialog_photo);

        //获取对话框所在的窗体
        Window dialogWindow = dialog.getWindow();
        //设置弹窗动画
        dialogWindow.setWindowAnimations(R.style.tipsAnimation);
        //设置Dialog从窗体底部弹出
        dialogWindow.setGravity(Gravity.BOTTOM);

        int screenWidth= PreferenceHelper.getInstance().getInt("screen_width", 0);

        //获得窗体的属性
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();

        lp.width = (int) (screenWidth - LayoutUtil.dpToPi(context, (float)45.0)); // 宽度为屏幕宽度减去边距

        TextView tvCamera = dialog.findViewById(R.id.tv_camera);
        TextView tvAlbum = dialog.findViewById(R.id.tv_album);
        TextView tvCancel = dialog.findViewById(R.id.tv_cancel);

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        // Camera reports 0 and album reports 1; the listener is called without a null check, so
        // callers must pass one.
        tvCamera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                listener.onValueChanged(0);
            }
        });

        tvAlbum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                listener.onValueChanged(1);
            }
        });

        dialog.show();

    }

    /**
     * 显示活动签到签退结果
     * @param context
     * @param result
     * @param success 是否成功
     * @param forced 是否禁止点击外部取消
     */
    public void showEventResultDialog(final Context context, String result, boolean success, boolean forced) {

        final Dialog dialog = new Dialog(context, R.style.tipsDialog_style);

        //不允许点击外部取消
        if (forced) {
            // Here forced only blocks outside taps: the dialog stays cancelable, so back still
            // closes it.
            dialog.setCanceledOnTouchOutside(false);
            dialog.setCancelable(true);
            dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    return keyCode == KeyEvent.KEYCODE_SEARCH; // 拦截搜索键事件
                }
            });
        } else {
            dialog.setCanceledOnTouchOutside(true);
        }

        dialog.setContentView(R.layout.i_dialog_event);

        //获取对话框所在的窗体
        Window dialogWindow = dialog.getWindow();
        //设置弹窗动画
        dialogWindow.setWindowAnimations(R.style.tipsAnimation);
        dialogWindow.setGravity(Gravity.CENTER);

        int screenWidth = PreferenceHelper.getInstance().getInt("screen_width", 0);
        // 获得窗体的属性
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        // 宽度为屏幕宽度减去边距
        lp.width = (int) (screenWidth - LayoutUtil.dpToPi(context, (float) 45.0));

        // success picks the icon and result is shown as given; no click listener is set here, so
        // the dialog closes only by back or, when not forced, an outside tap.
        ImageView ivSignState = dialog.findViewById(R.id.iv_sign_up_type);
        TextView tvSignState = dialog.findViewById(R.id.tv_sign_up_state);
        if(!success) {
            ivSignState.setImageResource(R.drawable.ic_cuowu);
        } else {
            ivSignState.setImageResource(R.drawable.ic_chenggong);
        }
        tvSignState.setText(result);

        dialog.show();


    }

    /**
     * 显示停车提示
     * @param context
     * @param message 提示信息
     * @param cancelable
     */
    public void showParkingFeesDialog(final Context context, String message, boolean cancelable) {

        final Dialog dialog = new Dialog(context, R.style.tipsDialog_style);

        //不允许点击外部取消
        if (cancelable) {
            // When cancelable is true, outside taps are blocked while back still works, the same
            // as forced in showEventResultDialog; when it is false, outside taps close the dialog.
            dialog.setCanceledOnTouchOutside(false);
            dialog.setCancelable(true);
            dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    return keyCode == KeyEvent.KEYCODE_SEARCH; // 拦截搜索键事件
                }
            });
        } else {
            dialog.setCanceledOnTouchOutside(true);
        }

        dialog.setContentView(R.layout.i_dialog_parking_fees);

        //获取对话框所在的窗体
        Window dialogWindow = dialog.getWindow();
        //设置弹窗动画
        dialogWindow.setWindowAnimations(R.style.tipsAnimation);
        dialogWindow.setGravity(Gravity.CENTER);

        int screenWidth = PreferenceHelper.getInstance().getInt("screen_width", 0);
        // 获得窗体的属性
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        // 宽度为屏幕宽度减去边距
        lp.width = (int) (screenWidth - LayoutUtil.dpToPi(context, (float)45.0));

        TextView tvMsgInfo = dialog.findViewById(R.id.tv_msg_info);
        ImageView ivClose = dialog.findViewById(R.id.iv_close);
        tvMsgInfo.setText(message);
        // The close icon is the only view wired here; it dismisses without notifying anyone.
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.show();

    }

}
