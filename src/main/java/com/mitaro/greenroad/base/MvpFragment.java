package com.mitaro.greenroad.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.mitaro.greenroad.util.GreenRoadUtils;

/**
 * A {@link BaseFragment} that creates its presenter from the generic type {@code P}.
 *
 * @param <V> The type of this view.
 * @param <P> The type of {@link BasePresenter}.
 */
public abstract class MvpFragment<V, P extends BasePresenter<V>> extends BaseFragment {
    protected P presenter;

    @Nullable @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // A new presenter is made each time the view is created, from type argument 1 (P).
        presenter = (P) GreenRoadUtils.getGenericInstance(this, 1);
        // The host activity serves as context.
        presenter.attachView((V) this, getActivity());
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override public void onDestroyView() {
        // Mirrors creation in onCreateView, so each created view gets one attach and one detach.
        presenter.detachView();
        super.onDestroyView();
    }
}
