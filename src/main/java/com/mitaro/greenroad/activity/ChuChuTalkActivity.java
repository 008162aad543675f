/*
 * Runs a chat screen with an assistant called ChuChu. The user types, speaks or taps a preset menu
 * entry, and each request is appended to one shared list of chat items; answers from the
 * recommendation endpoint are appended to the same list and shown in a single RecyclerView. That
 * list holds beans of several classes, and the multi-type adapter picks a row layout by each
 * bean's class, so a reply is shown by adding a bean of a registered class and calling
 * refreshTalkList. Every send path first calls addTimeStampIfNeeded, which reads the stored
 * "talk_time" preference to decide whether a time row goes in before the message. The bottom menu
 * is a ViewPager of four grid pages, linked both ways with a TabLayout; the pages are inflated in
 * initViews and must exist before initListeners fills them.
 */
package com.mitaro.greenroad.activity;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.orhanobut.logger.Logger;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.ui.RecognizerDialogListener;
import com.mitaro.greenroad.R;
import com.mitaro.greenroad.adapter.ViewPagerAdapter;
import com.mitaro.greenroad.adapter.common.LoadMoreAdapter;
import com.mitaro.greenroad.adapter.common.SpaceItemDecoration;
import com.mitaro.greenroad.app.App;
import com.mitaro.greenroad.base.BaseActivity;
import com.mitaro.greenroad.bean.ChuChuTabMenuItemBean;
import com.mitaro.greenroad.bean.chuchu.TalkChuChuMsgBean;
import com.mitaro.greenroad.bean.chuchu.TalkServiceBean;
import com.mitaro.greenroad.bean.chuchu.TalkSuggestBean;
import com.mitaro.greenroad.bean.chuchu.TalkSuggestFoodListBean;
import com.mitaro.greenroad.bean.chuchu.TalkSuggestHotelListBean;
import com.mitaro.greenroad.bean.chuchu.TalkSuggestScenicSpotListBean;
import com.mitaro.greenroad.bean.chuchu.TalkTimeBean;
import com.mitaro.greenroad.bean.chuchu.TalkUserMsgBean;
import com.mitaro.greenroad.bean.chuchu.TalkWeatherBean;
import com.mitaro.greenroad.api.UrlConstants;
import com.mitaro.greenroad.http.RequestFactory;
import com.mitaro.greenroad.util.AnalyticsTracker;
import com.mitaro.greenroad.util.DateUtils;
import com.mitaro.greenroad.util.KeyboardUtil;
import com.mitaro.greenroad.util.PreferenceHelper;
import com.mitaro.greenroad.view.tips.BottomTipBuilder;
import com.mitaro.greenroad.view.tips.BottomTipView;
import com.mitaro.greenroad.view.tips.TipBuilder;
import com.mitaro.greenroad.view.tips.TipCallback;
import com.mitaro.greenroad.x5webview.a.DialogVoiceRecognizer;
import com.mitaro.greenroad.x5webview.a.RecognizerResultParser;
import com.yanzhenjie.nohttp.rest.Response;

import net.idik.lib.slimadapter.viewinjector.IViewInjector;
import net.idik.lib.slimadapter.SlimAdapter;
import net.idik.lib.slimadapter.SlimInjector;

import java.util.ArrayList;
import java.util.List;

/**
 * Bound views come from the layout returned by getLayoutId. The menu pages are plain fields
 * because they are inflated by hand, not bound.
 */
public class ChuChuTalkActivity extends BaseActivity {

    @BindView(R.id.back)
    RelativeLayout back;
    @BindView(R.id.header_title)
    TextView headerTitle;
    @BindView(R.id.rv_talk)
    RecyclerView rvTalk;
    @BindView(R.id.tabs)
    TabLayout tabs;
    @BindView(R.id.vp_menu)
    ViewPager vpMenu;
    private View travelMenuPage; //景区天气 电瓶车 自行车 停车缴费
    private View nearbyMenuPage; // 附近 热门 亲子 郊野 人文生态 娱乐休闲
    private View foodMenuPage;  // 附近 中餐 西餐 小吃快餐 火锅烧烤
    private View hotelMenuPage; //附近 豪华型 经济型 星级 快捷连锁
    @BindView(R.id.btn_chuchu_talk)
    ImageButton btnChuchuTalk;
    @BindView(R.id.bnt_chuchu_menu)
    ImageButton btnChuchuMenu;
    @BindView(R.id.ll_main_menu)
    LinearLayout llMainMenu;
    @BindView(R.id.et_input_msg)
    EditText etInputMsg;
    /**
     * Created in initViews from hostActivity and released in onDestroy. Its dialog is opened on a
     * press of the talk button, and its listener turns recognized speech into a user message.
     */
    private DialogVoiceRecognizer speechHelper;
    /**
     * Holds the text parsed from the latest voice result that had b false. It is kept only so the
     * same string can be logged, shown and sent.
     */
    private String recognizedText;
    /**
     * Used both as the header text and as the name returned by getPageName, so changing it changes
     * both.
     */
    private String titleText = "导游楚楚";
    /**
     * Read from the "tip" intent extra. When it is non-empty, initListeners posts it as the first
     * user message and sends it as a request, as if the user had typed it.
     */
    private String initialTip;

    private LayoutInflater layoutInflater;
    /**
     * Page order here is the ViewPager's page order: index 0 travel, 1 nearby, 2 food, 3 hotel.
     * The two-way listeners tie page index N to tab index N, so the tabs must be declared in the
     * same order.
     */
    private List<View> pageViews = new ArrayList<>();
    /**
     * Built and attached in initListeners. Until then it is null, so refreshTalkList must not run
     * earlier.
     */
    private SlimAdapter talkAdapter;
    /**
     * Single source of chat rows, only ever appended to. Each element's class selects one of the
     * layouts registered on talkAdapter; an object of an unregistered class has no layout to bind
     * to.
     */
    private List<Object> talkItems = new ArrayList<>();
    /**
     * One shared decoration instance for every scenic-spot row. Because it is the same object each
     * time, the bind code can remove it before adding it and a recycled row never ends up with the
     * spacing applied twice.
     */
    private final SpaceItemDecoration scenicSpotDecoration = new SpaceItemDecoration(1, 3);

    @Override
    protected int getLayoutId() {
        return R.layout.activity_chu_chu_talk;
    }

    @Override
    protected void initViews() {
        // The header shows the same fixed title that getPageName reports.
        headerTitle.setText(titleText);
        // A missing extra gives null. TextUtils.isEmpty in initListeners treats null and "" alike,
        // so both skip the automatic first message.
        initialTip = getIntent().getStringExtra("tip");
        // Made here rather than in initData because initData registers its listener on this object
        // and would fail on null.
        speechHelper = new DialogVoiceRecognizer(hostActivity);
        // Must run before initListeners, whose four init*Menu methods look up views inside the
        // pages inflated here.
        initPagers();
    }

    private void initPagers() {
        // Pages are inflated with a null parent because the ViewPager adapter adds them itself.
        // With no parent, any layout params on each page's root element are not applied.
        layoutInflater = LayoutInflater.from(this);
        travelMenuPage = layoutInflater.inflate(R.layout.page_item_1, null);
        nearbyMenuPage = layoutInflater.inflate(R.layout.page_item_2, null);
        foodMenuPage = layoutInflater.inflate(R.layout.page_item_3, null);
        hotelMenuPage = layoutInflater.inflate(R.layout.page_item_4, null);
        pageViews.add(travelMenuPage);
        pageViews.add(nearbyMenuPage);
        pageViews.add(foodMenuPage);
        pageViews.add(hotelMenuPage);

        // ViewPagerAdapter receives the page list whose order is fixed just above.
        vpMenu.setAdapter(new ViewPagerAdapter(pageViews));
        // Pager swipes move the tab indicator, and the next line makes tab taps move the pager.
        // Both are needed so that either control keeps the other in step.
        vpMenu.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabs));
        tabs.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(vpMenu));
    }

    @Override
    protected void initData() {
        // Back only finishes the activity. Clearing "talk_time" happens in onDestroy.
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        btnChuchuMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The menu button toggles the menu. Hiding is immediate, but showing first closes
                // the soft keyboard.
                if (llMainMenu.getVisibility() == View.VISIBLE) {
                    llMainMenu.setVisibility(View.GONE);
                } else {
                    KeyboardUtil.hideKeyboard(etInputMsg, hostActivity);

                    // The 150 ms delay shows the menu after the keyboard has begun to close,
                    // instead of in the same frame, so the two are not laid out together. The
                    // Handler is created on the UI thread here, so the Runnable runs there too.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            llMainMenu.setVisibility(View.VISIBLE);
                        }
                    }, 150);
                }
            }
        });

        etInputMsg.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Touching the input box always hides the menu, because the keyboard is about to
                // take its place. Returning false lets the EditText still take focus and open the
                // keyboard.
                llMainMenu.setVisibility(View.GONE);
                return false;
            }
        });
        etInputMsg.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the IME send action posts a message; other editor actions do nothing here.
                // Returning false leaves the default editor handling in place.
                if (actionId == EditorInfo.IME_ACTION_SEND) {
                    // The time row must be appended before the user message so it appears above it
                    // in the list.
                    addTimeStampIfNeeded();
                    talkItems.add(new TalkUserMsgBean(v.getText().toString()));
                    refreshTalkList();
                    sendTalkRequest(v.getText().toString());
                    etInputMsg.setText("");
                }
                return false;
            }
        });

        btnChuchuTalk.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    // Only ACTION_DOWN opens the recognizer dialog, so a single press opens it
                    // once. Returning false leaves other touch handling on the button untouched.
                    case MotionEvent.ACTION_DOWN:
                        speechHelper.showDialog();
                        break;
                }
                return false;
            }
        });

        speechHelper.setDialogListener(new RecognizerDialogListener() {
            @Override
            public void onResult(RecognizerResult recognizerResult, boolean b) {
                // Only results with b false are handled; results with b true are ignored. Each
                // handled result becomes one user message and one request.
                if (!b) {
                    // The recognizer returns a raw result string, and RecognizerResultParser pulls
                    // the spoken text out of it before it is shown or sent.
                    recognizedText = RecognizerResultParser.parseText(recognizerResult.getResultString());
                    Logger.d("onResult = " + recognizedText, new Object[0]);

                    // Same sequence as the typed path: time row, user bubble, refresh, then
                    // request.
                    addTimeStampIfNeeded();
                    talkItems.add(new TalkUserMsgBean(recognizedText));
                    refreshTalkList();
                    sendTalkRequest(recognizedText);
                }
            }

            @Override
            public void onError(SpeechError speechError) {

            }
        });
    }

    @Override
    protected void initListeners() {
        // Each call looks up rv_chuchu_tab_menu inside one page inflated by initPagers, so
        // initViews must have run first.
        initTravelMenu();
        initNearbyMenu();
        initFoodMenu();
        initHotelMenu();

        //talk
        rvTalk.setLayoutManager(new LinearLayoutManager(hostActivity));

        // SlimAdapter chooses a layout by the runtime class of each item in talkItems. Each
        // register call pairs a layout with an injector that fills that layout from one bean
        // class.
        talkAdapter = SlimAdapter.create()
                .register(R.layout.list_chuchu_talk_time, new SlimInjector<TalkTimeBean>() {
                    @Override
                    public void onInject(TalkTimeBean talkTimeBean, IViewInjector injector) {
                        // Formats the millisecond time stored by addTimeStampIfNeeded with the
                        // app's shared time pattern.
                        injector.text(R.id.tv_talk_time, DateUtils.format(talkTimeBean.getTime(), DateUtils.TIME_FORMAT));
                    }
                })
                .register(R.layout.list_chuchu_talk_user_item, new SlimInjector<TalkUserMsgBean>() {
                    @Override
                    public void onInject(TalkUserMsgBean talkUserMsgBean, IViewInjector injector) {
                        injector.text(R.id.tv_msg_info, talkUserMsgBean.getMsg());

                        // The avatar is read from preferences on every bind, so a changed avatar
                        // appears on the next rebind. If loading fails, the default head image is
                        // shown.
                        String avatar = PreferenceHelper.getInstance().getString("avatar");
                        Glide.with((Activity) hostActivity).load(avatar).error(R.drawable.ic_head_portrait_default).into((ImageView) injector.findViewById(R.id.iv_head));
                    }
                })
                .register(R.layout.list_chuchu_talk_chuchu_item, new SlimInjector<TalkChuChuMsgBean>() {
                    @Override
                    public void onInject(TalkChuChuMsgBean talkChuChuMsgBean, IViewInjector injector) {
                        injector.text(R.id.tv_msg_info, talkChuChuMsgBean.getMsg());
                    }
                })
                .register(R.layout.list_chuchu_weather_item, new SlimInjector<TalkWeatherBean>() {
                    @Override
                    public void onInject(TalkWeatherBean talkWeatherBean, IViewInjector injector) {
                        // Weather rows wrap one TalkSuggestBean, the first element of the response
                        // data. The same values fill a summary block and a labelled detail block.
                        TalkSuggestBean talkSuggestBean = talkWeatherBean.getSuggestWeatherBean();

                        injector.text(R.id.tv_current_temp, talkSuggestBean.getCurrent_temp() + "°");
                        injector.text(R.id.tv_weather, talkSuggestBean.getWeather());
                        // The range is shown highest first, joined by a full-width tilde, for
                        // example 30～22.
                        injector.text(R.id.tv_temp, talkSuggestBean.getHighest_temp() + "～" + talkSuggestBean.getLowest_temp());

                        injector.text(R.id.tv_weather2, talkSuggestBean.getWeather());
                        injector.text(R.id.tv_current_temp2, "实时：" + talkSuggestBean.getCurrent_temp() + "°");
                        injector.text(R.id.tv_temp2, "温度：" + talkSuggestBean.getHighest_temp() + "～" + talkSuggestBean.getLowest_temp());
                        injector.text(R.id.tv_wind, "风力：" + talkSuggestBean.getWind());
                        injector.text(R.id.tv_aqi, "空气质量：" + talkSuggestBean.getAqi());
                    }
                })
                .register(R.layout.list_chuchu_suggest, new SlimInjector<TalkSuggestFoodListBean>() {
                    @Override
                    public void onInject(final TalkSuggestFoodListBean talkSuggestFoodListBean, IViewInjector injector) {
                        // Every bind builds a new horizontal layout manager and a new adapter for
                        // the nested list. A recycled row therefore shows only the current bean's
                        // items.
                        RecyclerView rvSuggest = (RecyclerView) injector.findViewById(R.id.rv_suggest);
                        LinearLayoutManager manager = new LinearLayoutManager(hostActivity);
                        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
                        rvSuggest.setLayoutManager(manager);
                        LoadMoreAdapter<TalkSuggestBean> suggestAdapter = new LoadMoreAdapter<TalkSuggestBean>(R.layout.list_chuchu_suggest_item, talkSuggestFoodListBean.getSuggestFoodBeanList()) {
                            @Override
                            protected void convert(com.chad.library.adapter.base.BaseViewHolder helper, TalkSuggestBean item) {
                                Glide.with(mContext).load(item.getPic()).error(R.drawable.green_road_bg_260_180).into((ImageView) helper.getView(R.id.iv_suggest_img));
                                helper.setText(R.id.tv_shop_name, item.getName());
                                // Distance is shown in metres exactly as the server sends it, with
                                // no conversion.
                                helper.setText(R.id.tv_distance, "距您" + item.getDistance() + "m");
                                // Food cards show the average price per person, while hotel cards
                                // below show a lowest price.
                                helper.setText(R.id.tv_price, "¥" + item.getAvg_price() + "/人");
                            }
                        };

                        suggestAdapter.setOnItemClickListener(new com.chad.library.adapter.base.BaseQuickAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(com.chad.library.adapter.base.BaseQuickAdapter baseQuickAdapter, View view, int i) {
                                Bundle bundle = new Bundle();
                                // Position i indexes the same list that was given to the adapter,
                                // so the shop id passed as "issueid" belongs to the tapped card.
                                bundle.putString("issueid", talkSuggestFoodListBean.getSuggestFoodBeanList().get(i).getShopid());
                                openActivityWithBundle(bundle, FoodDetailActivity.class);
                            }
                        });
                        rvSuggest.setAdapter(suggestAdapter);
                    }
                })
                .register(R.layout.list_chuchu_suggest, new SlimInjector<TalkSuggestHotelListBean>() {
                    @Override
                    public void onInject(final TalkSuggestHotelListBean talkSuggestHotelListBean, IViewInjector injector) {
                        RecyclerView rvSuggest = (RecyclerView) injector.findViewById(R.id.rv_suggest);
                        LinearLayoutManager manager = new LinearLayoutManager(hostActivity);
                        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
                        rvSuggest.setLayoutManager(manager);
                        // Same structure as the food list, but it reads the image, price and id
                        // from the hotel fields of TalkSuggestBean.
                        LoadMoreAdapter<TalkSuggestBean> suggestAdapter = new LoadMoreAdapter<TalkSuggestBean>(R.layout.list_chuchu_suggest_item, talkSuggestHotelListBean.getSuggestHotelBeanList()) {
                            @Override
                            protected void convert(com.chad.library.adapter.base.BaseViewHolder helper, TalkSuggestBean item) {
                                Glide.with(mContext).load(item.getImg()).error(R.drawable.green_road_bg_260_180).into((ImageView) helper.getView(R.id.iv_suggest_img));
                                helper.setText(R.id.tv_shop_name, item.getName());
                                helper.setText(R.id.tv_distance, "距您" + item.getDistance() + "m");
                                // The hotel price is a starting price, shown as ¥ plus the value
                                // plus a trailing "from" suffix.
                                helper.setText(R.id.tv_price, "¥" + item.getLowest_price() + "起");
                            }
                        };

                        suggestAdapter.setOnItemClickListener(new com.chad.library.adapter.base.BaseQuickAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(com.chad.library.adapter.base.BaseQuickAdapter baseQuickAdapter, View view, int i) {
                                Bundle bundle = new Bundle();
                                // The hotel id goes under the same "issueid" key the food cards
                                // use, but it opens HotelDetailActivity.
                                bundle.putString("issueid", talkSuggestHotelListBean.getSuggestHotelBeanList().get(i).getHotelid());
                                openActivityWithBundle(bundle, HotelDetailActivity.class);
                            }
                        });
                        rvSuggest.setAdapter(suggestAdapter);
                    }
                })
                .register(R.layout.list_chuchu_scenic_spot, new SlimInjector<TalkSuggestScenicSpotListBean>() {
                    @Override
                    public void onInject(final TalkSuggestScenicSpotListBean talkSuggestScenicSpotListBean, IViewInjector injector) {
                        RecyclerView rvSuggest = (RecyclerView) injector.findViewById(R.id.rv_scenic_spot);
                        // Unlike food and hotel, scenic spots form a vertical nested list with
                        // item spacing.
                        rvSuggest.setLayoutManager(new LinearLayoutManager(hostActivity));
                        // The removal makes re-binding a recycled row leave exactly one copy of
                        // the decoration.
                        rvSuggest.removeItemDecoration(scenicSpotDecoration);
                        rvSuggest.addItemDecoration(scenicSpotDecoration);
                        LoadMoreAdapter<TalkSuggestBean> suggestAdapter = new LoadMoreAdapter<TalkSuggestBean>(R.layout.list_chuchu_scenic_spot_item, talkSuggestScenicSpotListBean.getSuggestScenicSpotBeanList()) {
                            @Override
                            protected void convert(com.chad.library.adapter.base.BaseViewHolder helper, TalkSuggestBean item) {
                                Glide.with(mContext).load(item.getInfoimage()).error(R.drawable.green_road_bg_260_180).into((ImageView) helper.getView(R.id.iv_ss_img));
                                helper.setText(R.id.tv_name, item.getTitle());
                                helper.setText(R.id.tv_address, item.getAddress());
                                // The server gives distance as a string of metres. Integer
                                // division truncates it to whole kilometres, so "5400" shows 5km
                                // and "800" shows 0km.
                                helper.setText(R.id.tv_distance, "距离" + Integer.parseInt(item.getDistance()) / 1000 + "km");
                            }
                        };
                        suggestAdapter.setOnItemClickListener(new com.chad.library.adapter.base.BaseQuickAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(com.chad.library.adapter.base.BaseQuickAdapter baseQuickAdapter, View view, int i) {
                                Bundle bundle = new Bundle();
                                // Scenic detail pages take the id under "infoId", not the
                                // "issueid" key used by food and hotel.
                                bundle.putString("infoId", talkSuggestScenicSpotListBean.getSuggestScenicSpotBeanList().get(i).getInfoid());
                                openActivityWithBundle(bundle, ScenicDetailNewActivity.class);
                            }
                        });

                        // A footer below the spot cards opens the full list. It passes infotypeid
                        // 0 and the scenic-spot title to CommonAmuseActivity.
                        View view = LayoutInflater.from(hostActivity).inflate(R.layout.list_chuchu_scenic_spot_footer_view, null);
                        view.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Bundle bundle = new Bundle();
                                bundle.putInt("infotypeid", 0);
                                bundle.putString("infotypetitle", "景点");
                                openActivityWithBundle(bundle, CommonAmuseActivity.class);
                            }
                        });
                        // The footer is added to the fresh adapter on each bind, so a recycled row
                        // carries one footer, not an accumulating set.
                        suggestAdapter.addFooterView(view);
                        rvSuggest.setAdapter(suggestAdapter);

                    }
                })
                .register(R.layout.list_chuchu_service_item, new SlimInjector<TalkServiceBean>() {
                    @Override
                    public void onInject(final TalkServiceBean serviceBean, IViewInjector injector) {
                        // The click listener is attached on each bind and captures that bind's
                        // serviceBean, so a recycled row opens the page for its current type.
                        injector.clicked(R.id.ll_main_view, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Bundle bundle = new Bundle();
                                // The service type and infotypeid values are not the same: 1 maps
                                // to 3, 2 to 2, and 3 to 1. Any other type leaves the bundle
                                // empty, and CommonListActivity still opens.
                                switch (serviceBean.getServiceType()) {
                                    case 1:
                                        bundle.putInt("infotypeid", 3);
                                        bundle.putString("infotypetitle", "附近游览车站点");
                                        break;
                                    case 2:
                                        bundle.putInt("infotypeid", 2);
                                        bundle.putString("infotypetitle", "附近自行车站点");
                                        break;
                                    case 3:
                                        bundle.putInt("infotypeid", 1);
                                        bundle.putString("infotypetitle", "附近的停车场");
                                        break;
                                }
                                openActivityWithBundle(bundle, CommonListActivity.class);
                            }
                        });

                        // Types 1 to 3 choose the icon and the call-to-action line for the card.
                        // The same numbers are created by the travel menu.
                        switch (serviceBean.getServiceType()) {
                            case 1:
                                injector.image(R.id.iv_service_img, R.drawable.ic_chuchu_dianpinche);
                                injector.text(R.id.tv_info, "点击线上购买电瓶车车票");
                                break;
                            case 2:
                                injector.image(R.id.iv_service_img, R.drawable.ic_chuchu_bic);
                                injector.text(R.id.tv_info, "点击线上租赁自行车");
                                break;
                            case 3:
                                injector.image(R.id.iv_service_img, R.drawable.ic_chuchu_parking);
                                injector.text(R.id.tv_info, "点击线上交停车费");
                                break;
                        }
                    }
                });

        // Attaching before the first updateData gives the list an adapter at once, even while
        // talkItems is empty.
        talkAdapter.attachTo(new RecyclerView[]{rvTalk});
        // talkItems is passed here once; later changes to it are shown by notifyDataSetChanged in
        // refreshTalkList.
        talkAdapter.updateData(talkItems);

        // A non-empty tip from the intent is treated as the user's first message: time row, user
        // bubble, then the request.
        if (!TextUtils.isEmpty(initialTip)) {
            addTimeStampIfNeeded();
            talkItems.add(new TalkUserMsgBean(initialTip));
            sendTalkRequest(initialTip);
        }

        // Called last, so the tip targets (the input box and the menu) already have their
        // listeners and content.
        showGuideTips();
    }

    private void showGuideTips() {
        // The "tips_2" flag means the two-step guide is shown at most once per install. A missing
        // value reads as false, so the guide shows on the first visit.
        boolean tipsFlag = PreferenceHelper.getInstance().getBoolean("tips_2");
        if (!tipsFlag) {
            // The first step points at the input box. Its button text leads on to the second step.
            BottomTipView tipView = new BottomTipBuilder(hostActivity)
                    .setTarget(etInputMsg)
                    .setTitle("在这里聊天或语音调戏楚楚哦~")
                    .setTitleColor(Color.WHITE)
                    .setTitleSize(30)
                    .setDelay(0)
                    .setBackgroundColor(Color.parseColor("#000000"))
                    .setBackgroundAlpha(200)
                    .setButtonText("下一步")
                    .build();
            tipView.show(hostActivity);

            // The second tip, aimed at the menu bar, is built only when the first is dismissed, so
            // the two never overlap.
            tipView.setCallback(new TipCallback() {
                @Override
                public void onDismiss() {
                    new TipBuilder(hostActivity)
                            .setTarget(llMainMenu)
                            .setTitle("楚楚的专职常用功能在这里哦~")
                            .setTitleColor(Color.WHITE)
                            .setTitleSize(30)
                            .setDelay(0)
                            .setBackgroundColor(Color.parseColor("#000000"))
                            .setBackgroundAlpha(200)
                            .setButtonText("试一试")
                            .build()
                            .show(hostActivity);
                }
            });

            // The flag is saved right after the first tip is shown, not after the tour ends, so
            // leaving midway still counts as seen.
            PreferenceHelper.getInstance().putBoolean("tips_2", true);

        }
    }

    @Override
    protected String getPageName() {
        // Reports the same title that the header displays.
        return titleText;
    }

    /**
     * Fills the travel page with four service entries laid out in a 5-column grid, so all four fit
     * on one row.
     */
    private void initTravelMenu() {
        RecyclerView rvTabMenu = (RecyclerView) travelMenuPage.findViewById(R.id.rv_chuchu_tab_menu);
        rvTabMenu.setLayoutManager(new GridLayoutManager(hostActivity, 5));

        List<ChuChuTabMenuItemBean> menuList = new ArrayList<>();
        menuList.add(new ChuChuTabMenuItemBean("景区天气", R.drawable.ic_chuchu_menu_tianqi));
        menuList.add(new ChuChuTabMenuItemBean("电瓶车", R.drawable.ic_chuchu_menu_dianche));
        menuList.add(new ChuChuTabMenuItemBean("自行车", R.drawable.ic_chuchu_menu_bic));
        menuList.add(new ChuChuTabMenuItemBean("停车缴费", R.drawable.ic_chuchu_menu_jiaofei));
        LoadMoreAdapter<ChuChuTabMenuItemBean> tabMenuAdapter = new LoadMoreAdapter<ChuChuTabMenuItemBean>(R.layout.page_menu_item, menuList) {
            @Override
            protected void convert(com.chad.library.adapter.base.BaseViewHolder helper, ChuChuTabMenuItemBean item) {
                helper.setImageResource(R.id.iv_menu_img, item.getImg());
                helper.setText(R.id.tv_menu_name, item.getName());

                // A final copy lets the anonymous click listener capture this row's item, since
                // convert runs again for each bound row.
                final ChuChuTabMenuItemBean menuItem = item;
                helper.getView(R.id.ll_main_menu).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        addTimeStampIfNeeded();
                        // Items are matched by their display name, so renaming an entry in
                        // menuList without changing it here makes the tap add only a time row.
                        // Weather is the only entry that calls the server; the other three answer
                        // locally with a canned reply and a service card whose type matches the
                        // switch in the service injector.
                        if (menuItem.getName().equals("景区天气")) {
                            talkItems.add(new TalkUserMsgBean("今天天气怎么样"));
                            sendTalkRequest("今天天气怎么样");
                        } else if (menuItem.getName().equals("电瓶车")) {
                            talkItems.add(new TalkUserMsgBean("我要买东湖电瓶车车票"));
                            talkItems.add(new TalkChuChuMsgBean("为您打开电瓶车购票页面"));
                            talkItems.add(new TalkServiceBean(1));
                        } else if (menuItem.getName().equals("自行车")) {
                            talkItems.add(new TalkUserMsgBean("我要租自行车"));
                            talkItems.add(new TalkChuChuMsgBean("为您打开自行车租车页面"));
                            talkItems.add(new TalkServiceBean(2));
                        } else if (menuItem.getName().equals("停车缴费")) {
                            talkItems.add(new TalkUserMsgBean("我要交停车费"));
                            talkItems.add(new TalkChuChuMsgBean("为您打开停车缴费页面"));
                            talkItems.add(new TalkServiceBean(3));
                        }
                        // Refresh comes after all local rows are added, so one notify shows the
                        // request, the reply and the card together.
                        refreshTalkList();
                    }
                });
            }
        };
        rvTabMenu.setAdapter(tabMenuAdapter);
    }

    /**
     * Fills the nearby page with six scenic-spot query entries, all routed to the server.
     */
    private void initNearbyMenu() {
        RecyclerView rvTabMenu = (RecyclerView) nearbyMenuPage.findViewById(R.id.rv_chuchu_tab_menu);
        rvTabMenu.setLayoutManager(new GridLayoutManager(hostActivity, 5));

        List<ChuChuTabMenuItemBean> menuList = new ArrayList<>();
        menuList.add(new ChuChuTabMenuItemBean("附近", R.drawable.ic_chuchu_menu_fujin));
        menuList.add(new ChuChuTabMenuItemBean("热门", R.drawable.ic_chuchu_menu_hot));
        menuList.add(new ChuChuTabMenuItemBean("亲子", R.drawable.ic_chuchu_menu_qinzi));
        menuList.add(new ChuChuTabMenuItemBean("郊野", R.drawable.ic_chuchu_menu_jiaoye));
        menuList.add(new ChuChuTabMenuItemBean("人文生态", R.drawable.ic_chuchu_menu_renwen));
        menuList.add(new ChuChuTabMenuItemBean("娱乐休闲", R.drawable.ic_chuchu_menu_xiuxian));
        LoadMoreAdapter<ChuChuTabMenuItemBean> tabMenuAdapter = new LoadMoreAdapter<ChuChuTabMenuItemBean>(R.layout.page_menu_item, menuList) {
            @Override
            protected void convert(com.chad.library.adapter.base.BaseViewHolder helper, ChuChuTabMenuItemBean item) {
                helper.setImageResource(R.id.iv_menu_img, item.getImg());
                helper.setText(R.id.tv_menu_name, item.getName());

                final ChuChuTabMenuItemBean menuItem = item;
                helper.getView(R.id.ll_main_menu).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        addTimeStampIfNeeded();
                        // Starts empty, so a name not matched below sends an empty query and adds
                        // no user bubble.
                        String sendText = "";
                        if (menuItem.getName().equals("附近")) {
                            sendText = "附近有什么景点";
                            talkItems.add(new TalkUserMsgBean("附近有什么景点"));
                            // Only the "nearby" entry adds a local reply line, because a
                            // ScenicList response adds a card with no text bubble of its own.
                            talkItems.add(new TalkChuChuMsgBean("为你推荐距离你最近的东湖绿道景点"));
                        } else if (menuItem.getName().equals("热门")) {
                            sendText = "附近有哪些热门的景点";
                            talkItems.add(new TalkUserMsgBean("附近有哪些热门的景点"));
                        } else if (menuItem.getName().equals("亲子")) {
                            sendText = "附近有哪些适合亲子游的地方";
                            talkItems.add(new TalkUserMsgBean("附近有哪些适合亲子游的地方"));
                        } else if (menuItem.getName().equals("郊野")) {
                            sendText = "附近有哪些适合郊野游玩的地方";
                            talkItems.add(new TalkUserMsgBean("附近有哪些适合郊野游玩的地方"));
                        } else if (menuItem.getName().equals("人文生态")) {
                            sendText = "附近有哪些人文景点";
                            talkItems.add(new TalkUserMsgBean("附近有哪些人文景点"));
                        } else if (menuItem.getName().equals("娱乐休闲")) {
                            sendText = "附近有哪些适合娱乐休闲的地方";
                            talkItems.add(new TalkUserMsgBean("附近有哪些适合娱乐休闲的地方"));
                        }
                        // Here the request is sent before the refresh, while the typed, food and
                        // hotel paths refresh first. The rows for the user's message are already
                        // in talkItems either way.
                        sendTalkRequest(sendText);
                        refreshTalkList();
                    }
                });
            }
        };
        rvTabMenu.setAdapter(tabMenuAdapter);
    }

    /**
     * Fills the food page with five restaurant query entries. Each maps to a fixed sentence whose
     * answer type the response handler turns into a food list.
     */
    private void initFoodMenu() {
        RecyclerView rvTabMenu = (RecyclerView) foodMenuPage.findViewById(R.id.rv_chuchu_tab_menu);
        rvTabMenu.setLayoutManager(new GridLayoutManager(hostActivity, 5));

        List<ChuChuTabMenuItemBean> menuList = new ArrayList<>();
        menuList.add(new ChuChuTabMenuItemBean("附近", R.drawable.ic_chuchu_menu_fujin));
        menuList.add(new ChuChuTabMenuItemBean("中餐", R.drawable.ic_chuchu_menu_zhongcan));
        menuList.add(new ChuChuTabMenuItemBean("西餐", R.drawable.ic_chuchu_menu_xican));
        menuList.add(new ChuChuTabMenuItemBean("小吃快餐", R.drawable.ic_chuchu_menu_kfc));
        menuList.add(new ChuChuTabMenuItemBean("火锅烧烤", R.drawable.ic_chuchu_menu_huoguo));

        LoadMoreAdapter<ChuChuTabMenuItemBean> tabMenuAdapter = new LoadMoreAdapter<ChuChuTabMenuItemBean>(R.layout.page_menu_item, menuList) {
            @Override
            protected void convert(com.chad.library.adapter.base.BaseViewHolder helper, ChuChuTabMenuItemBean item) {
                helper.setImageResource(R.id.iv_menu_img, item.getImg());
                helper.setText(R.id.tv_menu_name, item.getName());

                final ChuChuTabMenuItemBean menuItem = item;
                helper.getView(R.id.ll_main_menu).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        addTimeStampIfNeeded();
                        String sendText = "";
                        if (menuItem.getName().equals("附近")) {
                            sendText = "附近有什么餐厅";
                        } else if (menuItem.getName().equals("中餐")) {
                            sendText = "东湖绿道周围有哪些好的中餐餐厅";
                        } else if (menuItem.getName().equals("西餐")) {
                            sendText = "东湖绿道周围有哪些好的西餐餐厅";
                        } else if (menuItem.getName().equals("小吃快餐")) {
                            sendText = "东湖绿道周围有哪些好吃的快餐小吃";
                        } else if (menuItem.getName().equals("火锅烧烤")) {
                            sendText = "东湖绿道周围有哪些好吃的火锅烧烤";
                        }
                        // Unlike the nearby menu, the user bubble is added after the match, so an
                        // unmatched name still adds an empty bubble.
                        talkItems.add(new TalkUserMsgBean(sendText));
                        refreshTalkList();
                        sendTalkRequest(sendText);
                    }
                });
            }
        };
        rvTabMenu.setAdapter(tabMenuAdapter);
    }

    /**
     * Fills the hotel page with five hotel query entries, in the same pattern as the food menu.
     */
    private void initHotelMenu() {
        RecyclerView rvTabMenu = (RecyclerView) hotelMenuPage.findViewById(R.id.rv_chuchu_tab_menu);
        rvTabMenu.setLayoutManager(new GridLayoutManager(hostActivity, 5));

        List<ChuChuTabMenuItemBean> menuList = new ArrayList<>();
        menuList.add(new ChuChuTabMenuItemBean("附近", R.drawable.ic_chuchu_menu_fujin));
        menuList.add(new ChuChuTabMenuItemBean("豪华型", R.drawable.ic_chuchu_menu_haohua));
        menuList.add(new ChuChuTabMenuItemBean("经济型", R.drawable.ic_chuchu_menu_jinji));
        menuList.add(new ChuChuTabMenuItemBean("星级", R.drawable.ic_chuchu_menu_xingji));
        menuList.add(new ChuChuTabMenuItemBean("快捷连锁", R.drawable.ic_chuchu_menu_kuaijie));

        LoadMoreAdapter<ChuChuTabMenuItemBean> tabMenuAdapter = new LoadMoreAdapter<ChuChuTabMenuItemBean>(R.layout.page_menu_item, menuList) {
            @Override
            protected void convert(com.chad.library.adapter.base.BaseViewHolder helper, ChuChuTabMenuItemBean item) {
                helper.setImageResource(R.id.iv_menu_img, item.getImg());
                helper.setText(R.id.tv_menu_name, item.getName());

                final ChuChuTabMenuItemBean menuItem = item;
                helper.getView(R.id.ll_main_menu).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        addTimeStampIfNeeded();
                        String sendText = "";
                        if (menuItem.getName().equals("附近")) {
                            sendText = "附近有什么酒店";
                        } else if (menuItem.getName().equals("豪华型")) {
                            sendText = "东湖绿道周围有哪些豪华型酒店";
                        } else if (menuItem.getName().equals("经济型")) {
                            sendText = "东湖绿道周围有哪些经济型酒店";
                        } else if (menuItem.getName().equals("星级")) {
                            sendText = "东湖绿道周围有哪些好的星级酒店";
                        } else if (menuItem.getName().equals("快捷连锁")) {
                            sendText = "东湖绿道周围有哪些比较好的快捷连锁酒店";
                        }
                        // The user bubble shows the full query sentence, not the short menu label
                        // that was tapped.
                        talkItems.add(new TalkUserMsgBean(sendText));
                        refreshTalkList();
                        sendTalkRequest(sendText);
                    }
                });
            }
        };
        rvTabMenu.setAdapter(tabMenuAdapter);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // The recognizer is released after super.onDestroy. The null check covers a destroy that
        // happens before initViews has created it.
        super.onDestroy();

        //销毁会话
        if (speechHelper != null) {
            speechHelper.release();
        }

        // Clearing the stored time makes the first message of the next chat session always get a
        // time row, because now minus 0 is far above five minutes.
        PreferenceHelper.getInstance().putLong("talk_time", 0L);
    }

    private void refreshTalkList() {
        // The whole list is redrawn because rows are appended in groups of up to three at once.
        talkAdapter.notifyDataSetChanged();
        // Scrolls to the last row so the newest message or card is visible. The count includes
        // every row in talkItems.
        rvTalk.scrollToPosition(talkAdapter.getItemCount() - 1);
    }

    // adds a time label when at least five minutes have passed since the last message
    private void addTimeStampIfNeeded() {
        PreferenceHelper preferenceHelper = PreferenceHelper.getInstance();

        // The value is shared through preferences rather than a field, and onDestroy resets it to
        // 0, so only messages within one chat screen are compared.
        long lastLoginTime = preferenceHelper.getLong("talk_time", 0L);
        long now = System.currentTimeMillis();
        // The threshold is 300000 ms. If the last message was at 10:00:00, a message at 10:04:59
        // (299000 ms later) gets no row, while one at 10:05:00 does.
        if (now - lastLoginTime >= 5 * 60 * 1000) {
            talkItems.add(new TalkTimeBean(now));
        }
        // The stored time is updated on every message, even when no row is added, so the five
        // minutes count from the latest message, not from the latest time row.
        preferenceHelper.putLong("talk_time", now);
    }

    private void sendTalkRequest(String talkTxt) {
        // Every query goes to the same recommendation endpoint; the server's reply type, not the
        // query, decides which card is added.
        RequestFactory.newPost(hostActivity, UrlConstants.recommendAskUrl)
                .addParam("distinct_id", PreferenceHelper.getInstance().getString("visitorId"))
                .addParam("time", System.currentTimeMillis())
                .addParam("issue", talkTxt)
                .addParam("location", App.mlongitude + "," + App.mlatitude)
                .addParam("properties", AnalyticsTracker.getDeviceInfo(hostActivity))
                .setAllowCache(true)
                .execute(TalkSuggestBean.class, new com.mitaro.greenroad.http.ResponseListener<TalkSuggestBean>() {
            @Override
            public void onResponse(Response<TalkSuggestBean> response) {
                // Only code 0 with a non-null type is turned into cards. Any other reply shows the
                // server's message text as a ChuChu bubble.
                if (response.get().getCode() == 0 && response.get().getType() != null) {

                    // The type string picks both the reply line and the card class. The five food
                    // types build TalkSuggestFoodListBean and the six hotel types build
                    // TalkSuggestHotelListBean, from the same data list. An unrecognised type adds
                    // nothing but still refreshes.
                    if (response.get().getType().equals("MeishiList")) {
                        talkItems.add(new TalkChuChuMsgBean("为你推荐最近的餐厅"));
                        talkItems.add(new TalkSuggestFoodListBean(response.get().getData()));
                    } else if (response.get().getType().equals("huoguoshaokao_meishi")) {
                        talkItems.add(new TalkChuChuMsgBean("为您推荐附近好吃的火锅烧烤餐厅"));
                        talkItems.add(new TalkSuggestFoodListBean(response.get().getData()));
                    } else if (response.get().getType().equals("zhongcan_meishi")) {
                        talkItems.add(new TalkChuChuMsgBean("为您推荐附近的优质中餐餐厅"));
                        talkItems.add(new TalkSuggestFoodListBean(response.get().getData()));
                    } else if (response.get().getType().equals("xican_meishi")) {
                        talkItems.add(new TalkChuChuMsgBean("为您推荐附近的优质西餐餐厅"));
                        talkItems.add(new TalkSuggestFoodListBean(response.get().getData()));
                    } else if (response.get().getType().equals("xiaochi_meishi")) {
                        talkItems.add(new TalkChuChuMsgBean("为您推荐附近好吃的快餐小吃"));
                        talkItems.add(new TalkSuggestFoodListBean(response.get().getData()));
                    } else if (response.get().getType().equals("HotelList")) {
                        talkItems.add(new TalkChuChuMsgBean("为您推荐附近的酒店"));
                        talkItems.add(new TalkSuggestHotelListBean(response.get().getData()));
                    } else if (response.get().getType().equals("haohua_hotel")) {
                        talkItems.add(new TalkChuChuMsgBean("为您推荐附近的优质豪华型酒店"));
                        talkItems.add(new TalkSuggestHotelListBean(response.get().getData()));
                    } else if (response.get().getType().equals("jingji_hotel")) {
                        talkItems.add(new TalkChuChuMsgBean("为您推荐附近的优质经济型酒店"));
                        talkItems.add(new TalkSuggestHotelListBean(response.get().getData()));
                    } else if (response.get().getType().equals("xingji_hotel")) {
                        talkItems.add(new TalkChuChuMsgBean("为您推荐附近的优质星级酒店"));
                        talkItems.add(new TalkSuggestHotelListBean(response.get().getData()));
                    } else if (response.get().getType().equals("shushi_hotel")) {
                        talkItems.add(new TalkChuChuMsgBean("为推荐附近的优质舒适酒店"));
                        talkItems.add(new TalkSuggestHotelListBean(response.get().getData()));
                    } else if (response.get().getType().equals("kuaijie_hotel")) {
                        talkItems.add(new TalkChuChuMsgBean("为推荐附近的快捷连锁酒店"));
                        talkItems.add(new TalkSuggestHotelListBean(response.get().getData()));
                    } else if (response.get().getType().equals("Weather")) {
                        talkItems.add(new TalkChuChuMsgBean("为您播报天气情况"));
                        // A weather reply uses only the first element of the data list; any others
                        // are ignored.
                        TalkWeatherBean weatherBean = new TalkWeatherBean(response.get().getData().get(0));
                        talkItems.add(weatherBean);
                    } else if (response.get().getType().equals("ScenicList")) {
                        // Scenic results add only the card, with no text line. The nearby menu
                        // supplies its own reply line before the request.
                        talkItems.add(new TalkSuggestScenicSpotListBean(response.get().getData()));
                    }

                    refreshTalkList();
                } else {
                    // On failure the server's message is shown in the assistant's bubble, so the
                    // user always gets a reply row.
                    talkItems.add(new TalkChuChuMsgBean(response.get().getMessage()));
                    refreshTalkList();
                }
            }
        });
    }
}
