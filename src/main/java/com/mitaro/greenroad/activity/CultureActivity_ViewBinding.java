/*
 * Binds CultureActivity's views by id and routes the back view's clicks to a
 * CultureBackClickListener. Each lookup fails if its view is missing or has the wrong type.
 */
package com.mitaro.greenroad.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mitaro.greenroad.R;
import com.mitaro.greenroad.view.PagerSlidingTabStrip;

public class CultureActivity_ViewBinding<T extends CultureActivity> implements Unbinder {
    protected T target;

    private View backView;

    @UiThread
    public CultureActivity_ViewBinding(final T target, View source) {
        this.target = target;

        target.vHeaderTitle = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'vHeaderTitle'", TextView.class);
        target.vVpPager = Utils.findRequiredViewAsType(source, R.id.vp_pager, "field 'vVpPager'", ViewPager.class);
        target.vTabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'vTabs'",PagerSlidingTabStrip.class);
        // The back view is kept in a field only so that unbind can detach its listener.
        backView = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
        backView.setOnClickListener(new CultureBackClickListener(this, target));
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind call throws instead of running again, because target is nulled at the
        // end of the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.vHeaderTitle = null;
        target.vVpPager = null;
        target.vTabs = null;

        // The listener is cleared before the reference is dropped, so the back view no longer
        // holds the binding.
        backView.setOnClickListener(null);
        backView = null;

        this.target = null;
    }
}
