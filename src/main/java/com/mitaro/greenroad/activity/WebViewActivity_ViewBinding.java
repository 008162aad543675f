/*
 * Fills the five annotated view fields of WebViewActivity from a source view and clears them again
 * on unbind. Each lookup goes through findRequiredViewAsType, which fails with the field's name in
 * its message when the id is missing or has another type. unbind may run only once: a second call
 * finds target null and throws IllegalStateException.
 */
package com.mitaro.greenroad.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mitaro.greenroad.R;
import com.mitaro.greenroad.x5webview.X5WebView;

public class WebViewActivity_ViewBinding<T extends WebViewActivity> implements Unbinder {
    protected T target;

    @UiThread
    public WebViewActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.vBack = Utils.findRequiredViewAsType(source, R.id.back, "field 'vBack'", RelativeLayout.class);
        target.vHeaderTitle = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'vHeaderTitle'", TextView.class);
        target.vWebView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'vWebView'", X5WebView.class);
        target.vShare = Utils.findRequiredViewAsType(source, R.id.share, "field 'vShare'", RelativeLayout.class);
        target.vIvClose = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'vIvClose'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.vBack = null;
        target.vHeaderTitle = null;
        target.vWebView = null;
        target.vShare = null;
        target.vIvClose = null;

        // Setting target to null marks the bindings as cleared for the check at the top of unbind.
        this.target = null;
    }
}
