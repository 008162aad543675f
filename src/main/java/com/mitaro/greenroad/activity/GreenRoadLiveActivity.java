/*
 * Shows a pull-to-refresh list of greenway life entries loaded from the server. initViews sets up
 * the XRefreshView header and the RecyclerView with a GreenLiveAdapter. initListeners, onRefresh
 * and onRestart all call fetchLiveData, which issues a GET keyed by the stored visitorId, parses
 * the body with Gson into a GreenLiveBean and passes the whole bean to the adapter. The success
 * and failure callbacks both stop the refresh animation, and a parse error or a network failure
 * ends in a toast rather than a crash.
 */
package com.mitaro.greenroad.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.andview.refreshview.XRefreshView;
import com.google.gson.Gson;
import com.mitaro.greenroad.R;
import com.mitaro.greenroad.adapter.common.GreenLiveAdapter;
import com.mitaro.greenroad.api.UrlConstants;
import com.mitaro.greenroad.base.BaseActivity;
import com.mitaro.greenroad.bean.GreenLiveBean;
import com.mitaro.greenroad.http.RequestFactory;
import com.mitaro.greenroad.http.StringResponseListener;
import com.mitaro.greenroad.util.PreferenceHelper;
import com.mitaro.greenroad.util.ToastUtil;
import com.mitaro.greenroad.view.RefreshHeaderView;
import com.yanzhenjie.nohttp.rest.Response;

public class GreenRoadLiveActivity extends BaseActivity implements View.OnClickListener, XRefreshView.XRefreshViewListener {
    @BindView(R.id.back)
    View btn_back;
    @BindView(R.id.header_title)
    TextView header_title;
    @BindView(R.id.recycle_layout)
    RecyclerView recycle_layout;
    @BindView(R.id.xrefreshview)
    XRefreshView vXrefreshView;

    /**
     * Created in initViews; the fetch callbacks dereference it, so fetchLiveData must not complete
     * before initViews has run.
     */
    private GreenLiveAdapter adapter;

    public static Intent createIntent(Context ctx) {
        Intent intent = new Intent(ctx, GreenRoadLiveActivity.class);
        return intent;
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        //重启页面重新联网更新数据
        fetchLiveData();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.green_live_layout;
    }

    @Override
    protected void initViews() {
        btn_back.setOnClickListener(this);
        header_title.setText("绿道生活");
        vXrefreshView.setXRefreshViewListener(this);
        vXrefreshView.setCustomHeaderView(new RefreshHeaderView(this));
        vXrefreshView.setMoveForHorizontal(true);
        // With auto refresh on, the view starts a refresh by itself, which reaches onRefresh and
        // loads data in addition to the explicit fetch from initListeners.
        vXrefreshView.setAutoRefresh(true);

        adapter = new GreenLiveAdapter(this);
        recycle_layout.setLayoutManager(new LinearLayoutManager(this));
        recycle_layout.setItemAnimator(new DefaultItemAnimator());
        recycle_layout.setAdapter(adapter);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListeners() {
        // Loading starts here because initData is left empty.
        fetchLiveData();
    }

    @Override
    protected String getPageName() {
        return "绿道生活";
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
        }

    }

    /**
     * 获取绿道生活数据
     */
    public void fetchLiveData() {
        // visitorId is appended unencoded, so the URL constant must already end where a query
        // parameter can begin for the request to be well-formed.
        String new_url = UrlConstants.jingRuListUrl + "visitorId=" + PreferenceHelper.getInstance().getString("visitorId");
        RequestFactory.newGet(this, new_url).showLoading(true).execute(new StringResponseListener() {
            @Override
            public void onResponse(Response<String> response) {
                // Stopped before parsing so that the pull header closes even when the body turns
                // out to be malformed.
                vXrefreshView.stopRefresh();
                Gson gson = new Gson();
                try {
                    String result = response.get();
                    Log.e("xc----", "result=" + result);
                    // A null or non-JSON body throws here and is caught below; response.get() is
                    // read twice, and the first copy only feeds the log line.
                    GreenLiveBean bean = gson.fromJson(response.get(), GreenLiveBean.class);
                    adapter.setData(bean);
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtil.showToast(hostActivity, "数据错误");
                }
            }

            @Override
            public void onFailed(int what, Response response) {
                super.onFailed(what, response);
                // The failure path also stops the header, otherwise a failed pull would leave the
                // refresh animation spinning.
                vXrefreshView.stopRefresh();
                ToastUtil.showToast(hostActivity, "网络链接错误，请重试！");
            }
        });
    }

    @Override
    public void onRefresh() {
        fetchLiveData();
    }

    /**
     * Only the no-argument onRefresh triggers a fetch. The silent-refresh, load-more and
     * header-movement callbacks are empty, so pulling up loads nothing.
     */
    @Override
    public void onRefresh(boolean isSilence) {

    }

    @Override
    public void onLoadMore(boolean moveYEnough) {

    }

    @Override
    public void onRelease(float absolute) {

    }

    @Override
    public void onHeaderMove(double currentRefreshPercent, int lastRefreshPercent) {

    }
}
