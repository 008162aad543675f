/*
 * Binds five fields of a SetUpActivity to views of its layout and sends clicks on five views to
 * its onClick(View): back, switch, exit button, cache row and check-update text. unbind() reverses
 * all of this and may run once. The constructor throws if any required id is missing or has the
 * wrong type. The clickable views are held here only so their listeners can be removed later.
 */
package com.mitaro.greenroad.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mitaro.greenroad.R;

public class SetUpActivity_ViewBinding<T extends SetUpActivity> implements Unbinder {
  protected T target;

  /**
   * There is one field per clickable view; ll_clear_cache and tv_check_update are kept here
   * although the activity has no field for them.
   */
  private View backView;

  private View switchView;

  private View exitView;

  private View clearCacheView;

  private View checkUpdateView;

  @UiThread
  public SetUpActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The back view is both a field and a click source, so one lookup serves the cast and the
    // listener.
    view = Utils.findRequiredView(source, R.id.back, "field 'vBack' and method 'onClick'");
    target.vBack = Utils.castView(view, R.id.back, "field 'vBack'", RelativeLayout.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.vHeaderTitle = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'vHeaderTitle'", TextView.class);
    // iv_switch clicks reach onClick too, where the view's id decides what happens.
    view = Utils.findRequiredView(source, R.id.iv_switch, "field 'vIvSwitch' and method 'onClick'");
    target.vIvSwitch = Utils.castView(view, R.id.iv_switch, "field 'vIvSwitch'", ImageView.class);
    switchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.vTvClearCache = Utils.findRequiredViewAsType(source, R.id.tv_clear_cache, "field 'vTvClearCache'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_start, "field 'vBtnExit' and method 'onClick'");
    target.vBtnExit = Utils.castView(view, R.id.btn_start, "field 'vBtnExit'", Button.class);
    exitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Views bound only for clicks use findRequiredView without a cast, since no field type has to
    // match.
    view = Utils.findRequiredView(source, R.id.ll_clear_cache, "method 'onClick'");
    clearCacheView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_check_update, "method 'onClick'");
    checkUpdateView = view;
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
    // A null target means unbind() already ran; throwing here stops a second call before it
    // dereferences the view fields, which are already null.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.vBack = null;
    target.vHeaderTitle = null;
    target.vIvSwitch = null;
    target.vTvClearCache = null;
    target.vBtnExit = null;

    // Detaching each listener drops the anonymous listener's hold on the activity before the view
    // references go.
    backView.setOnClickListener(null);
    backView = null;
    switchView.setOnClickListener(null);
    switchView = null;
    exitView.setOnClickListener(null);
    exitView = null;
    clearCacheView.setOnClickListener(null);
    clearCacheView = null;
    checkUpdateView.setOnClickListener(null);
    checkUpdateView = null;

    this.target = null;
  }
}
