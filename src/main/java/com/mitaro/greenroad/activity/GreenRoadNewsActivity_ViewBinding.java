/*
 * Fills GreenRoadNewsActivity's back view, title text, refresh view and news ListView by id from
 * the source view. unbind nulls all four and the activity reference, and it throws if called a
 * second time. Each required lookup throws at bind time when its id is missing or has the wrong
 * class.
 */
package com.mitaro.greenroad.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.andview.refreshview.XRefreshView;
import com.mitaro.greenroad.R;

public class GreenRoadNewsActivity_ViewBinding<T extends GreenRoadNewsActivity> implements Unbinder {
  protected T target;

  @UiThread
  public GreenRoadNewsActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.btn_back = Utils.findRequiredView(source, R.id.back, "field 'btn_back'");
    target.header_title = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'header_title'", TextView.class);
    target.vXrefreshView = Utils.findRequiredViewAsType(source, R.id.xrefreshview, "field 'vXrefreshView'", XRefreshView.class);
    // The activity attaches its adapter and item click listener to this ListView in initViews, so
    // the list must be bound before that runs.
    target.vLvNews = Utils.findRequiredViewAsType(source, R.id.lv_news, "field 'vLvNews'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is nulled at the end of the first unbind, so a repeated call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.btn_back = null;
    target.header_title = null;
    target.vXrefreshView = null;
    target.vLvNews = null;

    this.target = null;
  }
}
