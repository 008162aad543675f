/*
 * Binds the webView field to the view with id webView in source, checking its type, and on unbind
 * clears both the field and the stored target.
 */
package com.mitaro.greenroad.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mitaro.greenroad.R;
import com.mitaro.greenroad.x5webview.X5WebView;

public class BatteryCarBuyTicketTab3Fragment_ViewBinding<T extends BatteryCarBuyTicketTab3Fragment> implements Unbinder {
  protected T target;

  @UiThread
  public BatteryCarBuyTicketTab3Fragment_ViewBinding(T target, View source) {
    this.target = target;

    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", X5WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind a second time finds target null and throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.webView = null;

    this.target = null;
  }
}
