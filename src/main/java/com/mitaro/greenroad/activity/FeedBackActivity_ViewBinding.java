/*
 * Looks up the eight view fields of a FeedBackActivity by id and routes clicks on four of them
 * (back, history link, submit and the outer layout) to target.onClick through debouncing
 * listeners. Those four views are also kept in their own fields so unbind can detach their
 * listeners. unbind then nulls every field and the target, so a second call throws.
 */
package com.mitaro.greenroad.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mitaro.greenroad.R;

public class FeedBackActivity_ViewBinding<T extends FeedBackActivity> implements Unbinder {
  /**
   * Null once unbind has run, which is how a repeated unbind is detected.
   */
  protected T target;

  /**
   * This and the next three fields keep the clicked views only so unbind can remove their
   * listeners.
   */
  private View backView;

  private View skipView;

  private View submitView;

  private View linearLayoutView;

  @UiThread
  public FeedBackActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // One local variable is reused for each clickable view: find it, cast it into the activity
    // field, remember it, then attach the listener.
    View view;
    view = Utils.findRequiredView(source, R.id.back, "field 'vBack' and method 'onClick'");
    target.vBack = Utils.castView(view, R.id.back, "field 'vBack'", RelativeLayout.class);
    backView = view;
    // Clicks are debounced before they are forwarded to the activity's onClick, which dispatches
    // by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.vHeaderTitle = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'vHeaderTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_skip, "field 'tv_skip' and method 'onClick'");
    target.tv_skip = Utils.castView(view, R.id.tv_skip, "field 'tv_skip'", TextView.class);
    skipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.vEtFeedback = Utils.findRequiredViewAsType(source, R.id.et_feedback, "field 'vEtFeedback'", EditText.class);
    target.vEtPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'vEtPhone'", EditText.class);
    target.text_num = Utils.findRequiredViewAsType(source, R.id.text_num, "field 'text_num'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'vBtnSubmit' and method 'onClick'");
    target.vBtnSubmit = Utils.castView(view, R.id.btn_submit, "field 'vBtnSubmit'", Button.class);
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.linearLayout, "field 'vLinearLayout' and method 'onClick'");
    target.vLinearLayout = Utils.castView(view, R.id.linearLayout, "field 'vLinearLayout'", LinearLayout.class);
    linearLayoutView = view;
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
    // Fails if bindings were already cleared, so this method must run at most once per instance.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.vBack = null;
    target.vHeaderTitle = null;
    target.tv_skip = null;
    target.vEtFeedback = null;
    target.vEtPhone = null;
    target.text_num = null;
    target.vBtnSubmit = null;
    target.vLinearLayout = null;

    // Each listener captures the activity, so removing it stops the views from keeping the
    // activity reachable.
    backView.setOnClickListener(null);
    backView = null;
    skipView.setOnClickListener(null);
    skipView = null;
    submitView.setOnClickListener(null);
    submitView = null;
    linearLayoutView.setOnClickListener(null);
    linearLayoutView = null;

    // Clearing the target marks the binding as used up.
    this.target = null;
  }
}
