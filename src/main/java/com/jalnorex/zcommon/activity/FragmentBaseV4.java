/*
 * Same empty CxFragment base as FragmentBase but built on the support library Fragment, with its
 * own FragmentCallBack interface of identical shape.
 */
package com.jalnorex.zcommon.activity;

import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;

public class FragmentBaseV4 extends Fragment implements CxFragment {

    @Override
    public void doAsyncTask(String methodName, String url, @Nullable String paramsJson) {

    }

    @Override
    public void doCallBack(String methodName, Object[] params) {

    }

    public interface FragmentCallBack {
        void getResult(String reviverClass, Object[] params);
    }
}
