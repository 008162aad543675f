/*
 * Shows one detail entry fetched from the server. initViews reads the intent extras, picks the
 * header title and sizes the cover image. initListeners then sends the GET request, and its
 * callback either fills the page through loadDetail and showTags or switches to the empty-state
 * layout. The scroll view holding the content and the no-data layout are toggled as a pair, so a
 * response or failure shows one and hides the other. The page name reported to the base class
 * comes from the "pagename" extra.
 */
package com.mitaro.greenroad.activity;

import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.mitaro.greenroad.R;
import com.mitaro.greenroad.app.App;
import com.mitaro.greenroad.base.BaseActivity;
import com.mitaro.greenroad.bean.StrategyDetailBean;
import com.mitaro.greenroad.api.UrlConstants;
import com.mitaro.greenroad.http.RequestFactory;
import com.mitaro.greenroad.http.ResponseListener;
import com.jalnorex.zcommon.util.LayoutUtil;
import com.mitaro.greenroad.util.GlideImageHelper;
import com.mitaro.greenroad.util.GreenRoadUtils;
import com.mitaro.greenroad.util.PreferenceHelper;
import com.yanzhenjie.nohttp.rest.Response;

public class StrategyDetailActivity extends BaseActivity {

    /**
     * Stays empty when the "type" extra is none of "0", "1" or "2", which leaves the header text
     * blank.
     */
    private String title = "";
    private String type;
    private String infoId;
	private String pageName="";

    @BindView(R.id.back)
    RelativeLayout vBack;
    @BindView(R.id.header_title)
    TextView vHeaderTitle;
    @BindView(R.id.img)
    ImageView vImg;
    @BindView(R.id.context)
    WebView vContext;
    @BindView(R.id.tv_hot_blue)
    TextView vTvHotBlue;
    @BindView(R.id.rl_hot_blue)
    RelativeLayout vRlHotBlue;
    @BindView(R.id.tv_hot_green)
    TextView vTvHotGreen;
    @BindView(R.id.rl_hot_green)
    RelativeLayout vRlHotGreen;
    @BindView(R.id.tv_hot_red)
    TextView vTvHotRed;
    @BindView(R.id.rl_hot_red)
    RelativeLayout vRlHotRed;
    @BindView(R.id.sv_show_view)
    ScrollView vSvShowView;
    @BindView(R.id.ll_no_data)
    LinearLayout vLlNoData;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_strategy_detail;
    }

    @Override
    protected void initViews() {
        infoId = getIntent().getStringExtra("infoId");
        type = getIntent().getStringExtra("type");
		pageName=getIntent().getStringExtra("pagename");
        if (type.equals("0")) {
            title = "攻略详情";
        } else if (type.equals("1")) {
            title = "路线详情";
        } else if (type.equals("2")) {
            title = "发现详情";
        }
        vHeaderTitle.setText(title);
        // The image height comes from GreenRoadUtils.computeScaledValue, given 355, 200 and the
        // stored screen width minus LayoutUtil's pixel value for 20dp. For example, with a stored
        // width of 1080 and 60 for the 20dp, the width passed in is 1020.
        int h = GreenRoadUtils.computeScaledValue(355, 200, PreferenceHelper.getInstance().getInt("screen_width") -
                LayoutUtil.dpToPi(this, 20.0F));
        vImg.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, h));
        GreenRoadUtils.saveSearchHistory("5");
    }

    @Override
    protected void initData() {

    }

    @OnClick(R.id.back)
    public void onClick() {
        onBackPressed();
    }

    @Override
    protected void initListeners() {
        // The request sends "type" and "infotypeId" as "2" whatever the intent's type was.
        // Longitude and latitude are sent as strings built by concatenation with an empty string.
        RequestFactory.newGet(hostActivity, UrlConstants.releaseInfoDetailUrl)
                .addParam("type", "2")
                .addParam("infotypeId", "2")
                .addParam("infoId", infoId)//信息id
                .addParam("lng", App.mlongitude + "")//经度
                .addParam("lat", App.mlatitude + "")
                .addParam("visitorId", PreferenceHelper.getInstance().getString("visitorId"))
                .setAllowCache(true).execute(StrategyDetailBean.class, new ResponseListener<StrategyDetailBean>() {
            @Override
            public void onResponse(Response<StrategyDetailBean> response) {
                // A code of 0 marks success. Any other code shows the empty state plus the
                // server's message as a toast.
                if (response.get().getCode() == 0) {
                    loadDetail(response.get().getData());
                } else {
                    vSvShowView.setVisibility(View.GONE);
                    vLlNoData.setVisibility(View.VISIBLE);
                    showToastText(response.get().getMessage());
                }
            }

            @Override
            public void onFailed(int i, Response response) {
                // A failed request shows the same empty state as a non-zero code, but this
                // override adds no message of its own.
                super.onFailed(i, response);
                vSvShowView.setVisibility(View.GONE);
                vLlNoData.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    protected String getPageName() {
        return pageName;
    }

    /**
     * Fills the cover image, the HTML body and the tags, then shows the content in place of the
     * empty state.
     */
    private void loadDetail(StrategyDetailBean strategyDetailBean) {
        GlideImageHelper.loadImageWithPlaceholder(hostActivity, strategyDetailBean.getTitleimg(), vImg, R.drawable.green_road_bg_690_300);
        if (strategyDetailBean.getContent() != null) {
            // The body is loaded as an HTML string with a null base URL. A null body leaves the
            // WebView as it was.
            vContext.loadDataWithBaseURL(null, strategyDetailBean.getContent(), "text/html", "UTF-8", null);

        }

        showTags(strategyDetailBean.getTags());
        vSvShowView.setVisibility(View.VISIBLE);
        vLlNoData.setVisibility(View.GONE);

    }

    /**
     * Splits the tag string on commas and fills the blue, green and red slots with the first three
     * tags in order. Any extra tags are ignored, and a null or empty string shows no tags. For
     * "walk,lake", blue shows "walk", green shows "lake", and the red slot is left untouched.
     */
    private void showTags(String tags) {
        if (!TextUtils.isEmpty(tags)) {
            String[] tagsArray = tags.split(",");
            vTvHotBlue.setText(tagsArray[0]);
            vRlHotBlue.setVisibility(View.VISIBLE);
            if (tagsArray.length > 1) {
                vTvHotGreen.setText(tagsArray[1]);
                vRlHotGreen.setVisibility(View.VISIBLE);
            }
            if (tagsArray.length > 2) {
                vTvHotRed.setText(tagsArray[2]);
                vRlHotRed.setVisibility(View.VISIBLE);
            }
        }
    }
}
