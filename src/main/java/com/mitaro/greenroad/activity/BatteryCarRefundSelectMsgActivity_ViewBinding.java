/*
 * Binds BatteryCarRefundSelectMsgActivity's header title and reason list fields and sends clicks
 * on the back and confirm views to its onViewClicked(View). unbind clears both fields, removes
 * both listeners and nulls the target, so it can run only once after the constructor.
 */
package com.mitaro.greenroad.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mitaro.greenroad.R;

public class BatteryCarRefundSelectMsgActivity_ViewBinding<T extends BatteryCarRefundSelectMsgActivity> implements Unbinder {
    protected T target;
    /**
     * These are kept so unbind can remove the listeners, because neither clickable view has a
     * field on the activity.
     */
    private View backView;
    private View confirmView;

    @UiThread
    public BatteryCarRefundSelectMsgActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        target.headerTitle = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'headerTitle'", TextView.class);
        target.rvMsg = Utils.findRequiredViewAsType(source, R.id.rv_msg, "field 'rvMsg'", RecyclerView.class);
        // Both views share one handler, which switches on the view id.
        view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_confirm, "method 'onViewClicked'");
        confirmView = view;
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
        // A null target means unbind already ran, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.headerTitle = null;
        target.rvMsg = null;

        backView.setOnClickListener(null);
        backView = null;
        confirmView.setOnClickListener(null);
        confirmView = null;

        this.target = null;
    }
}
