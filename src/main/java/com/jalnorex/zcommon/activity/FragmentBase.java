/*
 * Base for platform fragments that gives empty CxFragment implementations, so subclasses override
 * only the async task and callback hooks they need.
 */
package com.jalnorex.zcommon.activity;

import android.app.Fragment;
import android.support.annotation.Nullable;

public class FragmentBase extends Fragment implements CxFragment {

    @Override
    public void doAsyncTask(String methodName, String url, @Nullable String paramsJson) {
    }

    @Override
    public void doCallBack(String reviverClass, Object[] params) {
    }

    public interface FragmentCallBack {
        void getResult(String reviverClass, Object[] params);
    }
}
