/*
 * Binds the ten views of PayBatteryCarActivity from the given source view into the activity's
 * fields and clears them again in unbind. Each findRequiredViewAsType fails when the id is missing
 * or the view has the wrong type, naming the quoted field in its message.
 */
package com.mitaro.greenroad.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mitaro.greenroad.R;

/**
 * The type parameter lets the same binding serve subclasses of the activity.
 */
public class PayBatteryCarActivity_ViewBinding<T extends PayBatteryCarActivity> implements Unbinder {
  protected T target;

  @UiThread
  public PayBatteryCarActivity_ViewBinding(T target, View source) {
    this.target = target;

    // No listeners are installed here, so the order of these lookups has no effect.
    target.vBack = Utils.findRequiredViewAsType(source, R.id.back, "field 'vBack'", RelativeLayout.class);
    target.vIvClose = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'vIvClose'", ImageView.class);
    target.vHeaderTitle = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'vHeaderTitle'", TextView.class);
    target.vTvSkip = Utils.findRequiredViewAsType(source, R.id.tv_skip, "field 'vTvSkip'", TextView.class);
    target.vIvBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'vIvBack'", ImageView.class);
    target.vShare = Utils.findRequiredViewAsType(source, R.id.share, "field 'vShare'", RelativeLayout.class);
    target.vTvTicketType = Utils.findRequiredViewAsType(source, R.id.tv_ticket_type, "field 'vTvTicketType'", TextView.class);
    target.vTvTicketNumder = Utils.findRequiredViewAsType(source, R.id.tv_ticket_numder, "field 'vTvTicketNumder'", TextView.class);
    target.vTvTicketPrice = Utils.findRequiredViewAsType(source, R.id.tv_ticket_price, "field 'vTvTicketPrice'", TextView.class);
    target.vBtnPay = Utils.findRequiredViewAsType(source, R.id.btn_pay, "field 'vBtnPay'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // unbind works once: the first call sets target to null, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.vBack = null;
    target.vIvClose = null;
    target.vHeaderTitle = null;
    target.vTvSkip = null;
    target.vIvBack = null;
    target.vShare = null;
    target.vTvTicketType = null;
    target.vTvTicketNumder = null;
    target.vTvTicketPrice = null;
    target.vBtnPay = null;

    // Dropping the reference keeps this binding from holding the activity after unbind.
    this.target = null;
  }
}
