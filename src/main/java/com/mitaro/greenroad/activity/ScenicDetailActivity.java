/*
 * Shows the detail of one scenic spot and a list of nearby spots, using a ScenicPresenter through
 * ScenicContract. initViews reads the spot id from the "infoId" extra and asks the presenter to
 * load it. showScenicDetail fills the text fields, a web view, a picture banner, the distance from
 * the app's stored position and the nearby list, or shows the no-data panel when the reply code is
 * not 0. Tapping a nearby item opens another instance of this activity for that item. The pictures
 * list and bannerPosition are shared by the banner setup and the click handlers.
 */
package com.mitaro.greenroad.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mitaro.greenroad.R;
import com.mitaro.greenroad.adapter.BaseListAdapter;
import com.mitaro.greenroad.adapter.ViewHolderHelper;
import com.mitaro.greenroad.app.App;
import com.mitaro.greenroad.base.MvpActivity;
import com.mitaro.greenroad.bean.CollectGetBean;
import com.mitaro.greenroad.bean.CollectSetBean;
import com.mitaro.greenroad.bean.ScenicDetailBean;
import com.mitaro.greenroad.bean.information.result.ScenicListModel;
import com.mitaro.greenroad.contract.ScenicContract;
import com.mitaro.greenroad.presenter.ScenicPresenter;
import com.mitaro.greenroad.util.BannerGlideImageLoader;
import com.jalnorex.zcommon.util.LayoutUtil;
import com.mitaro.greenroad.util.GlideImageHelper;
import com.mitaro.greenroad.util.GreenRoadUtils;
import com.mitaro.greenroad.util.MapNavigator;
import com.mitaro.greenroad.util.PreferenceHelper;
import com.mitaro.greenroad.view.NoScrollListView;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.jalnorex.greenwayguide.domain.struct.CXPntAtt;

import java.util.ArrayList;
import java.util.List;

public class ScenicDetailActivity extends MvpActivity<ScenicContract.ScenicView, ScenicPresenter>  implements ScenicContract.ScenicView {

    @BindView(R.id.back)
    RelativeLayout vBack;
    @BindView(R.id.header_title)
    TextView vHeaderTitle;
    @BindView(R.id.banner)
    ImageView vBanner;
    @BindView(R.id.banner1)
    Banner vBanner1;
    @BindView(R.id.tv_title)
    TextView vTvTitle;
    @BindView(R.id.tv_distance)
    TextView vTvDistance;
    @BindView(R.id.textView4)
    TextView vTextView4;
    @BindView(R.id.price)
    TextView vPrice;
    @BindView(R.id.tel)
    TextView vTel;
    @BindView(R.id.location)
    TextView vLocation;
    @BindView(R.id.time)
    TextView vTime;
    @BindView(R.id.context)
    WebView vContext;
    @BindView(R.id.tv_img_num)
    TextView tv_img_num;
    @BindView(R.id.tv_hint)
    TextView vTvHint;
    @BindView(R.id.list)
    NoScrollListView vList;
    @BindView(R.id.ll_no_data)
    LinearLayout vLlNoData;
    @BindView(R.id.tv_no_data_message)
    TextView vTvNoDataMessage;
    TextView vTvNavigation;
    @BindView(R.id.sv_show_view)
    ScrollView vSvShowView;

    private BaseListAdapter<ScenicListModel> adapter;
    private String infoId;
    private String title = "景点详情";
    private List<ScenicListModel> scenicList = new ArrayList<>();
    private ArrayList<String> pictures = new ArrayList<>();
    private double lng, lat;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_scenic_detail;
    }

    @Override
    protected void initViews() {
        infoId = getIntent().getStringExtra("infoId");
        vHeaderTitle.setText(title);
        int screenWidth = PreferenceHelper.getInstance().getInt("screen_width");
        int maxHeight = screenWidth - LayoutUtil.dpToPi(this, 20.0F);
        GreenRoadUtils.computeScaledValue(670, 600, maxHeight);
        // The result comes back through showScenicDetail on a reply, or through onFailure when the
        // request fails.
        presenter.loadScenicDetail(infoId);
        GreenRoadUtils.saveSearchHistory("1");
    }

    @Override
    protected void initData() {
        vBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        vList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Each tap stacks a new ScenicDetailActivity on top of this one, and its initViews
                // reads the "infoId" set here.
                ScenicListModel scenicModel = (ScenicListModel) adapter.getItem(position);
                Intent intent = new Intent(hostActivity, ScenicDetailActivity.class);
                intent.putExtra("infoId", scenicModel.getId());
                intent.putExtra("pagename", scenicModel.getTitle());
                startActivity(intent);
            }
        });
    }

    @Override
    protected void initListeners() {
        // The adapter holds the scenicList instance, which showScenicDetail clears and refills in
        // place, so notifyDataSetChanged is enough to redraw it; the adapter must exist before the
        // first reply arrives.
        adapter = new BaseListAdapter<ScenicListModel>(this, scenicList, R.layout.item_scenic_detail) {
            @Override
            public void convert(ViewHolderHelper helper, ScenicListModel item, int position) {
                GlideImageHelper.loadImage(context, item.getImage(), (ImageView) helper.getView(R.id.iv_menu_img));
                helper.setText2(R.id.tv_title, item.getTitle());
                helper.setText2(R.id.tv_location, item.getAddress());

                // An empty or null price shows blank; otherwise the price appears in orange
                // followed by "/人".
                if (TextUtils.isEmpty(item.getPrice())){
                    helper.setText2(R.id.tv_price, "");
                }else {
                    helper.setText2(R.id.tv_price, Html.fromHtml("<font color='#f56700'>"+item.getPrice()+"</font>/人"));
                }

                // When getDistanceText returns "", only the grey prefix is shown.
                helper.setText2(R.id.tv_juli, Html.fromHtml("<font color='#5b6066'>距此景点</font>"+getDistanceText(item.getDistance())));
            }
        };
        vList.setAdapter(adapter);
    }

    @Override
    protected String getPageName() {
        return "";
    }


    // 将以米为单位的距离格式化为 m 或 km 文本
    private String getDistanceText(String distance) {
        // Returns "" for non-numeric or null input.
        String distanceText = "";
        if (distance == null) {
            return distanceText;
        }
        try {
            double distanceNumber = Double.parseDouble(distance);
            // Only values above 1000 switch to kilometres: "1500" becomes 1.5, which goes to
            // formatOneDecimal with "km" appended, while exactly "1000" takes the metre branch and
            // shows as "1000m".
            if(distanceNumber > 1000) {
                distanceText = GreenRoadUtils.formatOneDecimal(distanceNumber / 1000.00) + "km";
            } else {
                // The value is rounded to zero places and then cast to int, so the metre text
                // never has a decimal part; negative values also take this branch.
                distanceText = (int) GreenRoadUtils.roundDouble(distanceNumber,0) + "m";
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return distanceText;
    }

    @Override
    public void showScenicDetail(ScenicDetailBean entity) {
        // The "visitorId" preference is removed on every reply, whether or not the reply
        // succeeded.
        PreferenceHelper.getInstance().remove("visitorId");
        if (entity.getCode() == 0){
            vLocation.setText(entity.getData().getLocation());
            vPrice.setText(entity.getData().getPrice());
            vTime.setText(entity.getData().getTime());
            vContext.loadUrl(entity.getData().getIOS_URLorANZUO_URL());
            // The pictures list is cleared first so a repeated load does not stack images;
            // getPictures must not be null, because the loop iterates over it directly.
            pictures.clear();
            for(String picture: entity.getData().getPictures()) {
                pictures.add(picture);
            }
            setupBanner(pictures);
            vTvTitle.setText(entity.getData().getTitle());
            // lng and lat are stored in fields because the navigation click reads them later,
            // after this reply has been handled.
            lng = entity.getData().getLng();
            lat = entity.getData().getLat();
            // The app's stored longitude and latitude come first, followed by the spot's, in lng,
            // lat order for both points.
            vTvDistance.setText(GreenRoadUtils.formatDistanceBetween(App.mlongitude, App.mlatitude, lng, lat));
            scenicList.clear();
            // The nearby list and its hint are shown only when listzb is non-null and non-empty.
            if (entity.getData().getListzb() != null && entity.getData().getListzb().size() != 0){
                scenicList.addAll(entity.getData().getListzb());
                adapter.notifyDataSetChanged();
                vTvHint.setVisibility(View.VISIBLE);
            }else {
                vTvHint.setVisibility(View.GONE);
            }

            // On success the content replaces the no-data panel; the else branch below does the
            // reverse and also shows the server message.
            vLlNoData.setVisibility(View.GONE);
            vSvShowView.setVisibility(View.VISIBLE);
        }else {
            vLlNoData.setVisibility(View.VISIBLE);
            vSvShowView.setVisibility(View.GONE);
            showToastText(entity.getMessage());
        }
    }

    @Override
    public void showCollect(CollectGetBean data) {

    }

    @Override
    public void showSetCollect(CollectSetBean colldction) {

    }

    @Override
    public void onFailure(int errorCode) {
        // Shows the same panel as a reply with a non-zero code, but without a toast, and errorCode
        // is not read.
        vLlNoData.setVisibility(View.VISIBLE);
        vSvShowView.setVisibility(View.GONE);
    }

    @Override
    public void showMessage(String message) {

    }

    /**
     * images is the pictures field. A page click stores its position and opens the image browser
     * there, while a plain click on the banner view reuses the last stored position, which is 0
     * until a page has been clicked.
     */
    private void setupBanner(final ArrayList<String> images) {
        vBanner1.setImageLoader(new BannerGlideImageLoader());
        vBanner1.setImages(images);
        vBanner1.start();
        vBanner1.setVisibility(View.VISIBLE);
        vBanner1.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                bannerPosition = position;
                startActivity(BrowserImageActivity.createIntentAtPosition(getApplicationContext(), images, position));
            }
        });
        vBanner1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(BrowserImageActivity.createIntentAtPosition(getApplicationContext(), images, bannerPosition));
            }
        });
    }

    @OnClick({R.id.banner, R.id.tv_navigation})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.banner:
                // Opens the image browser on the full pictures list without a start position.
                startActivity(BrowserImageActivity.createIntent(getApplicationContext(), pictures));
                break;
            case R.id.tv_navigation:
                // The coordinate list holds longitude first and then latitude, and the same two
                // values are also set as separate fields.
                CXPntAtt att = new CXPntAtt();
                List<Double> coors = new ArrayList<>();
                coors.add(lng);
                coors.add(lat);
                Log.e("xc--景点位置", "lng=" + lng + ",lat=" + lat);
                att.setCoor(coors);
                MapNavigator navigator = new MapNavigator();
                att.setLatitude(lat);
                att.setLongitude(lng);
                // A blank title falls back to "目的地" as the destination name.
                if(!TextUtils.isEmpty(vTvTitle.getText().toString().trim())) {
                    att.setName(vTvTitle.getText().toString().trim());
                }
                else {
                    att.setName("目的地");
                }
                navigator.showNavigationPopup(att,this,view);
                break;
            default:
                break;
        }
    }

    /**
     * Shared by both banner listeners; it starts at 0 and is updated only by OnBannerClick.
     */
    int bannerPosition = 0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // bind wires the @OnClick handler for the banner and tv_navigation ids, so those views
        // must already be in the window when it runs.
        ButterKnife.bind(this);
    }
}
