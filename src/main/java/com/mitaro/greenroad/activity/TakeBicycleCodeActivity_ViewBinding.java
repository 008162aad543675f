/*
 * Binds thirteen views from a layout root into fields of a TakeBicycleCodeActivity and clears them
 * again. The constructor finds each view by resource id and writes it straight into the matching
 * activity field. unbind nulls every one of those fields and then drops its own reference to the
 * activity. The binding sets no click listeners, so it only has to undo the field assignments.
 */
package com.mitaro.greenroad.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mitaro.greenroad.R;
import com.youth.banner.Banner;

public class TakeBicycleCodeActivity_ViewBinding<T extends TakeBicycleCodeActivity> implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null value means the bindings were already
   * cleared.
   */
  protected T target;

  @UiThread
  public TakeBicycleCodeActivity_ViewBinding(T target, View source) {
    // Stored so that unbind can later reach the same activity and null its fields.
    this.target = target;

    // findRequiredViewAsType fails when the id is missing from the layout or the view is not of
    // the given class; the quoted text names the field in that error.
    target.vBack = Utils.findRequiredViewAsType(source, R.id.back, "field 'vBack'", RelativeLayout.class);
    target.vShare = Utils.findRequiredViewAsType(source, R.id.share, "field 'vShare'", RelativeLayout.class);
    target.vIvBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'vIvBack'", ImageView.class);
    target.vHeaderTitle = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'vHeaderTitle'", TextView.class);
    target.vTvStationPoints = Utils.findRequiredViewAsType(source, R.id.tv_station_points, "field 'vTvStationPoints'", TextView.class);
    target.vTvTakeCarTime = Utils.findRequiredViewAsType(source, R.id.tv_take_car_time, "field 'vTvTakeCarTime'", TextView.class);
    target.vIvBarCode = Utils.findRequiredViewAsType(source, R.id.iv_bar_code, "field 'vIvBarCode'", ImageView.class);
    target.vIvQrCode = Utils.findRequiredViewAsType(source, R.id.iv_qr_code, "field 'vIvQrCode'", ImageView.class);
    target.vShowView = Utils.findRequiredViewAsType(source, R.id.show_view, "field 'vShowView'", ScrollView.class);
    // The banner is looked up like the plain widgets, so the layout must hold a Banner under this
    // id.
    target.vBanner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'vBanner'", Banner.class);
    target.vBicycleType = Utils.findRequiredViewAsType(source, R.id.bicycle_type, "field 'vBicycleType'", TextView.class);
    target.vTvOrderNumber = Utils.findRequiredViewAsType(source, R.id.tv_order_number, "field 'vTvOrderNumber'", TextView.class);
    target.vTvPayDescribe = Utils.findRequiredViewAsType(source, R.id.tv_pay_describe, "field 'vTvPayDescribe'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, which would otherwise try to clear fields of an activity it
    // no longer holds.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields lets the views be collected even if the activity object outlives its
    // layout.
    target.vBack = null;
    target.vShare = null;
    target.vIvBack = null;
    target.vHeaderTitle = null;
    target.vTvStationPoints = null;
    target.vTvTakeCarTime = null;
    target.vIvBarCode = null;
    target.vIvQrCode = null;
    target.vShowView = null;
    target.vBanner = null;
    target.vBicycleType = null;
    target.vTvOrderNumber = null;
    target.vTvPayDescribe = null;

    // Cleared last, after the fields, so any later unbind call hits the check above and throws.
    this.target = null;
  }
}
