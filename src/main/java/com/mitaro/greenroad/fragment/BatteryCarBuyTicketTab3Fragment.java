/*
 * Fragment whose layout holds a single web view, which BaseFragment gets through the layout id and
 * page name supplied here. It keeps an optional url string from its constructor, and all of its
 * init hooks are empty.
 */
package com.mitaro.greenroad.fragment;

import android.annotation.SuppressLint;

import butterknife.BindView;

import com.mitaro.greenroad.R;
import com.mitaro.greenroad.base.BaseFragment;
import com.mitaro.greenroad.x5webview.X5WebView;

@SuppressLint("ValidFragment")
public class BatteryCarBuyTicketTab3Fragment extends BaseFragment {

    @BindView(R.id.webView)
    X5WebView webView;

    String url;

    public BatteryCarBuyTicketTab3Fragment() {
    }

    /**
     * Stores the given url; the no-argument constructor leaves it null.
     */
    public BatteryCarBuyTicketTab3Fragment(String url) {
        this.url = url;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_battery_car_buy_ticket_tab_3;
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
        return "电瓶车购票规则";
    }
}
