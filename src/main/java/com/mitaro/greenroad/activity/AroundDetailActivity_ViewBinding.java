/*
 * Connects AroundDetailActivity to its layout. The constructor finds each annotated view inside
 * source, casts it and stores it on the activity, and sends header_right's clicks to
 * target.onClick. unbind undoes all of this and may run only once; a second call throws
 * IllegalStateException.
 */
package com.mitaro.greenroad.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mitaro.greenroad.R;

public class AroundDetailActivity_ViewBinding<T extends AroundDetailActivity> implements Unbinder
{
    protected T target;

    /**
     * Kept so that unbind can detach the click listener.
     */
    private View headerRightView;

    @UiThread
    public AroundDetailActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        target.vBack = Utils.findRequiredViewAsType(source, R.id.back, "field 'vBack'", RelativeLayout.class);
        target.vHeaderTitle = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'vHeaderTitle'", TextView.class);
        // header_right is both a field and a click source, so it is looked up once and then cast;
        // the error text names both uses.
        view = Utils.findRequiredView(source, R.id.header_right, "field 'vHeaderRight' and method 'onClick'");
        target.vHeaderRight = Utils.castView(view, R.id.header_right, "field 'vHeaderRight'", TextView.class);
        headerRightView = view;
        // The debouncing listener drops a second tap that arrives before the main thread has
        // handled the first one.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.vTvSkip = Utils.findRequiredViewAsType(source, R.id.tv_skip, "field 'vTvSkip'", TextView.class);
        target.vLvAround = Utils.findRequiredViewAsType(source, R.id.lv_around, "field 'vLvAround'", ListView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copied into a local first, so the null check and the clearing act on the same reference.
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.vBack = null;
        target.vHeaderTitle = null;
        target.vHeaderRight = null;
        target.vTvSkip = null;
        target.vLvAround = null;

        headerRightView.setOnClickListener(null);
        headerRightView = null;

        this.target = null;
    }
}
