/*
 * Looks up the splash screen's weather icon and weather text views by id, stores them in the
 * activity, and clears them again in unbind(); it binds no click listeners. The constructor throws
 * if either id is missing or has the wrong type. A second unbind() throws IllegalStateException
 * because target is already null.
 */
package com.mitaro.greenroad.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mitaro.greenroad.R;

public class SplashActivity_ViewBinding<T extends SplashActivity> implements Unbinder {
  protected T target;

  @UiThread
  public SplashActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.vIvWeather = Utils.findRequiredViewAsType(source, R.id.iv_weather, "field 'vIvWeather'", ImageView.class);
    target.vTvWeather = Utils.findRequiredViewAsType(source, R.id.tv_weather, "field 'vTvWeather'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.vIvWeather = null;
    target.vTvWeather = null;

    this.target = null;
  }
}
