/*
 * Shows one news item whose title, date, view count, type, id and HTML body all come from the
 * launching intent. The body is rendered in a WebView, and the view is then reported to the
 * server. When the report answers, the displayed count is raised by one locally instead of being
 * read back. A click handler bound by numeric id closes the screen.
 */
package com.mitaro.greenroad.activity;

import android.os.Bundle;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mitaro.greenroad.R;
import com.mitaro.greenroad.api.UrlConstants;
import com.mitaro.greenroad.app.App;
import com.mitaro.greenroad.base.BaseActivity;
import com.mitaro.greenroad.http.GetRequestBuilder;
import com.mitaro.greenroad.http.RequestFactory;
import com.mitaro.greenroad.http.StringResponseListener;
import com.mitaro.greenroad.util.PreferenceHelper;
import com.yanzhenjie.nohttp.rest.Response;

/**
 * 新闻详情
 */

public class NewsDetailActivity extends BaseActivity {
    @BindView(R.id.back)
    RelativeLayout vBack;
    @BindView(R.id.header_title)
    TextView vHeaderTitle;
    @BindView(R.id.header_right)
    TextView vHeaderRight;
    @BindView(R.id.top_btn_collect)
    ImageView vTopBtnCollect;
    @BindView(R.id.iv_news_type)
    ImageView vIvNewsType;
    @BindView(R.id.tv_news_title)
    TextView vTvNewsTitle;
    @BindView(R.id.tv_news_date)
    TextView vTvNewsDate;
    @BindView(R.id.tv_news_nums)
    TextView vTvNewsNums;
    @BindView(R.id.tv_skip)
    TextView vTvSkip;
    @BindView(R.id.wv_news)
    WebView vWvNews;
    /**
     * View count taken from the intent; it is the base for the local increment after the report.
     */
    private int views;
    private String newsId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Connects the annotated fields and the numeric-id click handler to this activity's views.
        ButterKnife.bind(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_news_detail;
    }

    @Override
    protected void initViews() {
        String title = getIntent().getStringExtra("title");
        // Defaults to 0 when the intent carries no "views" extra.
        views = getIntent().getIntExtra("views", 0);
        String date = getIntent().getStringExtra("date");
        String type = getIntent().getStringExtra("type");
        String webStr = getIntent().getStringExtra("webStr");
        newsId = getIntent().getStringExtra("id");
        vHeaderTitle.setText("新闻资讯");
        vTvNewsTitle.setText(title);
        vTvNewsDate.setText(date);
        vTvNewsNums.setText("浏览量：" + views + "人");
        // Only the exact string "新闻" gets the news icon; any other value, null included, gets the
        // other icon, since equals on the literal is null-safe.
        if ("新闻".equals(type)) {
            vIvNewsType.setImageResource(R.drawable.icon_detail_news);
        } else {
            vIvNewsType.setImageResource(R.drawable.icon_detail_billboad);
        }

        // With a null base URL the HTML is loaded as UTF-8 text/html with no page address of its
        // own.
        vWvNews.loadDataWithBaseURL(null, webStr, "text/html", "utf-8", null);

        // Runs after newsId has been read above, because the request sends it as infoId.
        incrementViewCount();
    }

    /**
     * Sends a GET with type "2", infotypeId "1", the news id, App's stored longitude and latitude
     * and the visitorId, with caching allowed.
     */
    private void incrementViewCount() {
        (((GetRequestBuilder) RequestFactory.newGet(hostActivity, UrlConstants.releaseInfoDetailUrl).setAllowCache(true).addParam("type", "2").addParam("infotypeId", "1")
                .addParam("infoId", newsId).addParam("lng", App.mlongitude + "").addParam("lat", App.mlatitude + "")
                .addParam("visitorId", PreferenceHelper.getInstance().getString("visitorId"))))
                .execute(new StringResponseListener() {
                    @Override
                    public void onResponse(Response<String> response) {
                        // The response content is ignored; the count is computed from the stored
                        // value, so 41 shows as "浏览量：42人" even if this runs more than once.
                        vTvNewsNums.setText("浏览量：" + (views + 1) + "人");
                    }
                });
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initListeners() {

    }

    @Override
    protected String getPageName() {
        // Returns null as the page name.
        return null;
    }

    @OnClick(2131755379)
    public void onClick() {
        // Closes the screen when the bound view is clicked.
        finish();
    }
}
