/*
 * Shows the detail page of one scenic spot. When views are set up, the presenter is asked for the
 * spot's details and its collect state, and it answers through showScenicDetail, showCollect,
 * showSetCollect or onFailure. showScenicDetail fills the banner, the text fields, a grid of
 * facility-type buttons, a list of related spots and a three-day weather strip. It also stores the
 * coordinates, info URL and a title bitmap in fields that the click handlers read later. Clicks on
 * share, collect, guide, banner and content open a share popup, toggle the collect state through
 * the presenter (or send the user to login), start map navigation, or open the image browser or a
 * web page.
 */
package com.mitaro.greenroad.activity;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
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
import com.mitaro.greenroad.util.DateUtils;
import com.jalnorex.zcommon.util.LayoutUtil;
import com.mitaro.greenroad.util.GlideImageHelper;
import com.mitaro.greenroad.util.GreenRoadUtils;
import com.mitaro.greenroad.util.MapNavigator;
import com.mitaro.greenroad.util.PreferenceHelper;
import com.mitaro.greenroad.util.ToastUtil;
import com.mitaro.greenroad.view.NoScrollListView;
import com.obranix.bluebook.view.StarView;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.jalnorex.greenwayguide.domain.struct.CXPntAtt;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 *景点详情
 */

public class ScenicDetailNewActivity extends MvpActivity<ScenicContract.ScenicView, ScenicPresenter> implements ScenicContract.ScenicView {


    /**
     * ButterKnife assigns these view fields in onCreate. They stay null until ButterKnife.bind has
     * run, so no method below may touch them before that.
     */
    @BindView(R.id.back)
    RelativeLayout vBack;
    @BindView(R.id.header_title)
    TextView vHeaderTitle;
    @BindView(R.id.header_right)
    TextView vHeaderRight;
    @BindView(R.id.tv_scenic_share)
    TextView vTvScenicShare;
    @BindView(R.id.ll_share)
    LinearLayout vLlShare;
    @BindView(R.id.ll_guide1)
    LinearLayout vLlGuide;
    @BindView(R.id.tv_scenic_guide)
    TextView vTvScenicGuide;
    @BindView(R.id.tv_scenic_collect)
    TextView vTvScenicCollect;
    @BindView(R.id.ll_scenic_collect)
    LinearLayout vLlScenicCollect;
    @BindView(R.id.iv_collect)
    ImageView vIvCollect;
    @BindView(R.id.rv_scenic_menu)
    RecyclerView vRvScenicMenu;
    @BindView(R.id.price)
    TextView vPrice;
    @BindView(R.id.time)
    TextView vTime;
    @BindView(R.id.starBar)
    StarView vStarBar;
    @BindView(R.id.banner1)
    Banner vBanner1;
    @BindView(R.id.tv_title)
    TextView vTvTitle;
    @BindView(R.id.tv_distance)
    TextView vTvDistance;
    @BindView(R.id.location)
    TextView vLocation;
    @BindView(R.id.tel)
    TextView vTel;
    @BindView(R.id.tv_navigation)
    TextView vTvNavigation;
    @BindView(R.id.tv_content)
    TextView vTvContent;
    @BindView(R.id.gl_scenic)
    GridLayout vGlScenic;
    @BindView(R.id.list)
    NoScrollListView vList;
    @BindView(R.id.ll_scenic_content)
    LinearLayout vLlScenicContent;
    @BindView(R.id.context)
    WebView vContext;
    @BindView(R.id.top_btn_collect)
    ImageView vTopBtnCollect;
    @BindView(R.id.tv_hint)
    TextView vTvHint;
    @BindView(R.id.tv_skip)
    TextView vTvSkip;
    @BindView(R.id.sv_show_view)
    ScrollView vSvShowView;
    @BindView(R.id.ll_no_data)
    LinearLayout vLlNoData;
    @BindView(R.id.tv_no_data_message)
    TextView vTvNoDataMessage;
    @BindView(R.id.tv_scenic_num)
    TextView vTvScenicNum;
    @BindView(R.id.tv_scenic_visittime)
    TextView vTvScenicVisittime;
    @BindView(R.id.tv_scenic_addr)
    TextView vTvScenicAddr;
    @BindView(R.id.tv_w_day_now)
    TextView vTvWDayNow;
    @BindView(R.id.tv_w_day_tom)
    TextView vTvWDayTom;
    @BindView(R.id.tv_w_day_after)
    TextView vTvWDayAfter;
    @BindView(R.id.tv_w_day_now_weather)
    TextView vTvWDayNowWeather;
    @BindView(R.id.tv_w_day_tom_weather)
    TextView vTvWDayTomWeather;
    @BindView(R.id.tv_w_day_wendu_now)
    TextView vTvWDayWenduNow;
    @BindView(R.id.tv_w_day_wendu_tom)
    TextView vTvWDayWenduTom;
    @BindView(R.id.tv_w_day_wendu_after)
    TextView vTvWDayWenduAfter;
    @BindView(R.id.tv_w_day_after_weather)
    TextView vTvWDayAfterWeather;
    @BindView(R.id.iv_w_day_now)
    ImageView vIvWDayNow;
    @BindView(R.id.iv_w_day_tom)
    ImageView vIvWDayTom;
    @BindView(R.id.iv_w_day_after)
    ImageView vIvWDayAfter;

    /**
     * Id of the spot on this page, read from the "infoId" extra. It is passed to every presenter
     * call and to the facility screen opened from the menu grid.
     */
    private String scenicId;
    /**
     * Fixed header text; the spot's own name goes to vTvTitle instead.
     */
    private String title = "景点详情";
    /**
     * Rows of the related-spot list. The list adapter holds this same list object, so it is
     * cleared and refilled in place rather than replaced.
     */
    private List<ScenicListModel> scenicList = new ArrayList<>();
    /**
     * Built in initData and used both for row binding and for looking up the tapped row in the
     * item click listener.
     */
    private BaseListAdapter<ScenicListModel> scenicListAdapter;
    private ScenicMenuAdapter menuAdapter;
    /**
     * Banner image URLs, cleared and refilled on each successful detail load. The same list is
     * handed to the image browser when the banner is tapped.
     */
    private ArrayList<String> pictureUrls = new ArrayList<>();
    /**
     * Facility type codes for the menu grid. ScenicMenuAdapter keeps a reference to this same
     * list, so changes here show up after notifyDataSetChanged.
     */
    private List<Integer> typeCodes = new ArrayList<>();
    /**
     * Detail URL from the loaded data, forwarded to the web page opened by the content section.
     */
    private String infoUrl;
    /**
     * Spot coordinates from the detail data. They stay at 0.0 until a successful load, and the
     * guide handler uses them as they are.
     */
    private double lng;
    private double lat;
    private ScenicDetailBean detailBean;
    /**
     * Collect flag from the server, where "1" means collected. It is null until showCollect or
     * showSetCollect runs, and it is sent back to the presenter on each toggle.
     */
    private String collectState;
    /**
     * Filled asynchronously when Glide delivers the title image. The share handler reads whatever
     * value is present at the moment of the tap.
     */
    private Bitmap titleBitmap;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_scenic_detail_new;
    }


    @Override
    protected void initViews() {
        // The related-list click in this same class sets this key when it reopens the screen for
        // another spot.
        scenicId = getIntent().getStringExtra("infoId");
        vHeaderTitle.setText(title);
        GreenRoadUtils.computeScaledValue(670, 600,
                PreferenceHelper.getInstance().getInt("screen_width") - LayoutUtil.dpToPi(this, 20.0F));
        // Both requests go out here, and each answer comes back through its own view callback,
        // showScenicDetail or showCollect.
        presenter.loadScenicDetail(scenicId);
        presenter.getCollect(scenicId);
        GreenRoadUtils.saveSearchHistory("1");
    }


    @Override
    protected void initListeners() {

        vBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Tapping a related spot starts a new instance of this screen for that spot, so detail
        // pages stack on the back stack.
        vList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ScenicListModel item = scenicListAdapter.getItem(position);

                Intent scenicDetailIntent = new Intent(hostActivity, ScenicDetailNewActivity.class);
                scenicDetailIntent.putExtra("infoId", item.getId());
                scenicDetailIntent.putExtra("pagename", item.getTitle());
                startActivity(scenicDetailIntent);
            }
        });
    }


    @Override
    protected void initData() {

        // convert runs for every bound row. It sets the image, title, address, view count, price
        // and distance, and gives each row its own guide button.
        scenicListAdapter = new BaseListAdapter<ScenicListModel>(this, scenicList, R.layout.item_scenic_detail) {
            @Override
            public void convert(ViewHolderHelper helper, final ScenicListModel item, int position) {
                GlideImageHelper.loadImage(context, item.getImage(), (ImageView) helper.getView(R.id.iv_menu_img));
                helper.setText2(R.id.tv_title, item.getTitle());
                helper.setText2(R.id.tv_location, item.getAddress());
                helper.setText2(R.id.tv_look_count, item.getViews() + "人浏览过");
                helper.getView(R.id.btn_scenic_guide).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The coordinate list holds longitude first and latitude second, the same
                        // order as the page-level guide handler. The values are also set as
                        // separate latitude and longitude fields.
                        CXPntAtt att = new CXPntAtt();
                        List<Double> list = new ArrayList<Double>();
                        double zblat = item.getZblat();//景点导航lat
                        double zblng = item.getZblng();//景点导航lng
                        list.add(zblng);
                        list.add(zblat);
                        Log.e("xc--景点位置", "lng=" + zblng + ",lat=" + zblat);
                        att.setCoor(list);
                        MapNavigator navigator = new MapNavigator();
                        att.setLatitude(zblat);
                        att.setLongitude(zblng);
                        // An empty or null title falls back to a generic destination label, so the
                        // navigation popup always has a name.
                        if (!TextUtils.isEmpty(item.getTitle())) {
                            att.setName(item.getTitle());
                        } else {
                            att.setName("目的地");
                        }

                        // The popup is anchored to the back button view, which is always present
                        // in the layout.
                        navigator.showNavigationPopup(att, ScenicDetailNewActivity.this, vBack);
                    }
                });
                // TextUtils.isEmpty covers both null and "". Setting an empty string keeps a
                // recycled row from showing an earlier row's price.
                if (TextUtils.isEmpty(item.getPrice())) {
                    helper.setText2(R.id.tv_price, "");
                } else {
                    // The price is coloured through an HTML font tag and followed by a per-person
                    // suffix, for example "30" becomes an orange "30" plus "/人".
                    helper.setText2(R.id.tv_price, Html.fromHtml("<font color='#f56700'>" + item.getPrice() + "</font>" + "/人"));
                }
                // The prefix is grey. When formatDistance cannot parse the value it returns "", so
                // only the prefix is shown.
                helper.setText2(R.id.tv_juli, Html.fromHtml("<font color='#5b6066'>距此景点" + "</font>" + formatDistance(item.getDistance())));
            }
        };
        vList.setAdapter(scenicListAdapter);
        // Five columns. Vertical scrolling is turned off so the grid does not scroll on its own
        // inside the page's ScrollView.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 5) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        vRvScenicMenu.setLayoutManager(gridLayoutManager);
        vRvScenicMenu.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // 15 pixels on each side of every cell, so two neighbouring cells end up 30 pixels
                // apart.
                outRect.left = 15;
                outRect.right = 15;
                outRect.top = 15;
                outRect.bottom = 15;
            }
        });
        // The adapter gets the typeCodes list itself, not a copy made here, which is why
        // showScenicDetail only needs to notify it.
        menuAdapter = new ScenicMenuAdapter(typeCodes);
        vRvScenicMenu.setAdapter(menuAdapter);
    }


    @Override
    protected String getPageName() {
        return "";
    }

    /**
     * Turns a distance in metres given as a string into a label. Values above 1000 are divided by
     * 1000 and formatted with one decimal plus "km", so "2350" becomes 2.35 before formatting.
     * Values of 1000 or less are rounded to zero places, cast to int and given "m", so "350" gives
     * "350m" and exactly "1000" gives "1000m". A null string makes parseDouble throw
     * NullPointerException and a non-numeric one throws NumberFormatException. Both are caught,
     * and the method then returns "".
     */
    private String formatDistance(String distanceStr) {
        String str = "";
        try {
            double distance = Double.parseDouble(distanceStr);
            if (distance > 1000) {
                distance = distance / 1000;
                str = GreenRoadUtils.formatOneDecimal(distance) + "km";
            } else {
                str = (int) GreenRoadUtils.roundDouble(distance, 0) + "m";
            }
        } catch (NumberFormatException | NullPointerException e) {
            e.printStackTrace();
        }
        return str;
    }


    /**
     * Presenter callback for the detail request. Code 0 fills the whole page and stores the fields
     * the click handlers need. Any other code shows the no-data panel and the server message.
     */
    @Override
    public void showScenicDetail(ScenicDetailBean s) {
        //有数据
        if (s.getCode() == 0) {
            // Stored so the rest of the activity can reach the full response after this callback
            // returns.
            detailBean = s;
            infoUrl = s.getData().getIOS_URLorANZUO_URL();
            vLocation.setText(s.getData().getLocation());
            vPrice.setText(s.getData().getPrice());
            vTime.setText(s.getData().getTime());
            // The star rating arrives as a string and is parsed to float for the StarView.
            vStarBar.setStarMark(Float.parseFloat(s.getData().getStar()));
            vTvContent.setText(s.getData().getDescriptions());

            vTvScenicNum.setText(s.getData().getViews() + "人浏览过");
            vTvScenicVisittime.setText(s.getData().getVisitTime() + "分钟");
            vTvScenicAddr.setText(s.getData().getLocation());

            // Cleared first so that a second load replaces the banner images instead of appending
            // to them.
            pictureUrls.clear();
            for (String s1 : s.getData().getPictures()) {
                pictureUrls.add(s1);
            }
            // Restarts the banner with the refreshed list and sets both of its click listeners
            // again.
            initBanner(pictureUrls);
            vTvTitle.setText(s.getData().getTitle());
            // The stored coordinates feed both the distance label below and the guide and content
            // handlers.
            lng = s.getData().getLng();
            lat = s.getData().getLat();
            //计算距离

            vTvDistance.setText(GreenRoadUtils.formatDistanceBetween(App.mlongitude, App.mlatitude
                    , lng, lat));
            // Both lists are cleared before the refill. A response without listzb therefore leaves
            // the related list empty. The menu adapter is notified right away because it shares
            // typeCodes.
            typeCodes.clear();
            scenicList.clear();
            typeCodes.addAll(s.getData().getTypeInt());
            menuAdapter.notifyDataSetChanged();
            // A null or empty related list hides the hint header. Otherwise the rows are added and
            // the list adapter is notified.
            if (s.getData().getListzb() == null || s.getData().getListzb().size() == 0) {
                vTvHint.setVisibility(View.GONE);
            } else {
                scenicList.addAll(s.getData().getListzb());
                scenicListAdapter.notifyDataSetChanged();
                vTvHint.setVisibility(View.VISIBLE);
            }


            // Hides the no-data panel and shows the content, which undoes an earlier failure
            // state.
            vLlNoData.setVisibility(View.GONE);
            vSvShowView.setVisibility(View.VISIBLE);

            List<ScenicDetailBean.WeatherBean> weather = s.getData().getWeather();

            // At least three entries are needed: index 0 is today, 1 is tomorrow and 2 is the day
            // after. With fewer entries the weather strip keeps whatever it showed before.
            if (weather != null && weather.size() >= 3) {
                Calendar calendar = Calendar.getInstance();
                // Calendar.MONTH is zero-based, so 1 is added to get the month as people write it.
                int i = calendar.get(Calendar.MONTH) + 1;
                vTvWDayNow.setText(i + "月" + calendar.get(Calendar.DATE) + "日今天");

                // The DateUtils string is split on '-', and its second and third parts are used as
                // month and day, so it must have at least three dash-separated parts.
                String tomorrowDate1 = DateUtils.getDateAfterDays(1);
                vTvWDayTom.setText(tomorrowDate1.split("-")[1] + "月" + tomorrowDate1.split("-")[2] + "日明天");

                String tomorrowDate2 = DateUtils.getDateAfterDays(2);
                vTvWDayAfter.setText(tomorrowDate2.split("-")[1] + "月" + tomorrowDate2.split("-")[2] + "日后天");


                vTvWDayNowWeather.setText(weather.get(0).getType());
                vTvWDayTomWeather.setText(weather.get(1).getType());
                vTvWDayAfterWeather.setText(weather.get(2).getType());

                // Each temperature cell shows the low and high values joined with "-".
                vTvWDayWenduNow.setText(weather.get(0).getLow() + "-" + weather.get(0).getHigh());
                vTvWDayWenduTom.setText(weather.get(1).getLow() + "-" + weather.get(1).getHigh());
                vTvWDayWenduAfter.setText(weather.get(2).getLow() + "-" + weather.get(2).getHigh());
                // The icon is chosen from the same weather type string shown in the text above it.
                vIvWDayNow.setImageResource(getWeatherIcon(weather.get(0).getType()));
                vIvWDayTom.setImageResource(getWeatherIcon(weather.get(1).getType()));
                vIvWDayAfter.setImageResource(getWeatherIcon(weather.get(2).getType()));
            }


            //加载中间的分享图片
            Glide.with(ScenicDetailNewActivity.this).load(s.getData().getTitleimg()).asBitmap().into(new
                    com.bumptech.glide.request.target.SimpleTarget<Bitmap>() {
                        // Glide calls this later, after showScenicDetail has returned, so
                        // titleBitmap stays null until the image has been loaded.
                        @Override
                        public void onResourceReady(Bitmap bitmap, com.bumptech.glide.request.animation.GlideAnimation<? super Bitmap>
                                animation) {
                            titleBitmap = bitmap;
                        }
                    });

        } else {
            // Non-zero code: the content is hidden and the server's message is shown as a toast.
            vLlNoData.setVisibility(View.VISIBLE);
            vSvShowView.setVisibility(View.GONE);
            showToast(s.getMessage());
        }
    }

    //将天气的字段和图片绑定
    private int getWeatherIcon(String weatherType) {
        int resId = R.drawable.w_snow;
        // Every branch assigns resId, so the result depends only on an exact string match. A type
        // not listed, such as a reversed combination or null, falls through to the cloudy icon.
        if ("晴".equals(weatherType)) {
            resId = R.drawable.w_sunny;
        } else if ("多云".equals(weatherType) || "晴转多云".equals(weatherType)) {
            resId = R.drawable.w_cloudy;
        } else if ("阴".equals(weatherType)) {
            resId = R.drawable.w_cloudy_low;
        } else if ("小雨".equals(weatherType)) {
            resId = R.drawable.w_little_rain;
        } else if ("中雨".equals(weatherType)) {
            resId = R.drawable.w_m_rain;
        } else if ("大雨".equals(weatherType) || "暴雨".equals(weatherType)) {
            resId = R.drawable.w_big_rain;
        } else if ("雷雨".equals(weatherType) || "雷阵雨".equals(weatherType)) {
            resId = R.drawable.w_thunder_rain;
        } else if ("雨夹雪".equals(weatherType)) {
            resId = R.drawable.w_rain_snow;
        } else if ("中雪".equals(weatherType) || "大雪".equals(weatherType)) {
            resId = R.drawable.w_snow;
        } else {
            resId = R.drawable.w_cloudy;
        }
        return resId;
    }

    @Override
    public void showCollect(CollectGetBean collectBean) {
        // The icon follows the server state: "1" gives the filled icon, and any other value,
        // including null, gives the empty one.
        collectState = collectBean.getShoucangState();
        if ("1".equals(collectState)) {
            vIvCollect.setImageResource(R.drawable.icon_scenic_full);
        } else {
            vIvCollect.setImageResource(R.drawable.icon_scenic_null);
        }
    }

    @Override
    public void showSetCollect(CollectSetBean setBean) {
        // Response to a toggle. It uses the same icon mapping and adds a toast that reports which
        // way the state went.
        collectState = setBean.getShoucangState();
        if ("1".equals(collectState)) {
            vIvCollect.setImageResource(R.drawable.icon_scenic_full);
            ToastUtil.showToast(this, "收藏成功");
        } else {
            vIvCollect.setImageResource(R.drawable.icon_scenic_null);
            ToastUtil.showToast(this, "取消收藏");
        }
    }

    @Override
    public void onFailure(int code) {
        // A failed request shows only the no-data panel. No toast is raised here, unlike the
        // non-zero code path in showScenicDetail.
        vLlNoData.setVisibility(View.VISIBLE);
        vSvShowView.setVisibility(View.GONE);
    }

    @Override
    public void showMessage(String msg) {

    }


    /**
     * Position of the last banner item that was clicked. It starts at 0, and the plain view click
     * listener in initBanner reuses it.
     */
    int currentBannerIndex = 0;
    /**
     * Callbacks for every share action in onViewClicked. The toasts include the platform enum's
     * name.
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA sharePlatform) {

        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            Log.d("plat", "platform" + platform);

            Toast.makeText(ScenicDetailNewActivity.this, platform + " 分享成功啦", Toast.LENGTH_SHORT).show();


        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            Toast.makeText(ScenicDetailNewActivity.this, platform + " 分享失败啦", Toast.LENGTH_SHORT).show();

        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Toast.makeText(ScenicDetailNewActivity.this, platform + " 分享取消了", Toast.LENGTH_SHORT).show();

        }

    };


    /**
     * Sets the Glide-based loader and the URL list, then starts the banner. A banner item click
     * records its position and opens the image browser there. A plain click on the banner view
     * reopens the browser at the recorded position, which is 0 before any item click.
     */
    private void initBanner(final ArrayList<String> urls) {
        vBanner1.setImageLoader(new BannerGlideImageLoader());
        vBanner1.setImages(urls);
        vBanner1.start();
        vBanner1.setVisibility(View.VISIBLE);

        vBanner1.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                currentBannerIndex = position;
                Intent intent = BrowserImageActivity.createIntentAtPosition(getApplicationContext(), urls, position);
                startActivity(intent);
            }
        });

        vBanner1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = BrowserImageActivity.createIntentAtPosition(getApplicationContext(), urls, currentBannerIndex);
                startActivity(intent);
            }
        });
    }

    /**
     * ButterKnife routes clicks on the listed views here, and the switch picks the action by view
     * id.
     */
    @OnClick({2131755831, 2131755827, 2131755853, 2131755856, 2131755858, 2131755837})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_share:
                try {
                    UMWeb web = new UMWeb("http://android.myapp.com/myapp/detail.htm?apkName=com.mitaro.greenroad&ADTAG=mobile");
                    // The shared image is built from titleBitmap as it is at the time of the tap,
                    // with the app logo as thumbnail.
                    final UMImage image = new UMImage(this, titleBitmap);
                    image.setTitle("东湖绿道");
                    image.setThumb(new UMImage(ScenicDetailNewActivity.this, R.mipmap.share_logo));
                    web.setTitle("东湖绿道");
                    web.setDescription("东湖绿道APP主要展示东湖绿道文化，市民游客可以使用绿道APP享受服务预订、线路导览、景点推荐等旅游服务功能");
                    web.setThumb(new UMImage(ScenicDetailNewActivity.this, R.mipmap.share_logo));
                    //弹出popup
                    View popupView = View.inflate(ScenicDetailNewActivity.this, R.layout.share_pop, null);
                    // The popup wraps its content and is focusable, so it takes key input while it
                    // is open.
                    final PopupWindow popupWindow = new PopupWindow(popupView, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, true);
                    LinearLayout ll_weixin = (LinearLayout) popupView.findViewById(R.id.dialog_weixin_share);
                    LinearLayout ll_weixinCircle = (LinearLayout) popupView.findViewById(R.id.dialog_weixin_circle_share);
                    LinearLayout ll_qq = (LinearLayout) popupView.findViewById(R.id.dialog_qq_share);
                    LinearLayout ll_qqZone = (LinearLayout) popupView.findViewById(R.id.dialog_qqZone_share);
                    LinearLayout ll_sina = (LinearLayout) popupView.findViewById(R.id.dialog_sina_share);
                    LinearLayout ll_copy = (LinearLayout) popupView.findViewById(R.id.dialog_copy);
                    // Shown at the bottom of the window that contains the share button.
                    popupWindow.showAtLocation(vLlShare, Gravity.BOTTOM, 0, 0);
                    // Each platform button does the same steps: it shows a waiting toast, shares
                    // the image with shareListener as callback, and closes the popup.
                    ll_weixin.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ToastUtil.showToast(ScenicDetailNewActivity.this, "正在分享，请稍后");
                            new ShareAction(ScenicDetailNewActivity.this).withMedia(image)
                                    .setPlatform(SHARE_MEDIA.WEIXIN).setCallback(shareListener).share();
                            popupWindow.dismiss();
                        }
                    });
                    ll_weixinCircle.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ToastUtil.showToast(ScenicDetailNewActivity.this, "正在分享，请稍后");
                            new ShareAction(ScenicDetailNewActivity.this).withMedia(image)
                                    .setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE).setCallback(shareListener).share();
                            popupWindow.dismiss();
                        }
                    });
                    ll_qq.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ToastUtil.showToast(ScenicDetailNewActivity.this, "正在分享，请稍后");
                            // The QQ share also attaches a short text line along with the image.
                            new ShareAction(ScenicDetailNewActivity.this).withMedia(image).withText("一起来玩吧").setPlatform(SHARE_MEDIA.QQ).setCallback(shareListener)
                                    .share();
                            popupWindow.dismiss();
                        }
                    });
                    ll_qqZone.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ToastUtil.showToast(ScenicDetailNewActivity.this, "正在分享，请稍后");
                            new ShareAction(ScenicDetailNewActivity.this).withMedia(image).setPlatform(SHARE_MEDIA.QZONE).setCallback(shareListener).share();
                            popupWindow.dismiss();
                        }
                    });
                    ll_sina.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ToastUtil.showToast(ScenicDetailNewActivity.this, "正在分享，请稍后");
                            new ShareAction(ScenicDetailNewActivity.this).withMedia(image).setPlatform(SHARE_MEDIA.SINA).setCallback(shareListener).share();
                            popupWindow.dismiss();
                        }
                    });
                    ll_copy.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Places the store link on the clipboard as plain text, confirms with
                            // a toast and closes the popup.
                            ClipboardManager clip = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                            clip.setText("http://android.myapp.com/myapp/detail.htm?apkName=com.mitaro.greenroad&ADTAG=mobile");
                            Toast.makeText(ScenicDetailNewActivity.this, "复制链接成功", Toast.LENGTH_SHORT).show();
                            popupWindow.dismiss();
                        }
                    });
                    popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                        @Override
                        public void onDismiss() {
                        }
                    });
                } catch (Exception e) {
                    // Any exception while building the popup is only printed, and then no popup
                    // appears.
                    e.printStackTrace();
                }


                break;
            case R.id.ll_scenic_collect:
                // A user who is not logged in is sent to the login screen and the collect state is
                // left unchanged. The user has to tap again after logging in.
                if (!PreferenceHelper.getInstance().getBoolean("login")) {
                    Intent i = new Intent(hostActivity, LoginActivity.class);
                    startActivity(i);
                } else {
                    // Sends the current state. The presenter's reply arrives in showSetCollect,
                    // which stores the new state for the next toggle.
                    presenter.setCollect(scenicId, collectState);
                }
                break;
            case R.id.ll_guide1:
                // Uses the coordinates stored by showScenicDetail, which are still 0.0 if no
                // detail has loaded yet.
                CXPntAtt att = new CXPntAtt();
                List<Double> list = new ArrayList<Double>();
                list.add(lng);
                list.add(lat);
                Log.e("xc--景点位置", "lng=" + lng + ",lat=" + lat);
                att.setCoor(list);
                MapNavigator navigator = new MapNavigator();
                att.setLatitude(lat);
                att.setLongitude(lng);
                // The name is taken from the visible title, trimmed, with the same generic
                // fallback used for the row guide buttons.
                if (!TextUtils.isEmpty(vTvTitle.getText().toString().trim())) {
                    att.setName(vTvTitle.getText().toString().trim());
                } else {
                    att.setName("目的地");
                }
                // Here the popup is anchored to the clicked guide view itself.
                navigator.showNavigationPopup(att, this, view);
                break;
            case R.id.banner1:
                // Opens the image browser with all banner URLs and no start position.
                startActivity(BrowserImageActivity.createIntent(getApplicationContext(), pictureUrls));
                break;
            case R.id.ll_scenic_content:
                // WebAActivity receives the info URL, the visible title, the scenicToWeb flag, the
                // coordinates and a flag that hides its title.
                Bundle bundle = new Bundle();
                bundle.putString("infoUrl", infoUrl);
                bundle.putString("queryTitle", vTvTitle.getText().toString().trim());
                bundle.putBoolean("scenicToWeb", true);
                bundle.putDouble("lat", lat);
                bundle.putDouble("lng", lng);
                bundle.putBoolean("notShowTitle", true);
                openActivityWithBundle(bundle, WebAActivity.class);
                break;
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // super.onCreate runs first. ButterKnife.bind then assigns the view fields and wires
        // onViewClicked.
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * Grid adapter for facility types. Each cell is one coloured label that opens
     * AroundDetailActivity for that type at this spot.
     */
    public class ScenicMenuAdapter extends RecyclerView.Adapter {

        /**
         * The same list object as the activity's typeCodes, refilled by showScenicDetail.
         */
        List<Integer> types;

        public ScenicMenuAdapter(List<Integer> types) {
            this.types = types;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // View type is ignored because every cell uses the same layout.
            return inflateMenuItem(parent, viewType);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // The cast holds because inflateMenuItem is the only creator of holders for this
            // adapter.
            bindMenuItem((MenuViewHolder) holder, position);
        }

        @Override
        public int getItemCount() {
            // The count follows the shared list, so it changes as soon as typeCodes is refilled.
            return types.size();
        }

        public MenuViewHolder inflateMenuItem(ViewGroup parent, int viewType) {
            // Inflated with the parent but not attached, so the parent's layout params apply and
            // RecyclerView adds the view itself.
            View contract5Item = LayoutInflater.from(ScenicDetailNewActivity.this).inflate(R.layout.item_scenic, parent, false);
            return new MenuViewHolder(contract5Item);
        }

        public void bindMenuItem(final MenuViewHolder holder, final int position) {
            // The listener is set again on every bind. It passes the spot id, the cell's current
            // label text and the type code at the bound position.
            holder.nameView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(ScenicDetailNewActivity.this, AroundDetailActivity.class);
                    intent.putExtra("id", scenicId);
                    intent.putExtra("name", holder.nameView.getText());
                    intent.putExtra("type", types.get(position));
                    startActivity(intent);
                }
            });
            // Known codes set a label and a background colour. A code without a case, such as 1 or
            // 6, leaves the label and background as the holder had them.
            switch (types.get(position)) {
                case 2://卫生间

                    holder.nameView.setBackgroundColor(Color.parseColor("#C565E8"));
                    holder.nameView.setText("卫生间");
                    break;
                case 3://餐饮
                    holder.nameView.setBackgroundColor(Color.parseColor("#5692FF"));
                    holder.nameView.setText("餐饮");
                    break;
                case 4://停车场
                    holder.nameView.setBackgroundColor(Color.parseColor("#FFC000"));
                    holder.nameView.setText("停车场");
                    break;
                case 5://驿站
                    holder.nameView.setBackgroundColor(Color.parseColor("#FF9656"));
                    holder.nameView.setText("驿站");
                    break;
                case 7://景点
                    holder.nameView.setBackgroundColor(Color.parseColor("#38BD64"));
                    holder.nameView.setText("景点");
                    break;
                case 8://游船
                    holder.nameView.setBackgroundColor(Color.parseColor("#9FD559"));
                    holder.nameView.setText("游船");
                    break;
                case 9://商店
                    holder.nameView.setBackgroundColor(Color.parseColor("#51B3E6"));
                    holder.nameView.setText("商店");
                    break;
                case 10://电瓶车
                    holder.nameView.setBackgroundColor(Color.parseColor("#F266C5"));
                    holder.nameView.setText("电瓶车");
                    break;
                case 11://自行车
                    holder.nameView.setBackgroundColor(Color.parseColor("#F4545C"));
                    holder.nameView.setText("自行车");
                    break;
                case 12://酒店
                    holder.nameView.setBackgroundColor(Color.parseColor("#6FCF76"));
                    holder.nameView.setText("酒店");
                    break;
                case 15://公交
                    holder.nameView.setBackgroundColor(Color.parseColor("#FF8331"));
                    holder.nameView.setText("公交");
                    break;
                case 16://地铁
                    holder.nameView.setBackgroundColor(Color.parseColor("#63CECD"));
                    holder.nameView.setText("地铁");
                    break;
                case 30://园区警务
                    holder.nameView.setBackgroundColor(Color.parseColor("#FF7AA6"));
                    holder.nameView.setText("报警点");
                    break;
            }
        }

        /**
         * Caches the single label view so binding does not repeat the lookup.
         */
        class MenuViewHolder extends RecyclerView.ViewHolder {
            TextView nameView;

            public MenuViewHolder(View itemView) {
                super(itemView);
                // The label view is the only child this adapter uses, and it serves as both the
                // text and the click target.
                nameView = (TextView) itemView.findViewById(R.id.btn_scenic_item);
            }
        }
    }
}
