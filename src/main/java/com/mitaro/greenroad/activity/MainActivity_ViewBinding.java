/*
 * Connects MainActivity's tab RadioGroup and its five tab buttons to the activity. The constructor
 * fills mTabLayout and gives each button a debouncing listener that forwards to target.onClick.
 * Each button is kept in a field so that unbind can later remove those listeners, clear mTabLayout
 * and drop the target.
 */
package com.mitaro.greenroad.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mitaro.greenroad.R;

public class MainActivity_ViewBinding<T extends MainActivity> implements Unbinder {
  protected T target;

  /**
   * Button views are kept only so that unbind can detach their click listeners.
   */
  private View viewHomepage;

  private View viewDiscover;

  private View viewRing;

  private View viewProfile;

  private View viewChuchu;

  @UiThread
  public MainActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException naming the field when the id is missing
    // or the view has another type, so a renamed id fails at bind time.
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.layout_tab, "field 'mTabLayout'", RadioGroup.class);
    view = Utils.findRequiredView(source, R.id.button_homepage, "method 'onClick'");
    viewHomepage = view;
    // DebouncingOnClickListener drops further clicks until the current one has been dispatched, so
    // a rapid double tap on a tab reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.button_discover, "method 'onClick'");
    viewDiscover = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.button_ring, "method 'onClick'");
    viewRing = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.button_profile, "method 'onClick'");
    viewProfile = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.button_chuchu, "method 'onClick'");
    viewChuchu = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws, so unbind may be called at most once
    // per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTabLayout = null;

    viewHomepage.setOnClickListener(null);
    viewHomepage = null;
    viewDiscover.setOnClickListener(null);
    viewDiscover = null;
    viewRing.setOnClickListener(null);
    viewRing = null;
    viewProfile.setOnClickListener(null);
    viewProfile = null;
    viewChuchu.setOnClickListener(null);
    viewChuchu = null;

    // Cleared last, after all fields and listeners, so that the null check above can detect a
    // repeat call.
    this.target = null;
  }
}
