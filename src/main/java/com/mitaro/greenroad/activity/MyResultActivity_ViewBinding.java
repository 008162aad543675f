/*
 * Finds the result screen's views inside a source view and assigns them to the target activity's
 * fields. It also attaches click listeners to the back, hero-list and photo-list controls, and all
 * three forward to the activity's single onViewClicked method. The constructor has to finish
 * before the activity reads any of these fields. unbind undoes the work: it nulls the fields,
 * detaches the three listeners and drops the target, so a second unbind call throws.
 */
package com.mitaro.greenroad.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mitaro.greenroad.R;
import com.mitaro.greenroad.view.NoScrollListView;
import com.mitaro.greenroad.view.StrokeTextView;

import de.hdodenhof.circleimageview.CircleImageView;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class MyResultActivity_ViewBinding<T extends MyResultActivity> implements Unbinder {
  /**
   * Holds the bound activity until unbind; a null value here marks the bindings as cleared.
   */
  protected T target;

  /**
   * The clickable views are kept so unbind can remove their listeners later.
   */
  private View viewBack;

  private View viewHeroList;

  private View viewPhotoList;

  @UiThread
  public MyResultActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each lookup fails with an error naming the quoted field if the id is absent from source or
    // the view is not of the given class.
    target.headerTitle = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'headerTitle'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.lvSuccess = Utils.findRequiredViewAsType(source, R.id.lv_success, "field 'lvSuccess'", NoScrollListView.class);
    target.tvRailwaySpeed = Utils.findRequiredViewAsType(source, R.id.tv_railway_speed, "field 'tvRailwaySpeed'", TextView.class);
    target.tvPlayTime = Utils.findRequiredViewAsType(source, R.id.tv_play_time, "field 'tvPlayTime'", TextView.class);
    target.tvResult = Utils.findRequiredViewAsType(source, R.id.tv_result, "field 'tvResult'", TextView.class);
    target.lvMyHistory = Utils.findRequiredViewAsType(source, R.id.lv_my_history, "field 'lvMyHistory'", NoScrollListView.class);
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", StrokeTextView.class);
    target.rlTipView = Utils.findRequiredViewAsType(source, R.id.rl_tip_view, "field 'rlTipView'", RelativeLayout.class);
    target.loadMoreListViewPtrFrame = Utils.findRequiredViewAsType(source, R.id.load_more_list_view_ptr_frame, "field 'loadMoreListViewPtrFrame'", PtrClassicFrameLayout.class);
    target.svMainView = Utils.findRequiredViewAsType(source, R.id.sv_main_view, "field 'svMainView'", ScrollView.class);
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", CircleImageView.class);
    target.llGroupView = Utils.findRequiredViewAsType(source, R.id.ll_group_view, "field 'llGroupView'", LinearLayout.class);
    target.llHistoryView = Utils.findRequiredViewAsType(source, R.id.ll_history_view, "field 'llHistoryView'", LinearLayout.class);
    target.ivPosition = Utils.findRequiredViewAsType(source, R.id.iv_position, "field 'ivPosition'", ImageView.class);
    target.tvPosition = Utils.findRequiredViewAsType(source, R.id.tv_position, "field 'tvPosition'", TextView.class);
    target.tvNoDataMessage = Utils.findRequiredViewAsType(source, R.id.tv_no_data_message, "field 'tvNoDataMessage'", TextView.class);
    target.llNoData = Utils.findRequiredViewAsType(source, R.id.ll_no_data, "field 'llNoData'", LinearLayout.class);
    // Click targets are looked up as plain Views because only their listener is needed, not a
    // typed field.
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    viewBack = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a double tap reaches onViewClicked
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All three controls call the same method with the clicked view, so the activity has to
        // tell them apart by that view.
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_hero_list, "method 'onViewClicked'");
    viewHeroList = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_photo_list, "method 'onViewClicked'");
    viewPhotoList = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call fails here because the first one nulled the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.headerTitle = null;
    target.tvName = null;
    target.lvSuccess = null;
    target.tvRailwaySpeed = null;
    target.tvPlayTime = null;
    target.tvResult = null;
    target.lvMyHistory = null;
    target.tvTip = null;
    target.rlTipView = null;
    target.loadMoreListViewPtrFrame = null;
    target.svMainView = null;
    target.ivHead = null;
    target.llGroupView = null;
    target.llHistoryView = null;
    target.ivPosition = null;
    target.tvPosition = null;
    target.tvNoDataMessage = null;
    target.llNoData = null;

    // Removing the listeners stops the views from keeping the anonymous listeners, and through
    // them the activity, reachable.
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewHeroList.setOnClickListener(null);
    viewHeroList = null;
    viewPhotoList.setOnClickListener(null);
    viewPhotoList = null;

    // Nulling the target last makes the guard above reject any later call.
    this.target = null;
  }
}
