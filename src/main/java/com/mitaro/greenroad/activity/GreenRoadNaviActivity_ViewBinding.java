/*
 * Binds the AMapNaviView found under the map id to GreenRoadNaviActivity's mAMapNaviView and
 * clears it again in unbind. A missing id or a view of another class makes the constructor throw.
 */
package com.mitaro.greenroad.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.amap.api.navi.AMapNaviView;
import com.mitaro.greenroad.R;

public class GreenRoadNaviActivity_ViewBinding<T extends GreenRoadNaviActivity> implements Unbinder {
  protected T target;

  @UiThread
  public GreenRoadNaviActivity_ViewBinding(T target, View source) {
    this.target = target;

    // The layout id is map even though the field holds a navigation view; the type check only
    // requires the view to be an AMapNaviView.
    target.mAMapNaviView = Utils.findRequiredViewAsType(source, R.id.map, "field 'mAMapNaviView'", AMapNaviView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mAMapNaviView = null;

    this.target = null;
  }
}
