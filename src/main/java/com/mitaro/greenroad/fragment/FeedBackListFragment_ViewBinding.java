/*
 * Binds the recycle_view RecyclerView from the layout into a FeedBackListFragment and clears it
 * again on unbind.
 */
package com.mitaro.greenroad.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mitaro.greenroad.R;

public class FeedBackListFragment_ViewBinding<T extends FeedBackListFragment> implements Unbinder {
	protected T target;

	@UiThread
	public FeedBackListFragment_ViewBinding(T target, View source) {
		this.target = target;

		target.recycle_view = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recycle_view'", RecyclerView.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		T target = this.target;
		// unbind nulls target as its last step, so calling it a second time throws here.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");

		target.recycle_view = null;

		this.target = null;
	}
}
