/*
 * Binds each of the ten annotated view fields of BatteryCarCodeActivity to its view in the
 * inflated layout and clears them again. The constructor looks up every id in source and casts it
 * to the field's type; unbind nulls the same fields and drops the target, so a second unbind
 * throws.
 */
package com.mitaro.greenroad.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mitaro.greenroad.R;
import com.youth.banner.Banner;

/**
 * Generic over T, so a subclass of the activity can be bound through the same code.
 */
public class BatteryCarCodeActivity_ViewBinding<T extends BatteryCarCodeActivity> implements Unbinder {
  protected T target;

  @UiThread
  public BatteryCarCodeActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType fails at bind time if the id is missing or the view has another type;
    // the quoted field name goes into that error message.
    target.vBack = Utils.findRequiredViewAsType(source, R.id.back, "field 'vBack'", RelativeLayout.class);
    target.vHeaderTitle = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'vHeaderTitle'", TextView.class);
    target.vTvOrderNumber = Utils.findRequiredViewAsType(source, R.id.tv_order_number, "field 'vTvOrderNumber'", TextView.class);
    target.vTvEffective = Utils.findRequiredViewAsType(source, R.id.tv_effective, "field 'vTvEffective'", TextView.class);
    target.vIvBarCode = Utils.findRequiredViewAsType(source, R.id.iv_bar_code, "field 'vIvBarCode'", ImageView.class);
    target.vIvQrCode = Utils.findRequiredViewAsType(source, R.id.iv_qr_code, "field 'vIvQrCode'", ImageView.class);
    target.vIvBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'vIvBack'", ImageView.class);
    target.vTvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'vTvCount'", TextView.class);
    target.vBanner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'vBanner'", Banner.class);
    target.vLlMainView = Utils.findRequiredViewAsType(source, R.id.ll_main_view, "field 'vLlMainView'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target doubles as the bound flag: null means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.vBack = null;
    target.vHeaderTitle = null;
    target.vTvOrderNumber = null;
    target.vTvEffective = null;
    target.vIvBarCode = null;
    target.vIvQrCode = null;
    target.vIvBack = null;
    target.vTvCount = null;
    target.vBanner = null;
    target.vLlMainView = null;

    // Dropping the reference keeps this binding object from holding on to the activity.
    this.target = null;
  }
}
