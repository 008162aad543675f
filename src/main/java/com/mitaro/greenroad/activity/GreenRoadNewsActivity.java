/*
 * Lists news and notice items from the server in a pull-to-refresh ListView and opens
 * NewsDetailActivity for the tapped item. fetchNewsData sends a GET carrying visitorId, app
 * version and token from preferences, parses the reply with Gson, refills newsList in place and
 * notifies the adapter. The fetch runs from initListeners, from the refresh view's onRefresh and
 * again on every restart. Each row shows the title, the date part of the release time, the
 * description, the view count and an icon chosen by type name.
 */
package com.mitaro.greenroad.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.andview.refreshview.XRefreshView;
import com.google.gson.Gson;
import com.mitaro.greenroad.R;
import com.mitaro.greenroad.adapter.BaseListAdapter;
import com.mitaro.greenroad.adapter.ViewHolderHelper;
import com.mitaro.greenroad.api.UrlConstants;
import com.mitaro.greenroad.base.BaseActivity;
import com.mitaro.greenroad.bean.param.GreenNewsBean;
import com.mitaro.greenroad.http.RequestFactory;
import com.mitaro.greenroad.http.StringResponseListener;
import com.mitaro.greenroad.util.PreferenceHelper;
import com.mitaro.greenroad.util.ToastUtil;
import com.mitaro.greenroad.view.RefreshHeaderView;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.ArrayList;
import java.util.List;

public class GreenRoadNewsActivity extends BaseActivity implements View.OnClickListener, XRefreshView.XRefreshViewListener {
    @BindView(R.id.back)
    View btn_back;
    @BindView(R.id.header_title)
    TextView header_title;
    @BindView(R.id.xrefreshview)
    XRefreshView vXrefreshView;
    @BindView(R.id.lv_news)
    ListView vLvNews;

    private BaseListAdapter<GreenNewsBean.NewsItem> adapter;
    /**
     * Shared by the adapter and the item click handler, so row positions index it directly; the
     * reference stays fixed and only its contents change, because the adapter was built around
     * this exact list object.
     */
    private List<GreenNewsBean.NewsItem> newsList = new ArrayList<>();

    public static Intent createIntent(Context ctx) {
        Intent intent = new Intent(ctx, GreenRoadNewsActivity.class);
        return intent;
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        //重启页面重新联网更新数据
        fetchNewsData();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_news_layout;
    }

    @Override
    protected void initViews() {
        btn_back.setOnClickListener(this);
        header_title.setText("新闻资讯");
        vXrefreshView.setXRefreshViewListener(this);
        vXrefreshView.setCustomHeaderView(new RefreshHeaderView(this));
        vXrefreshView.setMoveForHorizontal(true);
        vXrefreshView.setAutoRefresh(true);

        adapter = new BaseListAdapter<GreenNewsBean.NewsItem>(this, newsList, R.layout.item_news) {
            @Override
            public void convert(ViewHolderHelper helper, GreenNewsBean.NewsItem item, int position) {
                helper.setText2(R.id.tv_news_title, item.getTitle());
                // Falls back to the full value when splitting fails. For example "A B" becomes
                // "A", a value with no space is kept whole, and a null release time makes split
                // throw, which the empty catch swallows so null is passed on.
                String releasetime=item.getReleasetime();
                try{
                    releasetime=item.getReleasetime().split(" ")[0];
                }catch(Exception e){
                }
                helper.setText2(R.id.tv_news_date, releasetime);
                helper.setText2(R.id.tv_news_content, item.getDescriptions());
                helper.setText2(R.id.tv_news_nums, "浏览量：" + item.getView() + "人");
                // The constant is on the left so that a null type name does not throw; only the
                // exact news type name gets the news icon, and every other value, null included,
                // gets the billboard icon.
                if ("新闻".equals(item.getTypeName())) {
                    ((ImageView) helper.getView(R.id.iv_icon_news)).setImageResource(R.drawable.icon_detail_news);
                } else {
                    ((ImageView) helper.getView(R.id.iv_icon_news)).setImageResource(R.drawable.icon_detail_billboad);
                }
            }
        };
        vLvNews.setAdapter(adapter);
        vLvNews.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(GreenRoadNewsActivity.this, NewsDetailActivity.class);
                // Reads newsList by the clicked position, which matches the adapter rows because
                // both share the same list and no header view is added here.
                intent.putExtra("title", newsList.get(position).getTitle());
                intent.putExtra("views", newsList.get(position).getView());
                intent.putExtra("date", newsList.get(position).getReleasetime());
                intent.putExtra("type", newsList.get(position).getTypeName());
                intent.putExtra("webStr", newsList.get(position).getContent());
                // Concatenation turns infoid into a String, so the detail screen receives it as a
                // string extra whatever its field type.
                intent.putExtra("id",""+newsList.get(position).getInfoid());
                startActivity(intent);
            }
        });
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListeners() {
        fetchNewsData();
    }

    @Override
    protected String getPageName() {
        return "新闻资讯";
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
     * 获取新闻资讯数据
     */
    public void fetchNewsData() {
        // Preference values are appended without URL encoding; infoId, type and infotypeid are
        // fixed values in this query.
        String new_url = UrlConstants.releaseInfoListBackUrl + "visitorId=" + PreferenceHelper.getInstance().getString("visitorId")
                + "&appVersion=android_" + PreferenceHelper.getInstance().getString("version_") + "&infoId=174665&type=2&infotypeid=1&visitorToken=" + PreferenceHelper.getInstance().getString("token_");
        RequestFactory.newGet(this, new_url).showLoading(true).execute(new StringResponseListener() {
            @Override
            public void onResponse(Response<String> response) {
                vXrefreshView.stopRefresh();
                Gson gson = new Gson();
                try {
                    String result = response.get();
                    Log.e("xc----", "result=" + result);
                    // A body that is not valid JSON throws here, before the list is touched, so
                    // the rows already shown stay as they were.
                    GreenNewsBean bean = gson.fromJson(response.get(), GreenNewsBean.class);
                    newsList.clear();
                    newsList.addAll(bean.getData().getInfolist());
                    // The list was changed without the adapter knowing; without this call the
                    // ListView keeps drawing the old rows.
                    adapter.notifyDataSetChanged();
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtil.showToast(hostActivity, "数据错误");
                }
            }

            @Override
            public void onFailed(int what, Response response) {
                super.onFailed(what, response);
                vXrefreshView.stopRefresh();
                ToastUtil.showToast(hostActivity, "网络链接错误，请重试！");
            }
        });
    }

    /**
     * A pull-down reloads the whole list, because there is no paging and onLoadMore is empty.
     */
    @Override
    public void onRefresh() {
        fetchNewsData();
    }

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

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        ButterKnife.bind(this);
    }
}
