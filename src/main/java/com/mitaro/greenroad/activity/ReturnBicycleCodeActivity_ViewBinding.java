/*
 * Finds ten views by id in source and assigns them to the matching fields of a
 * ReturnBicycleCodeActivity, then clears the same ten fields in unbind. No click listeners are
 * attached here, because the activity sets its own in initData. If source lacks any one of these
 * ids, the constructor fails, so the layout must contain all ten.
 */
package com.mitaro.greenroad.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mitaro.greenroad.R;

public class ReturnBicycleCodeActivity_ViewBinding<T extends ReturnBicycleCodeActivity> implements Unbinder {
  /**
   * Stays non-null from construction until unbind, which is the only state in which unbind is
   * allowed to run.
   */
  protected T target;

  @UiThread
  public ReturnBicycleCodeActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.vBack = Utils.findRequiredViewAsType(source, R.id.back, "field 'vBack'", RelativeLayout.class);
    target.vHeaderTitle = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'vHeaderTitle'", TextView.class);
    target.vIvBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'vIvBack'", ImageView.class);
    target.vShare = Utils.findRequiredViewAsType(source, R.id.share, "field 'vShare'", RelativeLayout.class);
    target.vIvBarCode = Utils.findRequiredViewAsType(source, R.id.iv_bar_code, "field 'vIvBarCode'", ImageView.class);
    target.vIvQrCode = Utils.findRequiredViewAsType(source, R.id.iv_qr_code, "field 'vIvQrCode'", ImageView.class);
    target.vTvBicycleNum = Utils.findRequiredViewAsType(source, R.id.tv_bicycle_num, "field 'vTvBicycleNum'", TextView.class);
    target.vTvBicycleDate = Utils.findRequiredViewAsType(source, R.id.tv_bicycle_date, "field 'vTvBicycleDate'", TextView.class);
    target.vBtnDetermine = Utils.findRequiredViewAsType(source, R.id.btn_determine, "field 'vBtnDetermine'", Button.class);
    target.vShowView = Utils.findRequiredViewAsType(source, R.id.show_view, "field 'vShowView'", ScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call to unbind finds a null target and throws, so every binding is cleared exactly
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.vBack = null;
    target.vHeaderTitle = null;
    target.vIvBack = null;
    target.vShare = null;
    target.vIvBarCode = null;
    target.vIvQrCode = null;
    target.vTvBicycleNum = null;
    target.vTvBicycleDate = null;
    target.vBtnDetermine = null;
    target.vShowView = null;

    // Dropping the reference lets the activity be collected and marks these bindings as cleared.
    this.target = null;
  }
}
