/*
 * Looks up three views in a CarMap2Fragment's layout by id and stores them in the fragment's
 * fields, then clears those fields on unbind. Each lookup fails with an exception naming the field
 * when the id is absent or the view has another type.
 */
package com.mitaro.greenroad.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mitaro.greenroad.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class CarMap2Fragment_ViewBinding<T extends CarMap2Fragment> implements Unbinder {
	protected T target;

	@UiThread
	public CarMap2Fragment_ViewBinding(T target, View source) {
		this.target = target;

		target.vListParkingLot = Utils.findRequiredViewAsType(source, R.id.list, "field 'vListParkingLot'", ListView.class);
		target.vParkingCharge = Utils.findRequiredViewAsType(source, R.id.parking_charge, "field 'vParkingCharge'", TextView.class);
		target.vLoadMoreListViewPtrFrame = Utils.findRequiredViewAsType(source, R.id.load_more_list_view_ptr_frame, "field 'vLoadMoreListViewPtrFrame'", PtrClassicFrameLayout.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		T target = this.target;
		// Target is set to null at the end of unbind, so a second call lands here and throws
		// instead of nulling the fields again.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");

		target.vListParkingLot = null;
		target.vParkingCharge = null;
		target.vLoadMoreListViewPtrFrame = null;

		this.target = null;
	}
}
