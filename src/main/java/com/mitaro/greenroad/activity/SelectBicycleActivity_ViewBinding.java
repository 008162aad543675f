package com.mitaro.greenroad.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mitaro.greenroad.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

/**
 * A Butter Knife binding for SelectBicycleActivity. The constructor finds six required views by id
 * and assigns them to the activity's fields; a missing id or wrong view type makes the find call
 * throw during construction. It also gives the call-phone view a DebouncingOnClickListener that
 * forwards each accepted click to the activity's onClick. That view is kept in a field so unbind
 * can remove its listener. unbind sets every bound field to null, detaches that listener, drops
 * the view and target references, and throws IllegalStateException if called again once the target
 * is cleared.
 */
public class SelectBicycleActivity_ViewBinding<T extends SelectBicycleActivity> implements Unbinder {
  protected T target;

  private View viewCallBicyclePhone;

  @UiThread
  public SelectBicycleActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.vBack = Utils.findRequiredViewAsType(source, R.id.back, "field 'vBack'", RelativeLayout.class);
    target.vShare = Utils.findRequiredViewAsType(source, R.id.share, "field 'vShare'", RelativeLayout.class);
    target.vLvBicycle = Utils.findRequiredViewAsType(source, R.id.lv_bicycle, "field 'vLvBicycle'", ListView.class);
    target.vIvBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'vIvBack'", ImageView.class);
    target.vHeaderTitle = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'vHeaderTitle'", TextView.class);
    target.vLoadMoreListViewPtrFrame = Utils.findRequiredViewAsType(source, R.id.load_more_list_view_ptr_frame, "field 'vLoadMoreListViewPtrFrame'", PtrClassicFrameLayout.class);
    view = Utils.findRequiredView(source, R.id.view_call_bicycle_phone, "method 'onClick'");
    viewCallBicyclePhone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.vBack = null;
    target.vShare = null;
    target.vLvBicycle = null;
    target.vIvBack = null;
    target.vHeaderTitle = null;
    target.vLoadMoreListViewPtrFrame = null;

    viewCallBicyclePhone.setOnClickListener(null);
    viewCallBicyclePhone = null;

    this.target = null;
  }
}
