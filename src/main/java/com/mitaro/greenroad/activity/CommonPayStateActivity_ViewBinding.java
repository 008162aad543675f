/*
 * Binds the nine views of CommonPayStateActivity to its fields by id and clears them in unbind.
 * Each lookup fails at once if a required view is missing or has another type, so the layout must
 * contain all nine.
 */
package com.mitaro.greenroad.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mitaro.greenroad.R;

public class CommonPayStateActivity_ViewBinding<T extends CommonPayStateActivity> implements Unbinder {
  /**
   * Cleared at the end of unbind; a null here means the bindings are already gone, and unbind
   * throws.
   */
  protected T target;

  @UiThread
  public CommonPayStateActivity_ViewBinding(T target, View source) {
    this.target = target;

    // The quoted field name appears in the exception text when a lookup fails.
    target.vBack = Utils.findRequiredViewAsType(source, R.id.back, "field 'vBack'", RelativeLayout.class);
    target.vHeaderTitle = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'vHeaderTitle'", TextView.class);
    target.vIvResult = Utils.findRequiredViewAsType(source, R.id.iv_result, "field 'vIvResult'", ImageView.class);
    target.vTvResult = Utils.findRequiredViewAsType(source, R.id.tv_result, "field 'vTvResult'", TextView.class);
    target.vTvPrompt = Utils.findRequiredViewAsType(source, R.id.tv_prompt, "field 'vTvPrompt'", TextView.class);
    target.vBtnBack = Utils.findRequiredViewAsType(source, R.id.btn_back, "field 'vBtnBack'", Button.class);
    target.vBtnOrder = Utils.findRequiredViewAsType(source, R.id.btn_order, "field 'vBtnOrder'", Button.class);
    target.vLlSuccess = Utils.findRequiredViewAsType(source, R.id.ll_success, "field 'vLlSuccess'", LinearLayout.class);
    target.vBtnPayAgain = Utils.findRequiredViewAsType(source, R.id.btn_pay_again, "field 'vBtnPayAgain'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind reaches this check with target already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields drops the activity's references to the view tree, so nothing in the
    // activity points at these views after unbind.
    target.vBack = null;
    target.vHeaderTitle = null;
    target.vIvResult = null;
    target.vTvResult = null;
    target.vTvPrompt = null;
    target.vBtnBack = null;
    target.vBtnOrder = null;
    target.vLlSuccess = null;
    target.vBtnPayAgain = null;

    this.target = null;
  }
}
