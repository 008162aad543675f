/*
 * Base for the app's dialogs. The Activity-taking constructors inflate the layout named by
 * getLayoutId, remove the title bar and set that view as content. onCreate then applies the
 * gravity and size and calls initView, initData and initListener in that order. getLayoutId runs
 * inside the constructor, before subclass fields are initialised, so overrides must not rely on
 * them. Position and size set through the setters count only if they are set before the dialog is
 * first created.
 */
package com.jalnorex.greenwayguide.domain.widget.dialog.base;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;

import com.jalnorex.greenwayguide.R;

/**
 * 弹出Dialog基类
 */

public class BaseDialog extends Dialog implements View.OnClickListener,BaseDialogConstant.BaseDialogDelegate {
    protected BaseAdapter m_baseAdapter;
    protected Activity m_activity;
    protected DialogPositionEnum m_positionEnum = DialogPositionEnum.CENTER;
    /**
     * A value of 0 means wrap content for that side; any other value is used as the window size in
     * pixels.
     */
    protected int m_iDialogWidth = 0, m_iDialogHeight = 0;
    protected View m_contentView;

    public BaseDialog(Activity activity, int themeResIid) {
        super(activity, themeResIid);
        m_contentView = getLayoutInflater().inflate(getLayoutId(), null);
        // requestWindowFeature must come before content is set, or Android throws, so this order
        // is required.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.setContentView(m_contentView);
    }

    /**
     * This constructor inflates nothing, so m_contentView and m_activity stay null and initView
     * overrides that read m_contentView would fail.
     */
    protected BaseDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    public BaseDialog(Activity activity) {
        this(activity, R.style.dialog_translucent);
        // m_activity is assigned only after the delegated constructor returns, so getLayoutId and
        // the inflation cannot use it.
        m_activity = activity;
    }
    public BaseDialog(Activity activity, BaseAdapter adapter) {
        this(activity, R.style.dialog_translucent);
        m_activity = activity;
        m_baseAdapter = adapter;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Any value other than BOTTOM, null included, gives centered placement.
        if(m_positionEnum == DialogPositionEnum.BOTTOM)
            getWindow().setGravity(Gravity.BOTTOM);
        else
            getWindow().setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // For example, a width of 600 gives a 600-pixel-wide window, and 0 gives WRAP_CONTENT.
        lp.width = m_iDialogWidth == 0 ? WindowManager.LayoutParams.WRAP_CONTENT : m_iDialogWidth;
        lp.height = m_iDialogHeight == 0 ? WindowManager.LayoutParams.WRAP_CONTENT : m_iDialogHeight;
        getWindow().setAttributes(lp);
        initView();
        initData();
        initListener();
    }
    /**
     * 初始化界面控件
     */
    public void initView() {
    }

    /**
     * 初始化数据
     */
    public void initData() {
    }

    /**
     * 初始化事件
     */
    public void initListener() {
    }

    public void onClick(View v) {
    }

    /**
     * 获取对话框的布局ID
     */
    public int getLayoutId(){
      // 0 is not a layout resource, so subclasses built through the inflating constructors must
      // override this.
      return 0;
    }


    public BaseAdapter getBaseAdapter() {
        return m_baseAdapter;
    }

    public void setBaseAdapter(BaseAdapter baseAdapter) {
        m_baseAdapter = baseAdapter;
    }

    public DialogPositionEnum getPositionEnum() {
        return m_positionEnum;
    }

    public void setPositionEnum(DialogPositionEnum positionEnum) {
        m_positionEnum = positionEnum;
    }

    public int getiDialogWidth() {
        return m_iDialogWidth;
    }

    public void setiDialogWidth(int iDialogWidth) {
        m_iDialogWidth = iDialogWidth;
    }

    public int getiDialogHeight() {
        return m_iDialogHeight;
    }

    public void setiDialogHeight(int iDialogHeight) {
        m_iDialogHeight = iDialogHeight;
    }
}
