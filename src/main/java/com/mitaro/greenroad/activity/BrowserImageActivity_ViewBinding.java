/*
 * Assigns BrowserImageActivity's pager and position label from the given root view, throwing if
 * either is missing or of the wrong class. unbind nulls both fields, and a second unbind throws
 * IllegalStateException.
 */
package com.mitaro.greenroad.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mitaro.greenroad.R;
import com.mitaro.greenroad.widget.HackyViewPager;

public class BrowserImageActivity_ViewBinding<T extends BrowserImageActivity> implements Unbinder {
  protected T target;

  @UiThread
  public BrowserImageActivity_ViewBinding(T target, View source) {
    this.target = target;

    // The view must be a HackyViewPager, not just any ViewPager, or the type check fails.
    target.hacky_viewpager = Utils.findRequiredViewAsType(source, R.id.hacky_viewpager, "field 'hacky_viewpager'", HackyViewPager.class);
    target.tv_position = Utils.findRequiredViewAsType(source, R.id.tv_position, "field 'tv_position'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.hacky_viewpager = null;
    target.tv_position = null;

    this.target = null;
  }
}
