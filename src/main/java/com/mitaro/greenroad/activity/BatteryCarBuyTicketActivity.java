/*
 * Shows the purchase screen for a battery-car ticket passed in the Intent, with three tabs, a
 * running total and a submit button that leads to payment. initListeners turns the passed ticket
 * into one price row with a count of 1 and creates the first tab's fragment with that row. It also
 * listens for count changes, which refill the static ticketPrices list and rewrite tvTotalPrice.
 * Submitting reads that total back from the TextView, so the listener must have written a positive
 * number first. showTab keeps one fragment per tag in fragments and shows only the selected one,
 * while loadTicketDetail and submitOrder fetch product data from the server and post an order.
 */
package com.mitaro.greenroad.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.mitaro.greenroad.R;
import com.mitaro.greenroad.api.UrlConstants;
import com.mitaro.greenroad.base.BaseActivity;
import com.mitaro.greenroad.bean.BatteryCarBuyTicketResultBean;
import com.mitaro.greenroad.bean.BatteryCarTicketListBean;
import com.mitaro.greenroad.bean.BatteryCarTicketNewBean;
import com.mitaro.greenroad.fragment.BatteryCarBuyTicketTab1Fragment;
import com.mitaro.greenroad.fragment.BatteryCarBuyTicketTab2Fragment;
import com.mitaro.greenroad.fragment.BatteryCarBuyTicketTab3Fragment;
import com.mitaro.greenroad.http.GetRequestBuilder;
import com.mitaro.greenroad.http.PostRequestBuilder;
import com.mitaro.greenroad.http.RequestFactory;
import com.mitaro.greenroad.http.ResponseListener;
import com.mitaro.greenroad.listener.OnPricesChangedListener;
import com.mitaro.greenroad.manager.LoginChecker;
import com.mitaro.greenroad.util.BannerGlideImageLoader;
import com.mitaro.greenroad.util.GreenRoadUtils;
import com.mitaro.greenroad.util.PreferenceHelper;
import com.yanzhenjie.nohttp.rest.Response;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BatteryCarBuyTicketActivity extends BaseActivity {

    @BindView(R.id.header_title)
    TextView headerTitle;
    @BindView(R.id.banner)
    Banner vBanner;

    @BindView(R.id.ll_main_view)
    LinearLayout llMainView;
    @BindView(R.id.tabs)
    TabLayout tabs;
    @BindView(R.id.frame_main)
    FrameLayout frameMain;
    @BindView(R.id.back)
    RelativeLayout back;

    @BindView(R.id.sv_battery)
    ScrollView vSvBattery;
    private String title = "电瓶车购票";

    /**
     * Fragments keyed by tag. showTab adds entries and nothing removes them, so each tab keeps a
     * single instance.
     */
    public Map<String, Fragment> fragments = new HashMap<>();
    private final String tab1Tag = "Tab_1";
    private final String tab2Tag = "Tab_2";
    private final String tab3Tag = "Tab_3";
    private BatteryCarTicketListBean ticketBean;
    @BindView(R.id.tv_ticket_name)
    TextView tvTicketName;
    @BindView(R.id.tv_ticket_price)
    TextView tvTicketPrice;
    @BindView(R.id.rl_mian_view)
    RelativeLayout rlMianView;
    @BindView(R.id.tv_total_price)
    TextView tvTotalPrice;
    @BindView(R.id.iv_title)
    ImageView vIvTitle;
    @BindView(R.id.tv_ticket_info)
    TextView tvTicketInfo;
    /**
     * Static, so every instance shares it and it outlives this screen. The price listener fills it
     * and buildOrderBean reads it.
     */
    public static List<BatteryCarTicketNewBean.DataBean.PricesBean> ticketPrices = new ArrayList<>();
    /**
     * Price rows handed to the first tab's fragment when that fragment is created.
     */
    private List<BatteryCarTicketNewBean.DataBean.PricesBean> prices = new ArrayList<>();
    private String url;
    private String id;
    public String descriptionUrl;
    public String informationUrl;
    private String ticketName;
    private String price;
    private String ticketId;
    private String ticketCode;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_battery_car_buy_ticket;
    }

    @Override
    protected void initViews() {
        headerTitle.setText(title);
        id = getIntent().getStringExtra("id");
        url = getIntent().getStringExtra("url");
        // The "Ticket" extra is required, because initListeners reads its id, name and price.
        ticketBean = (BatteryCarTicketListBean) getIntent().getSerializableExtra("Ticket");
        ticketBean.toString();
    }

    @Override
    protected void initData() {
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // Tab positions 0 to 2 map to tab1Tag through tab3Tag; any other position is ignored.
        tabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                switch (tab.getPosition()) {
                    case 0:
                        showTab(tab1Tag);
                        break;
                    case 1:
                        showTab(tab2Tag);
                        break;
                    case 2:
                        showTab(tab3Tag);
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    @Override
    protected void initListeners() {

        ticketId = ticketBean.getId();
        ticketName = ticketBean.getName();
        price = ticketBean.getPrice();
        // Tabs 2 and 3 receive whatever these strings hold at the moment those fragments are first
        // created.
        descriptionUrl ="";
        informationUrl ="";
        // On this path ticketCode gets the same id as ticketId.
        ticketCode = ticketBean.getId();

        Glide.with(BatteryCarBuyTicketActivity.this).load(Integer.valueOf(R.drawable.ele_title_pic)).centerCrop().crossFade(250).into(vIvTitle);
        tvTicketName.setText("东湖绿道观光车票");
        // Shows the ticket's price string exactly as it arrives, without dividing it by 100.
        tvTicketPrice.setText(""+ticketBean.getPrice());
        List<BatteryCarTicketNewBean.DataBean.PricesBean> lists = new ArrayList<>();
        BatteryCarTicketNewBean.DataBean.PricesBean priceBean = new BatteryCarTicketNewBean.DataBean.PricesBean();
        BatteryCarTicketNewBean.DataBean.PricesBean.UnitPriceBean unitPriceBean
                = new BatteryCarTicketNewBean.DataBean.PricesBean.UnitPriceBean();
        // The ticket's price string goes into priceInCent unchanged and is later multiplied by the
        // count. The total is therefore in the same unit as the ticket price.
        unitPriceBean.setPriceInCent(ticketBean.getPrice());
        priceBean.setHumanTypeId(ticketId);
        priceBean.setUnitPrice(unitPriceBean);
        priceBean.setHumanTypeName(ticketName);
        // Starts at one ticket; the Tab_1 fragment reports later changes through the price
        // listener.
        priceBean.setTicketNum(1);
        prices.add(priceBean);
        // Must run before observeTab1Prices, which looks up the Tab_1 fragment that showTab
        // creates and casts it.
        showTab("Tab_1");
        rlMianView.setVisibility(View.VISIBLE);
        observeTab1Prices();
    }

    /**
     * Whenever the Tab_1 fragment reports its rows, they replace ticketPrices and the total is
     * recomputed as the sum of count × unit price. For example, 2 × "15" plus 1 × "20" gives 50.0,
     * which GreenRoadUtils.roundDouble then rounds to two decimals.
     */
    private void observeTab1Prices() {
        BatteryCarBuyTicketTab1Fragment fragment = (BatteryCarBuyTicketTab1Fragment) fragments.get("Tab_1");
        fragment.setPricesListener(new OnPricesChangedListener() {
            @Override
            public void onPricesChanged(List<BatteryCarTicketNewBean.DataBean.PricesBean> prices) {
                ticketPrices.clear();
                ticketPrices.addAll(prices);

                double price = 0d;
                for (BatteryCarTicketNewBean.DataBean.PricesBean p : prices) {
                    price += p.getTicketNum() * Double.parseDouble(p.getUnitPrice().getPriceInCent());
                    // Each pass overwrites the count, so ticketBean ends up holding the last row's
                    // count.
                    ticketBean.setCount(p.getTicketNum());
                }
                tvTotalPrice.setText(String.valueOf(GreenRoadUtils.roundDouble(price, 2)));
            }
        });
    }

    @Override
    protected String getPageName() {
        return title;
    }

    /**
     * First recovers any fragments the FragmentManager restored under each tag, so none is added
     * twice after recreation. It then creates the requested fragment if it is still missing and
     * adds it to frame_main under its tag. Finally it shows that fragment and hides every other
     * one, each change in its own committed transaction.
     */
    public void showTab(String tabTag) {
        for (String tag : new String[]{tab1Tag, tab2Tag, tab3Tag}) {
            if (!fragments.containsKey(tag)) {
                Fragment restored = getSupportFragmentManager().findFragmentByTag(tag);
                if (restored != null) {
                    fragments.put(tag, restored);
                }
            }
        }
        Fragment fragment = fragments.get(tabTag);
        if (fragment == null) {
            if (tabTag.equals("Tab_1")) {
                // The Tab_1 fragment takes prices only when it is created. Later changes to prices
                // do not reach a fragment that already exists, because it is built only once.
                if (prices != null)
                    fragment = new BatteryCarBuyTicketTab1Fragment(prices);
            } else if (tabTag.equals("Tab_2")) {
                fragment = new BatteryCarBuyTicketTab2Fragment(descriptionUrl);
            } else if (tabTag.equals("Tab_3")) {
                fragment = new BatteryCarBuyTicketTab3Fragment(informationUrl);
            }
            fragments.put(tabTag, fragment);
            getSupportFragmentManager().beginTransaction().add(R.id.frame_main, fragment, tabTag).commit();
        }
        for (String key : fragments.keySet()) {
            if (tabTag == key) {
                getSupportFragmentManager().beginTransaction().show(fragments.get(key)).commit();
            } else {
                getSupportFragmentManager().beginTransaction().hide(fragments.get(key)).commit();
            }
        }

    }


    private void initBanner(List<String> urls) {
        //设置图片加载器
        vBanner.setImageLoader(new BannerGlideImageLoader());
        //设置图片集合
        vBanner.setImages(urls);
        //banner设置方法全部调用完毕时最后调用
        vBanner.start();
        vBanner.setVisibility(View.VISIBLE);
        vBanner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
            }
        });
    }


    private void loadTicketDetail() {

        // GET request for the product whose id is appended to the base URL; a cached response is
        // allowed.
        GetRequestBuilder request = RequestFactory.newGet(hostActivity, UrlConstants.thirdPartyProductGetUrl + id);
        request.setAllowCache(true);
        request.execute(BatteryCarTicketNewBean.class, new ResponseListener<BatteryCarTicketNewBean>() {
            @Override
            public void onResponse(Response<BatteryCarTicketNewBean> response) {
                ticketId = response.get().getData().getId();
                ticketName = response.get().getData().getName();
                // On this path price holds the product's intro text, and buildOrderBean sends it
                // as intro.
                price = response.get().getData().getIntro();
                descriptionUrl = response.get().getData().getDescriptionUrl();
                informationUrl = response.get().getData().getInformationUrl();
                ticketCode = response.get().getData().getTicketId();

                tvTicketName.setText(ticketName);
                // The lowest price arrives in cents and is shown in whole units, e.g. "1500" →
                // 15.0.
                tvTicketPrice.setText(""+Float.parseFloat(response.get().getData().getLowest().getPriceInCent())/100);

                List<String> lists = new ArrayList<>();
                lists.addAll(response.get().getData().getImageUrls());
                initBanner(lists);

                // prices is replaced before showTab, so a Tab_1 fragment created here receives the
                // fetched rows.
                prices = response.get().getData().getPrices();
                showTab("Tab_1");
                rlMianView.setVisibility(View.VISIBLE);
                observeTab1Prices();
            }
        });
    }

    @OnClick({R.id.ll_submit,
            R.id.back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_submit:
                // Reads the total back from the screen, so the text must parse as a number. A
                // total of zero or less shows the empty-order toast instead of buying.
                double price = Double.parseDouble(tvTotalPrice.getText().toString());
                if (price > 0) {
                    buyTicket();
                } else {
                    showToastText("订单不能为空");
                }
                break;
            case R.id.back:
                finish();
                break;
        }
    }

    private void buyTicket() {
        // Continues only when checkLoginWithDialog returns true.
        if (LoginChecker.getInstance().checkLoginWithDialog(BatteryCarBuyTicketActivity.this, null)) {
            Bundle bundle = new Bundle();
            // Overwrites the ticket's price with the displayed total before passing it on, so
            // PayBatteryCarActivity receives the total rather than the unit price.
            ticketBean.setPrice(tvTotalPrice.getText().toString().trim());
            bundle.putSerializable("Ticket", ticketBean);
            openActivityWithBundle(bundle,PayBatteryCarActivity.class);
        }
    }

    private void submitOrder() {

        PostRequestBuilder requestBuilder = RequestFactory.newPost(hostActivity, UrlConstants.batteryCarAddOrderUrl);
        requestBuilder.setAllowCache(true);
        requestBuilder.addParam("visitorId", PreferenceHelper.getInstance().getString("visitorId"));
        requestBuilder.addParam("vname", PreferenceHelper.getInstance().getString("nickName"));
        requestBuilder.addParam("mobile", PreferenceHelper.getInstance().getString("mobile"));
        // Today's date formatted as yyyy-MM-dd, followed by a trailing space.
        String currentTime = new SimpleDateFormat("yyyy-MM-dd ").format(System.currentTimeMillis());
        requestBuilder.addParam("startDate", currentTime);
        // The order body is built from whatever ticketPrices holds at this moment.
        requestBuilder.addParam("product", buildOrderBean());
        requestBuilder.execute(BatteryCarBuyTicketResultBean.class, new ResponseListener<BatteryCarBuyTicketResultBean>() {
            @Override
            public void onResponse(Response<BatteryCarBuyTicketResultBean> response) {
                // Only code 0 opens the payment screen; any other code leaves the user on this
                // page.
                if (response.get().getCode()==0){
                    String orderId = response.get().getData().getId();
                    String orderNo = response.get().getData().getOrderNo();
                    float totalPrice = response.get().getData().getTotalPrice();
                    Bundle bundle = new Bundle();
                    bundle.putString("orderId", orderId);
                    bundle.putString("orderNo", orderNo);
                    bundle.putFloat("totalPrice", totalPrice);
                    bundle.putString("ticketName", tvTicketName.getText().toString());
                    openActivityWithBundle(bundle, ElecAlipayActivity.class);
                }
            }
        });

    }

    /**
     * Copies the id, name, intro, URL and ticket code from the fields set by whichever load path
     * ran. It adds one item per ticketPrices row, with the count turned into a string.
     */
    @NonNull
    private OrderBean buildOrderBean() {
        OrderBean orderBean = new OrderBean();
        orderBean.id = ticketId;
        orderBean.name = ticketName;
        orderBean.intro = price;
        orderBean.url = url;
        orderBean.ticketId = ticketCode;

        List<TicketPriceItem> items = new ArrayList<>();
        for (BatteryCarTicketNewBean.DataBean.PricesBean priceBean: ticketPrices) {
            TicketPriceItem item = new TicketPriceItem();
            item.humanTypeId = priceBean.getHumanTypeId();
            item.humanTypeName = priceBean.getHumanTypeName();
            item.priceInCent = priceBean.getUnitPrice().getPriceInCent();
            item.ticketPriceCode = priceBean.getTicketPriceCode();
            item.ticketNum = String.valueOf(priceBean.getTicketNum());
            items.add(item);
        }
        orderBean.items = items;

        return orderBean;
    }

    /**
     * Order payload with product fields plus one TicketPriceItem per price row; every value except
     * items is a string.
     */
    class OrderBean {
        String id;
        String name;
        String intro;
        String url;
        String ticketId;
        List<TicketPriceItem> items;
    }

    class TicketPriceItem {
        String humanTypeId;
        String humanTypeName;
        String priceInCent;
        String ticketPriceCode;
        String ticketNum;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the views and the ll_submit and back clicks once the base onCreate has finished.
        ButterKnife.bind(this);
    }
}
