/*
 * Wires StrategyDetailActivity to its layout. The constructor looks up each required view by id
 * under the given root, casts it to the field's type and stores it on the target. It also hooks
 * the back view to the activity's onClick. unbind undoes all of this in one call, clearing the
 * fields and the click listener.
 */
package com.mitaro.greenroad.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mitaro.greenroad.R;

public class StrategyDetailActivity_ViewBinding<T extends StrategyDetailActivity> implements Unbinder {
  /**
   * Held until unbind. A null value afterwards marks the binding as cleared.
   */
  protected T target;

  /**
   * Kept so that unbind can detach the click listener even after the target's vBack field has been
   * cleared.
   */
  private View backView;

  @UiThread
  public StrategyDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // ButterKnife uses the description string in its error when the id is missing from the layout.
    view = Utils.findRequiredView(source, R.id.back, "field 'vBack' and method 'onClick'");
    target.vBack = Utils.castView(view, R.id.back, "field 'vBack'", RelativeLayout.class);
    backView = view;
    // The debouncing listener drops repeat clicks that arrive before the previous one is
    // processed, so a fast double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
    target.vHeaderTitle = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'vHeaderTitle'", TextView.class);
    target.vImg = Utils.findRequiredViewAsType(source, R.id.img, "field 'vImg'", ImageView.class);
    target.vContext = Utils.findRequiredViewAsType(source, R.id.context, "field 'vContext'", WebView.class);
    target.vTvHotBlue = Utils.findRequiredViewAsType(source, R.id.tv_hot_blue, "field 'vTvHotBlue'", TextView.class);
    target.vRlHotBlue = Utils.findRequiredViewAsType(source, R.id.rl_hot_blue, "field 'vRlHotBlue'", RelativeLayout.class);
    target.vTvHotGreen = Utils.findRequiredViewAsType(source, R.id.tv_hot_green, "field 'vTvHotGreen'", TextView.class);
    target.vRlHotGreen = Utils.findRequiredViewAsType(source, R.id.rl_hot_green, "field 'vRlHotGreen'", RelativeLayout.class);
    target.vTvHotRed = Utils.findRequiredViewAsType(source, R.id.tv_hot_red, "field 'vTvHotRed'", TextView.class);
    target.vRlHotRed = Utils.findRequiredViewAsType(source, R.id.rl_hot_red, "field 'vRlHotRed'", RelativeLayout.class);
    target.vSvShowView = Utils.findRequiredViewAsType(source, R.id.sv_show_view, "field 'vSvShowView'", ScrollView.class);
    target.vLlNoData = Utils.findRequiredViewAsType(source, R.id.ll_no_data, "field 'vLlNoData'", LinearLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second call to unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.vBack = null;
    target.vHeaderTitle = null;
    target.vImg = null;
    target.vContext = null;
    target.vTvHotBlue = null;
    target.vRlHotBlue = null;
    target.vTvHotGreen = null;
    target.vRlHotGreen = null;
    target.vTvHotRed = null;
    target.vRlHotRed = null;
    target.vSvShowView = null;
    target.vLlNoData = null;

    // Removing the listener drops the anonymous class's reference to the activity, which it holds
    // through the final target parameter.
    backView.setOnClickListener(null);
    backView = null;

    this.target = null;
  }
}
