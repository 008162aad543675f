/*
 * Connects a GreenRoadLineActivity to its inflated layout. The constructor looks up the map by id
 * and stores it in the activity's mMapView field. It then wires three buttons so that each click
 * is forwarded to the activity's single onViewClicked, which receives the clicked view and can
 * tell the buttons apart by id. The button views are kept so that unbind can detach their
 * listeners and clear every reference.
 */
package com.mitaro.greenroad.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.mitaro.greenroad.R;

public class GreenRoadLineActivity_ViewBinding<T extends GreenRoadLineActivity> implements Unbinder {
  protected T target;

  /**
   * Held only so unbind can remove this button's click listener; btn2View and btn3View play the
   * same role for the other two buttons.
   */
  private View btn1View;

  private View btn2View;

  private View btn3View;

  @UiThread
  public GreenRoadLineActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.map, "field 'mMapView'", MapView.class);
    view = Utils.findRequiredView(source, R.id.btn_1, "method 'onViewClicked'");
    btn1View = view;
    // DebouncingOnClickListener ignores a second click that arrives before the first one's reset
    // is posted back to the main thread, so a rapid double tap runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_2, "method 'onViewClicked'");
    btn2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_3, "method 'onViewClicked'");
    btn3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind has already run, so a second call fails fast instead of touching
    // views that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mMapView = null;

    btn1View.setOnClickListener(null);
    btn1View = null;
    btn2View.setOnClickListener(null);
    btn2View = null;
    btn3View.setOnClickListener(null);
    btn3View = null;

    this.target = null;
  }
}
