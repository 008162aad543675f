/*
 * Connects RailwayRaceActivity to its inflated layout. The constructor finds each required view by
 * id, stores it in the activity's fields and routes clicks on the four buttons to onViewClicked;
 * unbind undoes both. Construction must come before any use of those fields, and unbind may run
 * only once.
 */
package com.mitaro.greenroad.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mitaro.greenroad.R;
import com.mitaro.greenroad.widget.ArcProgress;

public class RailwayRaceActivity_ViewBinding<T extends RailwayRaceActivity> implements Unbinder {
  /**
   * Set to null by unbind; that null is what the second-call check tests.
   */
  protected T target;

  /**
   * The clickable views are kept only so that unbind can detach their listeners.
   */
  private View viewBtnList;

  private View viewBtnPlay;

  private View viewRuleDescription;

  private View viewRaceHistory;

  @UiThread
  public RailwayRaceActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has another type, naming the
    // field in the message, so a layout change fails at bind time rather than at first use.
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", RelativeLayout.class);
    target.headerTitle = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'headerTitle'", TextView.class);
    target.vRaceProgress = Utils.findRequiredViewAsType(source, R.id.race_progress, "field 'vRaceProgress'", ArcProgress.class);
    target.vRaceTime = Utils.findRequiredViewAsType(source, R.id.race_time, "field 'vRaceTime'", TextView.class);
    target.vRaceTotalPeople = Utils.findRequiredViewAsType(source, R.id.race_total_people, "field 'vRaceTotalPeople'", TextView.class);
    target.vRaceMorePeople = Utils.findRequiredViewAsType(source, R.id.race_more_people, "field 'vRaceMorePeople'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_list, "method 'onViewClicked'");
    viewBtnList = view;
    // The debouncing listener ignores a click that follows another before the next frame, so a
    // quick double tap opens one screen rather than two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_play, "method 'onViewClicked'");
    viewBtnPlay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_rule_description, "method 'onViewClicked'");
    viewRuleDescription = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_race_history, "method 'onViewClicked'");
    viewRaceHistory = view;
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
    // A second call fails at once instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.back = null;
    target.headerTitle = null;
    target.vRaceProgress = null;
    target.vRaceTime = null;
    target.vRaceTotalPeople = null;
    target.vRaceMorePeople = null;

    // Detaching the listeners drops the anonymous listeners' references to target.
    viewBtnList.setOnClickListener(null);
    viewBtnList = null;
    viewBtnPlay.setOnClickListener(null);
    viewBtnPlay = null;
    viewRuleDescription.setOnClickListener(null);
    viewRuleDescription = null;
    viewRaceHistory.setOnClickListener(null);
    viewRaceHistory = null;

    this.target = null;
  }
}
