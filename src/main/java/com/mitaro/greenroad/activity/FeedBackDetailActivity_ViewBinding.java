/*
 * Connects the FeedBackDetailActivity fields to the views under a given layout root and sends
 * clicks on the delete and back views to the activity's onClick. The constructor looks up each
 * view by id and fails if one is missing. unbind clears those fields and listeners so the activity
 * no longer holds the view tree. Because target is null after the first unbind, a second call
 * throws.
 */
package com.mitaro.greenroad.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mitaro.greenroad.R;

public class FeedBackDetailActivity_ViewBinding<T extends FeedBackDetailActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so that unbind can remove the click listener from the delete view.
   */
  private View skipView;

  private View backView;

  @UiThread
  public FeedBackDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.header_title = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'header_title'", TextView.class);
    target.id_ques_head = Utils.findRequiredViewAsType(source, R.id.id_ques_head, "field 'id_ques_head'", TextView.class);
    target.id_ques_content = Utils.findRequiredViewAsType(source, R.id.id_ques_content, "field 'id_ques_content'", TextView.class);
    View view;
    // tv_skip is both a bound field and a click source, so it is looked up once and then cast. The
    // description string therefore names both the field and the method.
    view = Utils.findRequiredView(source, R.id.tv_skip, "field 'tv_skip' and method 'onClick'");
    target.tv_skip = Utils.castView(view, R.id.tv_skip, "field 'tv_skip'", TextView.class);
    skipView = view;
    // DebouncingOnClickListener passes a click on to doClick, which forwards it to the activity's
    // onClick. That method tells back and delete apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.id_ans_head = Utils.findRequiredViewAsType(source, R.id.id_ans_head, "field 'id_ans_head'", TextView.class);
    target.id_ans_content = Utils.findRequiredViewAsType(source, R.id.id_ans_content, "field 'id_ans_content'", TextView.class);
    target.no_ans = Utils.findRequiredViewAsType(source, R.id.no_ans, "field 'no_ans'", TextView.class);
    // The back view has no field on the activity, so it is found only to attach a listener.
    // backView keeps it so that unbind can detach that listener.
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    backView = view;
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
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.header_title = null;
    target.id_ques_head = null;
    target.id_ques_content = null;
    target.tv_skip = null;
    target.id_ans_head = null;
    target.id_ans_content = null;
    target.no_ans = null;

    skipView.setOnClickListener(null);
    skipView = null;
    backView.setOnClickListener(null);
    backView = null;

    this.target = null;
  }
}
