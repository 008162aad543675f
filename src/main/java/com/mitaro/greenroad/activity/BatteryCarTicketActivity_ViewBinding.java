/*
 * Connects BatteryCarTicketActivity's annotated view fields and its onClick handler to the
 * inflated layout, as ButterKnife does. The constructor looks up each required view, casts it to
 * the field type and assigns it to the target. For back, share, both pay rows and the pay button,
 * it also attaches a debouncing click listener that forwards to target.onClick. unbind reverses
 * this by clearing the fields and listeners.
 */
package com.mitaro.greenroad.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mitaro.greenroad.R;

public class BatteryCarTicketActivity_ViewBinding<T extends BatteryCarTicketActivity> implements Unbinder {
    protected T target;
    /**
     * The clickable views are kept here so that unbind can remove their listeners after the
     * target's fields are nulled.
     */
    private View viewLlAliPay;
    private View viewLlWeixinPay;
    private View viewShare;
    private View viewBtnPay;
    private View viewBack;

    @UiThread
    public BatteryCarTicketActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws when the id is absent from source, and the description string
        // names the field and method in that error.
        view = Utils.findRequiredView(source, R.id.back, "field 'vBack' and method 'onClick'");
        target.vBack = Utils.castView(view, R.id.back, "field 'vBack'", RelativeLayout.class);
        viewBack = view;
        // DebouncingOnClickListener drops rapid repeat clicks before calling doClick, which passes
        // the clicked view on to the activity's switch.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Looks up and casts in one call for views that get a field but no click handler.
        target.vIvBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'vIvBack'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.share, "field 'vShare' and method 'onClick'");
        target.vShare = Utils.castView(view, R.id.share, "field 'vShare'", RelativeLayout.class);
        viewShare = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.vRbAli = Utils.findRequiredViewAsType(source, R.id.rb_ali, "field 'vRbAli'", RadioButton.class);
        view = Utils.findRequiredView(source, R.id.ll_ali_pay, "field 'vLlAliPay' and method 'onClick'");
        target.vLlAliPay = Utils.castView(view, R.id.ll_ali_pay, "field 'vLlAliPay'", LinearLayout.class);
        viewLlAliPay = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.vRbWeixin = Utils.findRequiredViewAsType(source, R.id.rb_weixin, "field 'vRbWeixin'", RadioButton.class);
        view = Utils.findRequiredView(source, R.id.ll_weixin_pay, "field 'vLlWeixinPay' and method 'onClick'");
        target.vLlWeixinPay = Utils.castView(view, R.id.ll_weixin_pay, "field 'vLlWeixinPay'", LinearLayout.class);
        viewLlWeixinPay = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.vHeaderTitle = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'vHeaderTitle'", TextView.class);
        target.vSpinnerTicket = Utils.findRequiredViewAsType(source, R.id.spinner_ticket, "field 'vSpinnerTicket'", Spinner.class);
        target.vTvTicketPrice = Utils.findRequiredViewAsType(source, R.id.tv_ticket_price, "field 'vTvTicketPrice'", TextView.class);
        target.vTvStationNumber = Utils.findRequiredViewAsType(source, R.id.tv_station_number, "field 'vTvStationNumber'", TextView.class);
        target.vLlMainView = Utils.findRequiredViewAsType(source, R.id.ll_main_view, "field 'vLlMainView'", LinearLayout.class);
        target.vTvNoDataMessage = Utils.findRequiredViewAsType(source, R.id.tv_no_data_message, "field 'vTvNoDataMessage'", TextView.class);
        target.vLlNoData = Utils.findRequiredViewAsType(source, R.id.ll_no_data, "field 'vLlNoData'", LinearLayout.class);
        // The pay button gets a click handler but no field, so only the listener holder keeps a
        // reference to it.
        view = Utils.findRequiredView(source, R.id.btn_pay, "method 'onClick'");
        viewBtnPay = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // A second unbind finds target already null and throws instead of clearing twice.
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.vBack = null;
        target.vIvBack = null;
        target.vShare = null;
        target.vRbAli = null;
        target.vLlAliPay = null;
        target.vRbWeixin = null;
        target.vLlWeixinPay = null;
        target.vHeaderTitle = null;
        target.vSpinnerTicket = null;
        target.vTvTicketPrice = null;
        target.vTvStationNumber = null;
        target.vLlMainView = null;
        target.vTvNoDataMessage = null;
        target.vLlNoData = null;

        // Removing each listener drops the anonymous class's reference to target, so the views no
        // longer keep the activity alive.
        viewBack.setOnClickListener(null);
        viewBack = null;
        viewShare.setOnClickListener(null);
        viewShare = null;
        viewLlAliPay.setOnClickListener(null);
        viewLlAliPay = null;
        viewLlWeixinPay.setOnClickListener(null);
        viewLlWeixinPay = null;
        viewBtnPay.setOnClickListener(null);
        viewBtnPay = null;

        // Nulling target marks the bindings as cleared for the check at the top of this method.
        this.target = null;
    }
}
