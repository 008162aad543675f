/*
 * Connects the views of a reserved-result screen to fields on the target activity and sends clicks
 * on the button and back views to the target's onClick, then undoes all of this in unbind. Both
 * listeners call the same onClick with the clicked view, so the target tells them apart by the
 * view's id. Calling unbind a second time throws IllegalStateException.
 */
package com.mitaro.greenroad.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mitaro.greenroad.R;

public class ReservedResultActivity_ViewBinding<T extends ReservedResultActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so that unbind can detach the button's listener; the target's vButton field is nulled on
   * its own.
   */
  private View viewButton;

  /**
   * The back view has no field on the target, so this reference is the only way to clear its
   * listener later.
   */
  private View viewBack;

  @UiThread
  public ReservedResultActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.vHeaderTitle = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'vHeaderTitle'", TextView.class);
    target.vIvResult = Utils.findRequiredViewAsType(source, R.id.iv_result, "field 'vIvResult'", ImageView.class);
    target.vTvResult = Utils.findRequiredViewAsType(source, R.id.tv_result, "field 'vTvResult'", TextView.class);
    target.vTvPrompt = Utils.findRequiredViewAsType(source, R.id.tv_prompt, "field 'vTvPrompt'", TextView.class);
    // A required lookup fails when source has no view with this id, so the layout must contain
    // both button and back.
    view = Utils.findRequiredView(source, R.id.button, "field 'vButton' and method 'onClick'");
    target.vButton = Utils.castView(view, R.id.button, "field 'vButton'", Button.class);
    viewButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target marks bindings that were already cleared, so unbind may succeed only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.vHeaderTitle = null;
    target.vIvResult = null;
    target.vTvResult = null;
    target.vTvPrompt = null;
    target.vButton = null;

    viewButton.setOnClickListener(null);
    viewButton = null;
    viewBack.setOnClickListener(null);
    viewBack = null;

    this.target = null;
  }
}
