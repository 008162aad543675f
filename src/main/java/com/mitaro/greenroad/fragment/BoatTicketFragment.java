/*
 * Shows a static boat-ticket page whose only action, the buy button, opens a fixed ticket web page
 * through an ACTION_VIEW intent; it loads no data and sets no listeners of its own. The generated
 * binding class attaches onClick to btn_buy.
 */
package com.mitaro.greenroad.fragment;

import android.content.Intent;
import android.net.Uri;

import butterknife.OnClick;

import com.mitaro.greenroad.R;
import com.mitaro.greenroad.base.BaseFragment;

public class BoatTicketFragment extends BaseFragment {
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_boat;
    }

    @Override
    protected void initViews() {
    }

    @Override
    public boolean isEventBusEnabled() {
        return true;
    }

    @Override
    protected String getPageName() {
        return "游船";
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListeners() {

    }

    @OnClick(R.id.btn_buy)
    public void onClick() {
        // ACTION_VIEW lets the system choose an app for the link; startActivity throws
        // ActivityNotFoundException if no app can open it.
        Uri uri = Uri.parse("http://i.meituan.com/awp/h5/lvyou/deal/ticket/detail/index.html?dealId=24379281&cevent=imt%2Fpoi%2Flist%2Flist-item&stid=864828099827978752_b0_d02_c0_v7036416619318861145_e4105482517866802238_a%E4%B8%9C%E6%B9%96%E6%B8%B8%E8%88%B9_f94731948");
        Intent intent = new Intent(Intent.ACTION_VIEW,uri);
        startActivity(intent);
    }
}
