/*
 * Binds CultureDetailActivity's six views by id and routes the back view's clicks to a
 * CultureDetailBackClickListener. Each lookup fails if the view is missing or is not of the
 * expected type. unbind clears these fields on the target and detaches the click listener, and it
 * can run only once.
 */
package com.mitaro.greenroad.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mitaro.greenroad.R;
import com.mitaro.greenroad.widget.MyAdViewPager;

public class CultureDetailActivity_ViewBinding<T extends CultureDetailActivity> implements Unbinder {
    protected T target;

    private View backView;

    @UiThread
    public CultureDetailActivity_ViewBinding(final T target, View source) {
        this.target = target;

        target.vHeaderTitle = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'vHeaderTitle'", TextView.class);
        target.vTvLabel = Utils.findRequiredViewAsType(source, R.id.tv_label, "field 'vTvLabel'", TextView.class);
        target.vTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'vTvTitle'", TextView.class);
        target.vRlImg = Utils.findRequiredViewAsType(source, R.id.rl_img, "field 'vRlImg'",RelativeLayout.class);
        target.vTextView = Utils.findRequiredViewAsType(source, R.id.textView, "field 'vTextView'", TextView.class);
        target.vViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'vViewPager'", MyAdViewPager.class);

        // Only the back view is kept in a field; the other views go straight to the target.
        backView = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
        backView.setOnClickListener(new CultureDetailBackClickListener(this, target));
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // target is nulled at the end, so calling unbind again throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.vHeaderTitle = null;
        target.vTvLabel = null;
        target.vTvTitle = null;
        target.vRlImg = null;
        target.vTextView = null;
        target.vViewPager = null;

        // The listener is removed before the reference is dropped, so the back view no longer
        // holds this binding.
        backView.setOnClickListener(null);
        backView = null;

        this.target = null;
    }
}
