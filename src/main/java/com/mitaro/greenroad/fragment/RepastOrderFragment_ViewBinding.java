/*
 * Binds the order fragment's web view field to the layout's web_view view, failing at bind time if
 * it is missing or not an X5WebView. unbind nulls that field and target, so a second unbind
 * throws.
 */
package com.mitaro.greenroad.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mitaro.greenroad.R;
import com.mitaro.greenroad.x5webview.X5WebView;

public class RepastOrderFragment_ViewBinding<T extends RepastOrderFragment> implements Unbinder {
    protected T target;

    @UiThread
    public RepastOrderFragment_ViewBinding(T target, View source) {
        this.target = target;

        target.vWebView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'vWebView'", X5WebView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.vWebView = null;

        this.target = null;
    }
}
