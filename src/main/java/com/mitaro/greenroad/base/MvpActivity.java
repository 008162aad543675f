package com.mitaro.greenroad.base;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.mitaro.greenroad.util.GreenRoadUtils;

/**
 * A {@link BaseActivity} that creates its presenter from the generic type {@code P}.
 *
 * @param <V> The type of this view.
 * @param <P> The type of {@link BasePresenter}.
 */
public abstract class MvpActivity<V, P extends BasePresenter<V>> extends BaseActivity {
    protected P presenter;

    @Override protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Index 1 picks the second type argument, P. The presenter is built and attached before
        // super.onCreate, so it already exists during base setup.
        presenter = (P) GreenRoadUtils.getGenericInstance(this, 1);
        presenter.attachView((V) this, this);
        super.onCreate(savedInstanceState);
    }

    @Override protected void onDestroy() {
        // Detached before the base teardown runs.
        presenter.detachView();
        super.onDestroy();
    }
}
