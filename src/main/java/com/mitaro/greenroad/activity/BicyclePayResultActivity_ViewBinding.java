/*
 * Wires BicyclePayResultActivity's six view fields and its three click targets to a view tree. The
 * constructor assigns the fields and attaches debouncing listeners on back, share and btn_order,
 * each forwarding to target.onClick. unbind nulls the fields, detaches and drops those listeners
 * and the target, and throws if called twice.
 */
package com.mitaro.greenroad.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mitaro.greenroad.R;

public class BicyclePayResultActivity_ViewBinding<T extends BicyclePayResultActivity> implements Unbinder {
  /**
   * Non-null from construction until unbind; null means the bindings are already cleared.
   */
  protected T target;

  /**
   * These kept views exist only so unbind can detach their listeners.
   */
  private View viewBack;

  private View viewShare;

  private View viewBtnOrder;

  @UiThread
  public BicyclePayResultActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent or the view has another type. The quoted text names
    // the field in that error.
    target.vHeaderTitle = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'vHeaderTitle'", TextView.class);
    target.vIvBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'vIvBack'", ImageView.class);
    target.vIvResult = Utils.findRequiredViewAsType(source, R.id.iv_result, "field 'vIvResult'", ImageView.class);
    target.vTvBicycleNum = Utils.findRequiredViewAsType(source, R.id.tv_bicycle_num, "field 'vTvBicycleNum'", TextView.class);
    target.vTvTakeTime = Utils.findRequiredViewAsType(source, R.id.tv_take_time, "field 'vTvTakeTime'", TextView.class);
    target.vTvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'vTvPrice'", TextView.class);
    // These three ids get a listener but no field, so their error text names only the method.
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.share, "method 'onClick'");
    viewShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_order, "method 'onClick'");
    viewBtnOrder = view;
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
    T target = this.target;
    // A second unbind throws, since the first one nulls the target at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.vHeaderTitle = null;
    target.vIvBack = null;
    target.vIvResult = null;
    target.vTvBicycleNum = null;
    target.vTvTakeTime = null;
    target.vTvPrice = null;

    // Detaching the listeners stops the views from calling onClick on the target after unbind.
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewShare.setOnClickListener(null);
    viewShare = null;
    viewBtnOrder.setOnClickListener(null);
    viewBtnOrder = null;

    // Nulled last, because the field clearing above still needs the target.
    this.target = null;
  }
}
