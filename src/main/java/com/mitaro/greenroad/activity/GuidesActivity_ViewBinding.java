/*
 * Binds GuidesActivity's ViewPager and its three dot images by id, and routes clicks on the close
 * view to the activity's no-argument onClick. The close view is kept so that unbind can detach its
 * listener. unbind then clears every field and the activity reference, and it rejects a second
 * call.
 */
package com.mitaro.greenroad.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mitaro.greenroad.R;

public class GuidesActivity_ViewBinding<T extends GuidesActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can remove the click listener from the close view.
   */
  private View skipButton;

  @UiThread
  public GuidesActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.vViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'vViewPager'", ViewPager.class);
    target.img1 = Utils.findRequiredViewAsType(source, R.id.img1, "field 'img1'", ImageView.class);
    target.img2 = Utils.findRequiredViewAsType(source, R.id.img2, "field 'img2'", ImageView.class);
    target.img3 = Utils.findRequiredViewAsType(source, R.id.img3, "field 'img3'", ImageView.class);
    // The lookup message names the method because this view has no field of its own; a missing
    // iv_close id fails here.
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onClick'");
    skipButton = view;
    // The debouncing listener drops a second tap that arrives before the first one is reset, so
    // MainActivity is not opened twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means bindings were already cleared, so a repeated unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.vViewPager = null;
    target.img1 = null;
    target.img2 = null;
    target.img3 = null;

    // The listener is detached so the anonymous class, which captured target, no longer keeps the
    // activity reachable through the view.
    skipButton.setOnClickListener(null);
    skipButton = null;

    this.target = null;
  }
}
