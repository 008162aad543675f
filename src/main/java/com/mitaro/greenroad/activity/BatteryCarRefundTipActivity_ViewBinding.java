/*
 * Binds the sixteen view fields of BatteryCarRefundTipActivity from the given source view and
 * routes clicks on the back view to the activity's no-argument onViewClicked. The constructor
 * fills each field with a required lookup and keeps the back view so unbind can later remove its
 * listener. unbind nulls every field, detaches that listener and clears the target, so bind and
 * unbind pair one to one.
 */
package com.mitaro.greenroad.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mitaro.greenroad.R;

public class BatteryCarRefundTipActivity_ViewBinding<T extends BatteryCarRefundTipActivity> implements Unbinder {
    protected T target;
    /**
     * The back view reference is kept only for unbind, since the activity has no field for it.
     */
    private View backView;

    @UiThread
    public BatteryCarRefundTipActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        target.headerTitle = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'headerTitle'", TextView.class);
        target.tvBuyMoney = Utils.findRequiredViewAsType(source, R.id.tv_buy_money, "field 'tvBuyMoney'", TextView.class);
        target.tvBuyNum = Utils.findRequiredViewAsType(source, R.id.tv_buy_num, "field 'tvBuyNum'", TextView.class);
        target.tvRefundInfo = Utils.findRequiredViewAsType(source, R.id.tv_refund_info, "field 'tvRefundInfo'", TextView.class);
        target.tvRefundReason = Utils.findRequiredViewAsType(source, R.id.tv_refund_reason, "field 'tvRefundReason'", TextView.class);
        target.tvAccount = Utils.findRequiredViewAsType(source, R.id.tv_account, "field 'tvAccount'", TextView.class);
        target.tvSetpStatus1 = Utils.findRequiredViewAsType(source, R.id.tv_setp_status_1, "field 'tvSetpStatus1'", TextView.class);
        target.tvSetpDate1 = Utils.findRequiredViewAsType(source, R.id.tv_setp_date_1, "field 'tvSetpDate1'", TextView.class);
        target.tvSetpMsg1 = Utils.findRequiredViewAsType(source, R.id.tv_setp_msg_1, "field 'tvSetpMsg1'", TextView.class);
        // viewLine2 is declared as a plain View, so it needs no type check and uses
        // findRequiredView directly.
        target.viewLine2 = Utils.findRequiredView(source, R.id.view_line_2, "field 'viewLine2'");
        target.tvSetpStatus2 = Utils.findRequiredViewAsType(source, R.id.tv_setp_status_2, "field 'tvSetpStatus2'", TextView.class);
        target.tvSetpMsg2 = Utils.findRequiredViewAsType(source, R.id.tv_setp_msg_2, "field 'tvSetpMsg2'", TextView.class);
        target.tvSetpStatus3 = Utils.findRequiredViewAsType(source, R.id.tv_setp_status_3, "field 'tvSetpStatus3'", TextView.class);
        target.tvSetpMsg3 = Utils.findRequiredViewAsType(source, R.id.tv_setp_msg_3, "field 'tvSetpMsg3'", TextView.class);
        target.llStep3 = Utils.findRequiredViewAsType(source, R.id.ll_step_3, "field 'llStep3'", LinearLayout.class);
        target.llMainView = Utils.findRequiredViewAsType(source, R.id.ll_main_view, "field 'llMainView'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // The activity's handler takes no view argument, since back is the only clickable
                // view bound here.
                target.onViewClicked();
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
        target.tvBuyMoney = null;
        target.tvBuyNum = null;
        target.tvRefundInfo = null;
        target.tvRefundReason = null;
        target.tvAccount = null;
        target.tvSetpStatus1 = null;
        target.tvSetpDate1 = null;
        target.tvSetpMsg1 = null;
        target.viewLine2 = null;
        target.tvSetpStatus2 = null;
        target.tvSetpMsg2 = null;
        target.tvSetpStatus3 = null;
        target.tvSetpMsg3 = null;
        target.llStep3 = null;
        target.llMainView = null;

        // Removing the listener drops the anonymous listener's hold on the target.
        backView.setOnClickListener(null);
        backView = null;

        this.target = null;
    }
}
