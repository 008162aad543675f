/*
 * Last guide page: its start button opens the main screen and finishes the hosting activity.
 */
package com.mitaro.greenroad.fragment;

import butterknife.OnClick;

import com.mitaro.greenroad.R;
import com.mitaro.greenroad.activity.MainActivity;
import com.mitaro.greenroad.base.BaseFragment;

public class GuidesThirdFragment extends BaseFragment {

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_guides_third;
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
        return "引导页3";
    }


    @OnClick(R.id.btn_start)
    public void onClick() {
        openActivity(MainActivity.class);
        // Finishing the host activity removes the guide pages from the back stack.
        getActivity().finish();

    }
}
