/*
 * Looks up the AMap MapView and the item RecyclerView of GreenRoadMapActivity by id and assigns
 * them to the activity's fields. unbind clears both fields and the activity reference, and it may
 * run only once.
 */
package com.mitaro.greenroad.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.mitaro.greenroad.R;

public class GreenRoadMapActivity_ViewBinding<T extends GreenRoadMapActivity> implements Unbinder {
  protected T target;

  @UiThread
  public GreenRoadMapActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mMapView = Utils.findRequiredViewAsType(source, R.id.map, "field 'mMapView'", MapView.class);
    target.rvItem = Utils.findRequiredViewAsType(source, R.id.rv_item, "field 'rvItem'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, since the first one leaves target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mMapView = null;
    target.rvItem = null;

    this.target = null;
  }
}
