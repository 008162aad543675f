/*
 * Shows one greenway life article. newIntent packs the article id. initData builds a GET request
 * from the stored visitor id and that article id. The reply is parsed with Gson into a bean whose
 * title, author, view count and HTML content fill the views found in initViews. When the reply has
 * no data, a toast with its message or a fixed fallback is shown instead of the article.
 */
package com.mitaro.greenroad.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.mitaro.greenroad.R;
import com.mitaro.greenroad.api.UrlConstants;
import com.mitaro.greenroad.base.BaseActivity;
import com.mitaro.greenroad.bean.GreenLiveDetailBean;
import com.mitaro.greenroad.http.RequestFactory;
import com.mitaro.greenroad.http.StringResponseListener;
import com.mitaro.greenroad.util.PreferenceHelper;
import com.yanzhenjie.nohttp.rest.Response;

/**
 * One item of the greenway life feed (xiangqingInfoDetailUrl): its title, author, views and text.
 */
public class GreenLiveDetailActivity extends BaseActivity {
    private TextView vHeaderTitle;
    private TextView vTvTitle;
    private TextView vTvInfo;
    private WebView vContext;

    /**
     * Starting the screen through here stores the id under the same key that initData reads.
     */
    public static Intent newIntent(Context context, int infoid) {
        Intent intent = new Intent(context, GreenLiveDetailActivity.class);
        intent.putExtra("infoid", infoid);
        return intent;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_green_live_detail;
    }

    @Override
    protected void initViews() {
        vHeaderTitle = (TextView) findViewById(R.id.header_title);
        vTvTitle = (TextView) findViewById(R.id.tv_title);
        vTvInfo = (TextView) findViewById(R.id.tv_info);
        vContext = (WebView) findViewById(R.id.context);
        vHeaderTitle.setText(getPageName());
    }

    @Override
    protected void initData() {
        String url = UrlConstants.xiangqingInfoDetailUrl + "visitorId=" + PreferenceHelper.getInstance().getString("visitorId")
                + "&infoId=" + getIntent().getIntExtra("infoid", 0);
        RequestFactory.newGet(this, url).showLoading(true).execute(new StringResponseListener() {
            @Override
            public void onResponse(Response<String> response) {
                GreenLiveDetailBean bean = new Gson().fromJson(response.get(), GreenLiveDetailBean.class);
                if (bean.data == null) {
                    // The server's message is shown when present. The fixed text is used only when
                    // the message is null too.
                    showToastText(bean.message == null ? "暂无数据" : bean.message);
                    return;
                }
                vTvTitle.setText(bean.data.title);
                vTvInfo.setText(bean.data.author + "  浏览量：" + bean.data.views);
                // The body is HTML, so it is loaded into the WebView with a null base URL rather
                // than set as plain text.
                vContext.loadDataWithBaseURL(null, bean.data.content, "text/html", "utf-8", null);
            }
        });
    }

    @Override
    protected void initListeners() {
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected String getPageName() {
        return "绿道生活";
    }
}
