/*
 * Supplies BaseFragment with the fragment_guides_second layout and a fixed page name, and leaves
 * the initViews, initData and initListeners hooks empty.
 */
package com.mitaro.greenroad.fragment;

import com.mitaro.greenroad.R;
import com.mitaro.greenroad.base.BaseFragment;

public class GuideSecondFragment extends BaseFragment {
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_guides_second;
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListeners() {

    }

    @Override
    protected String getPageName() {
        return "引导页2";
    }
}
