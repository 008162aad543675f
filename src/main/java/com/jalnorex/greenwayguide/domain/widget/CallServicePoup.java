/*
 * Popup with a call button and a cancel button for phoning a fixed service number. The constructor
 * inflates the layout, sizes the window, looks up the buttons and then attaches listeners, in the
 * order the listeners need. Every dismissal, however triggered, resets the host activity's window
 * alpha to fully opaque.
 */
package com.jalnorex.greenwayguide.domain.widget;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.PopupWindow;

import com.jalnorex.greenwayguide.R;
import com.jalnorex.greenwayguide.domain.util.CallUtil;

/**
 * 拨打电话自定义PopupWindow
 */

public class CallServicePoup extends PopupWindow implements View.OnClickListener {
    /**
     * Number passed to CallUtil.call when the call button is pressed.
     */
    public static final String callNumber="13500000000";
    private Activity m_activity;
    private View m_contentView;
    private Button m_callBtn, m_cancelBtn;

    public CallServicePoup(Activity activity, int width, int height) {
        super();
        m_activity = activity;
        m_contentView = LayoutInflater.from(m_activity).inflate(R.layout.poup_custom_service, null);
        setContentView(m_contentView);
        setWidth(width);
        setHeight(height);
        // Must run before setListener, which dereferences the buttons found here.
        intMembers();
        setListener();
    }

    private void intMembers() {
        m_callBtn=(Button)m_contentView.findViewById(R.id.btn_call);
        m_cancelBtn=(Button)m_contentView.findViewById(R.id.btn_call_cancel);
    }

    private void setListener() {
        m_callBtn.setOnClickListener(this);
        m_cancelBtn.setOnClickListener(this);
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams layoutParams = m_activity.getWindow().getAttributes();
                layoutParams.alpha = 1.0f;
                m_activity.getWindow().setAttributes(layoutParams);
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Calling does not dismiss the popup; only the cancel button or another dismissal
            // closes it.
            case R.id.btn_call://拨打致电电话
                CallUtil.call(callNumber,m_activity);
                break;
            case R.id.btn_call_cancel://取消
                dismiss();
                break;
        }
    }
}
