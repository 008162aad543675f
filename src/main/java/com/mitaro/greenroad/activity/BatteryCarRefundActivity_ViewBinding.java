/*
 * Wires BatteryCarRefundActivity's views to its fields with ButterKnife and routes clicks on three
 * views to its onViewClicked(View). The constructor looks up every view in the given source view,
 * stores each on the target, and keeps its own references to the three clickable views. unbind
 * later clears the target's fields and detaches those listeners. The two calls are meant to run
 * once each and in that order, since a second unbind finds no target and throws.
 */
package com.mitaro.greenroad.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mitaro.greenroad.R;

public class BatteryCarRefundActivity_ViewBinding<T extends BatteryCarRefundActivity> implements Unbinder {
    /**
     * The activity whose fields are filled. unbind sets it to null, and that null is how a
     * repeated unbind is detected.
     */
    protected T target;
    /**
     * The clickable views are kept here, not only on the target, so unbind can remove their
     * listeners. This includes the back view, which has no field on the activity.
     */
    private View refundInfoView;
    private View btnRefundView;
    private View backView;

    @UiThread
    public BatteryCarRefundActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        target.headerTitle = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'headerTitle'", TextView.class);
        target.ivImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'ivImg'", ImageView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvInfo = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'tvInfo'", TextView.class);
        target.tvBuyNum = Utils.findRequiredViewAsType(source, R.id.tv_buy_num, "field 'tvBuyNum'", TextView.class);
        target.tvBuyMoney = Utils.findRequiredViewAsType(source, R.id.tv_buy_money, "field 'tvBuyMoney'", TextView.class);
        target.tvRefundMoney = Utils.findRequiredViewAsType(source, R.id.tv_refund_money, "field 'tvRefundMoney'", TextView.class);
        target.tvRefundNum = Utils.findRequiredViewAsType(source, R.id.tv_refund_num, "field 'tvRefundNum'", TextView.class);
        // The view is first looked up as a plain View because it both fills a field and takes a
        // click listener. castView then checks its type for the field.
        view = Utils.findRequiredView(source, R.id.tv_refund_info, "field 'tvRefundInfo' and method 'onViewClicked'");
        target.tvRefundInfo = Utils.castView(view, R.id.tv_refund_info, "field 'tvRefundInfo'", TextView.class);
        refundInfoView = view;
        // All three listeners call the same onViewClicked with the clicked view, so the activity
        // tells them apart by view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.etRefundReason = Utils.findRequiredViewAsType(source, R.id.et_refund_reason, "field 'etRefundReason'", EditText.class);
        view = Utils.findRequiredView(source, R.id.btn_refund, "field 'btnRefund' and method 'onViewClicked'");
        target.btnRefund = Utils.castView(view, R.id.btn_refund, "field 'btnRefund'", Button.class);
        btnRefundView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A null target means this binding was already cleared, so a second unbind throws instead
        // of touching views that are no longer held.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.headerTitle = null;
        target.ivImg = null;
        target.tvName = null;
        target.tvInfo = null;
        target.tvBuyNum = null;
        target.tvBuyMoney = null;
        target.tvRefundMoney = null;
        target.tvRefundNum = null;
        target.tvRefundInfo = null;
        target.etRefundReason = null;
        target.btnRefund = null;

        // Detaching the listeners drops the anonymous listeners' hold on the target, since each
        // one captures it.
        refundInfoView.setOnClickListener(null);
        refundInfoView = null;
        btnRefundView.setOnClickListener(null);
        btnRefundView = null;
        backView.setOnClickListener(null);
        backView = null;

        this.target = null;
    }
}
