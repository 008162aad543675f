/*
 * Builds the app's home screen: a pull-to-refresh container holding an ad banner, a notice line, a
 * rotating life ticker, a four-column menu grid, and a tab strip that drives a ViewPager. Data
 * first comes from JSON cached under "Main_cache", which loadHomeData parses and applies on the
 * main thread. Fresh data then arrives through showBanners from BannerPresenter, which rewrites
 * that cache and refills the same shared lists. Buttons ask for runtime permissions through
 * AndPermission, and the numbered request codes route to the annotated Yes/No methods near the
 * end. Scan results come back through onActivityResult and are dispatched by URI scheme, while
 * QrCodeReceiver turns "action.zxing" broadcasts into a saved QR image.
 */
package com.mitaro.greenroad.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.andview.refreshview.XRefreshView;
import com.mitaro.greenroad.R;
import com.mitaro.greenroad.adapter.common.LoadMoreAdapter;
import com.mitaro.greenroad.activity.CaptureActivity;
import com.mitaro.greenroad.activity.CommonAmuseActivity;
import com.mitaro.greenroad.activity.CommonListActivity;
import com.mitaro.greenroad.activity.EditPreferenceActivity;
import com.mitaro.greenroad.activity.EventDetailActivity;
import com.mitaro.greenroad.activity.GreenRoadLiveActivity;
import com.mitaro.greenroad.activity.GreenRoadNewsActivity;
import com.mitaro.greenroad.activity.HelpActivity;
import com.mitaro.greenroad.activity.LoginActivity;
import com.mitaro.greenroad.activity.MainActivity;
import com.mitaro.greenroad.activity.ScanningTextActivity;
import com.mitaro.greenroad.activity.ScenicDetailNewActivity;
import com.mitaro.greenroad.activity.ScenicSpotTravelActivity;
import com.mitaro.greenroad.activity.SelectBicycleActivity;
import com.mitaro.greenroad.activity.SerchActivity;
import com.mitaro.greenroad.activity.StrategyDetailActivity;
import com.mitaro.greenroad.activity.WebViewActivity;
import com.mitaro.greenroad.api.UrlConstants;
import com.mitaro.greenroad.base.MvpFragment;
import com.mitaro.greenroad.bean.VersionBean;
import com.mitaro.greenroad.bean.common.result.BaseReturn;
import com.mitaro.greenroad.bean.information.result.BannerListAdModel;
import com.mitaro.greenroad.bean.information.result.BannerListBean;
import com.mitaro.greenroad.bean.information.result.BannerListLifeModel;
import com.mitaro.greenroad.bean.information.result.BannerListMenuModel;
import com.mitaro.greenroad.bean.information.result.BannerListRecommendModel;
import com.mitaro.greenroad.contract.HomeContract;
import com.mitaro.greenroad.http.RequestFactory;
import com.mitaro.greenroad.http.ResponseListener;
import com.mitaro.greenroad.manager.LoginChecker;
import com.mitaro.greenroad.presenter.BannerPresenter;
import com.mitaro.greenroad.service.MqttService;
import com.mitaro.greenroad.suspend.FragmentFactory;
import com.mitaro.greenroad.suspend.FragmentViewPager;
import com.mitaro.greenroad.suspend.HorizontalListView;
import com.mitaro.greenroad.suspend.SuspendScrollView;
import com.mitaro.greenroad.suspend.TabItemAdapter;
import com.mitaro.greenroad.suspend.TabPagerAdapter;
import com.mitaro.greenroad.util.ActivityStack;
import com.mitaro.greenroad.util.AppUpdater;
import com.mitaro.greenroad.util.BannerGlideImageLoader;
import com.mitaro.greenroad.util.DialogUtils;
import com.mitaro.greenroad.util.GlideImageHelper;
import com.mitaro.greenroad.util.GreenRoadUtils;
import com.mitaro.greenroad.util.GsonUtils;
import com.mitaro.greenroad.util.PreferenceHelper;
import com.mitaro.greenroad.util.QrCodeUtil;
import com.mitaro.greenroad.util.ToastUtil;
import com.mitaro.greenroad.view.LimitScrollerView;
import com.mitaro.greenroad.view.RefreshHeaderView;
import com.yanzhenjie.nohttp.rest.Response;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.jalnorex.greenwayguide.domain.activity.AMapMainActivity;

import rx.Subscriber;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Acts as both the MVP view for BannerPresenter, through showBanners, showVersion, onFailure and
 * showMessage, and the XRefreshView listener, so refresh callbacks and network results all land on
 * this one object.
 */
public class HomeFragment extends MvpFragment<HomeContract.HomeView, BannerPresenter>implements XRefreshView.XRefreshViewListener, HomeContract.HomeView{
    private RelativeLayout contentLayout;
    /**
     * One-shot guard for the pre-draw listener in adjustPagerHeight: the listener stays attached
     * and runs before every draw, but once this is true it stops resetting the pager height, so
     * later heights set in onPageSelected are kept.
     */
    private boolean layoutApplied = false;
    private RadioGroup tabRadioGroup;

    @BindView(R.id.home_scrollview)
    SuspendScrollView mSuspendScrollView;
    @BindView(R.id.home_banner_header)
    LinearLayout mLinearLayout;
    @BindView(R.id.user)
    HorizontalListView mHorizontalListView;
    @BindView(R.id.scrollview_container)
    LinearLayout mScrollContainer;
    @BindView(R.id.Sup)
    HorizontalListView mSupListView;
    @BindView(R.id.home_viewpager)
    FragmentViewPager mViewPager;
    @BindView(R.id.rv_main_menu)
    RecyclerView rvMainMenu;
    @BindView(R.id.sv_life)
    LimitScrollerView lifeScroller;
    @BindView(R.id.sv_news)
    LimitScrollerView newsScroller;
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.btn_help)
    LinearLayout btnHelp;
    @BindView(R.id.btn_sao)
    LinearLayout btnSao;
    @BindView(R.id.iv_home_type)
    ImageView ivHomeType;
    @BindView(R.id.ll_top)
    LinearLayout llTop;
    @BindView(R.id.notice)
    TextView notice;
    @BindView(R.id.rl_layout)
    RelativeLayout rlLayout;
    @BindView(R.id.rl_search)
    RelativeLayout rlSearch;
    @BindView(R.id.top_bar)
    View topBar;
    @BindView(R.id.xrefreshview)
    XRefreshView xRefreshView;
    private TabItemAdapter tabAdapter;
    private MainActivity mainActivity;
    private LifeScrollerAdapter lifeAdapter, newsAdapter;
    private LoadMoreAdapter<BannerListMenuModel> menuAdapter;
    /**
     * Filled from adList in the same order, so a banner position can be used directly as an index
     * into adList when a banner is clicked.
     */
    private List<String> bannerImageUrls = new ArrayList<>();//首页广告图片地址
    private List<BannerListAdModel> adList = new ArrayList<>();//首页广告列表
    private List<BannerListRecommendModel> recommendList = new ArrayList<>();//首页推荐
    /**
     * Handed to lifeAdapter by reference in setItems, so clearing and refilling it in place
     * changes what the ticker shows without another setItems call.
     */
    private List<BannerListLifeModel> lifeList = new ArrayList<>();//首页实时生活播报
    /**
     * Shared by reference with menuAdapter; it is cleared and refilled in place and then
     * notifyDataSetChanged is called, so assigning a new list here would cut the adapter off from
     * later data.
     */
    private List<BannerListMenuModel> menuList = new ArrayList<>();//首页菜单列表
    private List<BannerListLifeModel> pendingLifeList = new ArrayList<>();
    Unbinder unbinder2;
    /**
     * Request code for CaptureActivity, checked first in onActivityResult; getCAMERAYes is the
     * only place it is used to open a screen for a result.
     */
    private int scanRequestCode = 1;//扫描二维码activity请求码
    private int scrollThreshold = 300;
    /**
     * Index of the selected ViewPager page, written in onPageSelected and read by onRefresh to
     * decide which child page reloads its data.
     */
    private int currentPageIndex = 0;
    /**
     * Used when menu item id 0 opens EditPreferenceActivity; if that screen returns with isRefresh
     * set to true, onActivityResult calls onRefresh.
     */
    private int refreshRequestCode = 115;//刷新首页请求码
    /**
     * 收到扫码广播后生成二维码图片并保存
     */
    public class QrCodeReceiver extends BroadcastReceiver{
        /**
         * Runs for each matching broadcast; a missing or empty "zxing" extra means nothing is
         * generated or saved.
         */
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("action.zxing")){
                String message = intent.getStringExtra("zxing");//二维码信息
                if(!TextUtils.isEmpty(message)){
                    /**
                     * 二维码生成部分
                     */
                String  contentStr = "dhld_bookdetail{id=" + message + "}";
                  try {
                      // If encoding throws, the exception is swallowed and contentStr keeps its
                      // unencoded value, so a QR code is still drawn from the plain text.
                      contentStr = new String(Base64.encode(contentStr.getBytes("UTF-8"), Base64.NO_WRAP));
                  } catch (Exception e) {

                  }
                // Renders a 400 by 400 pixel QR bitmap from the encoded text.
                final Bitmap bitmap = QrCodeUtil.createQrCode(getActivity(), contentStr, 400, 400);
                // When external storage is not mounted the bitmap is dropped: nothing is written
                // and no completion broadcast is sent.
                if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {  //判断SD卡是否挂载
                    String storage = Environment.getExternalStorageDirectory() + "/greenRoad/";
                    File dirFile = new File(storage);  //目录转化成文件夹
                    if (!dirFile.exists()) {              //如果不存在，那就建立这个文件夹
                        dirFile.mkdirs();
                    }                                   //文件夹有啦，就可以保存图片啦
                    // The file name is fixed, so each new scan overwrites the previously saved
                    // image in the same folder.
                    File file = new File(storage,"zxing.jpg");

                    FileOutputStream out = null;
                    try {
                        out = new FileOutputStream(file);
                        // JPEG quality 90; the "action.zxingdown" broadcast follows inside the
                        // same try, so it is skipped when the output stream cannot be opened.
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
                        Intent sendIntent = new Intent();
                        sendIntent.setAction("action.zxingdown");
                        getActivity().sendBroadcast(sendIntent);
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    }
                    // out stays null when FileOutputStream threw, so flush and close only run for
                    // a stream that was actually opened.
                    if (out != null) {
                        try {
                            out.flush();
                            out.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }

                }
                }
            }
        }
    }
     /**
      * Used only for postDelayed runnables that stop the refresh header or resize the pager;
      * handleMessage just defers to the base class.
      */
     private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home;
    }

    @Override
    protected String getPageName() {
        return "";
    }

    @Override
    public boolean isEventBusEnabled() {
        return false;
    }

    @Override
    protected void initViews() {
        //设置沉浸栏的高度(状态栏高度)
        setTopBarHeight(topBar);
        //设置刷新控件和下拉滚动控件
        xRefreshView.setXRefreshViewListener(this);
        //设置加载中的headerView
        xRefreshView.setCustomHeaderView(new RefreshHeaderView(getActivity()));
        // Lets horizontal drags inside the refresh container move nested views such as the banner
        // and tab list, while vertical pulls still drive the refresh header.
        xRefreshView.setMoveForHorizontal(true);
        xRefreshView.setAutoRefresh(true);
        //消息推送服务开启
        MqttService.start(getContext());
        //设置假tab
        initSuspendTabs();
        //设置实时生活播报的轮播
        initLifeScroller();
        //设置菜单
        initMainMenu();

        //监听扫描广播
        QrCodeReceiver receiver = new QrCodeReceiver();
        // A new receiver is registered on the hosting activity each time initViews runs; priority
        // 1000 places it early among ordered receivers for "action.zxing".
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.setPriority(1000);
        intentFilter.addAction("action.zxing");
        getActivity().registerReceiver(receiver, intentFilter);
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View       view=super.onCreateView(inflater,container,savedInstanceState);
        // Binds the view returned by the base class and keeps the Unbinder so onDestroyView can
        // release these bindings once the view is gone.
        unbinder2= ButterKnife.bind(this,view);
        return view;
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder2.unbind();
    }
    /**
     * These XRefreshView callbacks are left empty; the reload on refresh is done by the
     * no-argument onRefresh further down.
     */
    @Override
    public void onRefresh(boolean pullToRefresh) {

    }

    @Override
    public void onHeaderMove(double headerMovePercent, int offsetY) {

    }

    @Override
    public void onRelease(float direction) {

    }

    @Override
    public void onLoadMore(boolean isSilence) {

    }
    /**
     * 菜单按钮显示
     */
    private void initMainMenu() {
        // Four columns per row; vertical scrolling is turned off so the grid sizes to its full
        // content and the enclosing scroll view moves the page instead.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 4){
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };

        rvMainMenu.setLayoutManager(gridLayoutManager);
        rvMainMenu.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // 15 px on every side of each cell, so two neighbouring icons end up 30 px apart.
                outRect.left = 15;
                outRect.right = 15;
                outRect.top = 15;
                outRect.bottom = 15;
            }
        });
        // Each cell shows the menu item's image via Glide and its name; the list passed in is the
        // shared menuList.
        menuAdapter = new LoadMoreAdapter<BannerListMenuModel>(R.layout.item_button, menuList) {
            @Override
            protected void convert(com.chad.library.adapter.base.BaseViewHolder holder, BannerListMenuModel bannerListMenuModel) {
                GlideImageHelper.loadImage(HomeFragment.this.getContext(), bannerListMenuModel.getImgurl(), (ImageView) holder.getView(R.id.icon));
                holder.setText(R.id.name, bannerListMenuModel.getName());
            }
        };
        menuAdapter.setOnItemClickListener(new com.chad.library.adapter.base.BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(com.chad.library.adapter.base.BaseQuickAdapter adapter, View view, int i) {
                // The tapped row is read from menuList by adapter position, but the switch below
                // dispatches on the server-supplied id, so a reordered menu still opens the right
                // screens.
                BannerListMenuModel model = menuList.get(i);
                Bundle bundle = new Bundle();
                // Ids outside the cases listed here fall through silently and do nothing.
                switch (model.getId()) {
                    case 0:
                        // Opens the preference editor only after a login check, and for a result
                        // so a returned isRefresh flag can reload the home page.
                        if (LoginChecker.getInstance().checkLogin(getContext(),"RuningManage_")){
                            openActivityForResult(refreshRequestCode, EditPreferenceActivity.class);
                        }
                        break;
                    case 1:
                        // Ids 1 to 5 and 7 open a shared list or amuse screen told which content
                        // to show by infotypeid; for example id 3 opens CommonListActivity with
                        // infotypeid 7, and ids 5 and 7 both pass 2 but to different activities.
                        bundle.putInt("infotypeid", 0);
                        bundle.putString("infotypetitle", "");
                        openActivityWithBundle(bundle, CommonAmuseActivity.class);
                        break;
                    case 2:
                        bundle.putInt("infotypeid", 4);
                        bundle.putString("infotypetitle", "");
                        openActivityWithBundle(bundle, CommonListActivity.class);
                        break;
                    case 3:

                        bundle.putInt("infotypeid", 7);
                        bundle.putString("infotypetitle", "");
                        openActivityWithBundle(bundle, CommonListActivity.class);
                        break;
                    case 4:
                        bundle.putInt("infotypeid", 1);
                        bundle.putString("infotypetitle", "");
                        openActivityWithBundle(bundle, CommonListActivity.class);
                        break;
                    case 5:
                        bundle.putInt("infotypeid", 2);
                        bundle.putString("infotypetitle", "");
                        openActivityWithBundle(bundle, CommonAmuseActivity.class);
                        break;
                    case 6://地图导航
                        // Map navigation opens directly with a "batteryCar" type extra, without
                        // going through a permission request first.
                        Intent intent = new Intent(getActivity(), AMapMainActivity.class);
                        intent.putExtra("type","batteryCar");
                        startActivity(intent);

                        break;
                    case 7:
                        bundle.putInt("infotypeid", 2);
                        bundle.putString("infotypetitle", "");
                        openActivityWithBundle(bundle, CommonListActivity.class);
                        break;
                    case 8://绿道阅读
                        if (LoginChecker.getInstance().checkLogin(getContext(),"RuningManage_")) {
                            // After a successful login check the reading screen opens and "8" is
                            // stored through saveSearchHistory.
                            openActivity(com.obranix.bluebook.MainActivity.class);
                            GreenRoadUtils.saveSearchHistory("8");
                        }
                        break;
                    case 9://未登录先去登录，已登录打开网页
                        // Login state is read from the "login" preference; when it is false the
                        // login screen opens instead of the web page.
                        if(!PreferenceHelper.getInstance().getBoolean("login")) {
                            getActivity().startActivity(new Intent(getActivity(), LoginActivity.class));
                        }else {
                            // The stored mobile number is appended as the _mobile query parameter,
                            // and WebViewActivity receives the full address through the "url"
                            // extra.
                            String webUrl=UrlConstants.getFoodWapUrl()+"?_mobile="+PreferenceHelper.getInstance().getString("mobile");
                            bundle.putString("url",webUrl);
                            Intent intent1 = new Intent();
                            intent1.putExtra("url",webUrl);
                            intent1.setClass(getActivity(), WebViewActivity.class);
                            startActivity(intent1);
                        }
                        break;
                    case 10://已安装则启动应用，否则下载安装包
                        if (ActivityStack.isAppInstalled(getActivity(),"")){
                            Intent launchIntentForPackage = getActivity().getPackageManager().getLaunchIntentForPackage("");
                            startActivity(launchIntentForPackage);
                            GreenRoadUtils.saveSearchHistory("10");
                        }else {
                            Uri uri = Uri.parse("http://www.hkbchina.com/portal/zh_CN/WHCity.apk ");
                            Intent intent1 = new Intent(Intent.ACTION_VIEW, uri);
                            startActivity(intent1);
                        }
                        break;
                    case 11:
                        ToastUtil.showToast(getContext(), "");
                        break;
                }
            }
        });
        rvMainMenu.setAdapter(menuAdapter);
    }


    /**
     * 实时生活播报部分
     */
    private void initLifeScroller() {
        lifeAdapter = new LifeScrollerAdapter();
        // The adapter is attached before any data arrives; getCount returns 0 while its items are
        // null, so the ticker is empty until setItems is called.
        lifeScroller.setDataAdapter(lifeAdapter);
        lifeScroller.setOnItemClickListener(new LimitScrollerView.OnItemClickListener() {

            @Override
            public void onItemClick(Object data) {
                // Ignores the data argument and instead reads the item at the scroller's current
                // index, opening the live screen or the news screen according to that item's type.
                if ("".equals(lifeList.get(lifeScroller.getCurrentIndex()).getType()))
                    openActivity(GreenRoadLiveActivity.class);
                else
                    openActivity(GreenRoadNewsActivity.class);
            }
        });

        lifeScroller.setOnScrollChangedListener(new LimitScrollerView.OnScrollChangedListener() {
            @Override
            public void onScrolled(int currentIndex) {
               // lifeList.get can throw when the scroller's index is past the end of the list, for
               // example index 3 after a refresh leaves two items; the exception is printed and
               // the icon stays as it was.
               try {
                   if ("".equals(lifeList.get(currentIndex).getType()))
                       ivHomeType.setImageResource(R.drawable.ic_gr_life);
                   else
                       ivHomeType.setImageResource(R.drawable.icon_news);
               }catch (Exception e){
                   e.printStackTrace();
               }
            }
        });
    }

    /**
     * Sets up a second ticker on its own adapter instance; every tap on it opens the news screen
     * regardless of the item.
     */
    private void initNewsScroller() {
        newsAdapter = new LifeScrollerAdapter();
        newsScroller.setDataAdapter(newsAdapter);
        newsScroller.setOnItemClickListener(new LimitScrollerView.OnItemClickListener() {

            @Override
            public void onItemClick(Object data) {
                openActivity(GreenRoadNewsActivity.class);
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        // Tickers run only between onStart and onStop, so their timers pause while the fragment is
        // not visible.
        lifeScroller.startScroll();
        newsScroller.startScroll();
    }

    @Override
    public void onStop() {
        super.onStop();
        lifeScroller.stopScroll();
        newsScroller.stopScroll();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    private void initSuspendTabs() {
        // Publishes the floating tab list through a static field in UrlConstants so other classes
        // can reach it.
        UrlConstants.horizontalListView = mSupListView;
        // One adapter backs both tab lists, so setSelectedIndex in onPageSelected highlights the
        // same tab in each copy.
        tabAdapter = new TabItemAdapter(getContext());
        mHorizontalListView.setAdapter(tabAdapter);
        mSupListView.setAdapter(tabAdapter);

        mSupListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Tab position maps one-to-one to page index; the same mapping is used by the
                // other tab list below.
                mViewPager.setCurrentItem(position);
            }
        });
        mHorizontalListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                mViewPager.setCurrentItem(position);
            }
        });

        mSuspendScrollView.bindViews(mLinearLayout, mSupListView, mHorizontalListView, mScrollContainer,llTop);
        mSuspendScrollView.setOnRefreshScrollViewListener(new SuspendScrollView.OnRefreshScrollViewListener() {
            @Override
            public void onScrolled(int scrollY) {
            }
            @Override
            public void onRelease() {
            }
            @Override
            public void onRefresh() {
            }

        });
        // Pages are managed with the activity's fragment manager; an offscreen limit of 3 keeps
        // neighbouring pages alive, so with the three pages onRefresh knows about, swiping does
        // not destroy any of them.
        mViewPager.setAdapter(new TabPagerAdapter(getActivity().getSupportFragmentManager()));
        mViewPager.setOffscreenPageLimit(3);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }
            @Override
            public void onPageSelected(final int position) {
                // The tab highlight and currentPageIndex change at once, but the resize waits 450
                // ms so it reads the new page's measured height after the switch has settled.
                tabAdapter.setSelectedIndex(position);
                currentPageIndex = position;
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {

                        // Takes the pager child at the same index as the page; for example, a page
                        // measuring 1800 px makes the pager 1800 px tall, so the outer scroll view
                        // can scroll through the whole page.
                        int currentHeight = mViewPager.getChildAt(position).getMeasuredHeight();
                        LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) mViewPager.getLayoutParams();
                        linearParams.height = currentHeight;// ViewPager高度设为当前页的高度
                        mViewPager.setLayoutParams(linearParams);
                    }
                }, 450 );
            }
            @Override
            public void onPageScrollStateChanged(int i) {
            }

        });
        //ViewPager高度 = 根布局高度 - 底部tab高度 - 悬浮tab高度
        adjustPagerHeight(mViewPager);
    }


    private void adjustPagerHeight(final ViewPager viewPager) {
        // The host must be MainActivity, since the cast throws for any other activity; its root
        // layout and bottom RadioGroup supply the sizes.
        mainActivity= (MainActivity) getActivity();
        tabRadioGroup=mainActivity.getTabLayout();
        contentLayout=mainActivity.getRootLayout();
        final ViewTreeObserver observer = contentLayout.getViewTreeObserver();
        observer.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {


            @Override
            public boolean onPreDraw() {

                // Heights are read in a pre-draw pass because views have real sizes only after
                // layout; before that getHeight returns 0.
                if (!layoutApplied) {
                    int w = contentLayout.getHeight();
                    int h = tabRadioGroup.getHeight();
                 int i=   mHorizontalListView.getHeight();

                    // Example: root 1920 px, bottom tabs 150 px, in-page tab list 120 px, giving a
                    // pager 1650 px tall that fills the space under the tab list.
                    int viewpagerH= w-h-i;
                    LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, viewpagerH);

                    viewPager.setLayoutParams(linearParams);

                    layoutApplied = true;
                }
                // Returning true lets the frame draw normally; returning false would cancel every
                // draw while this listener stays registered.
                return true;
            }
        });
    }

    @Override
    protected void initData() {
        // Storage and coarse location are requested as soon as data setup starts, under request
        // codes 105 and 106.
        com.yanzhenjie.permission.AndPermission.with(this).requestCode(105).permission(new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}).send();
        com.yanzhenjie.permission.AndPermission.with(this).requestCode(106).permission(new String[]{"android.permission.ACCESS_COARSE_LOCATION"}).send();
        // Sends the installed version code as a string; the presenter's answer arrives in
        // showVersion.
        presenter.checkVersion(String.valueOf(GreenRoadUtils.getVersionCode(getContext())));
        rlSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openActivity(SerchActivity.class);
            }
        });
        btnHelp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Request code 104: both getHelpLocationYes and getHelpLocationNo open
                // HelpActivity, and a denial only adds a toast first.
                com.yanzhenjie.permission.AndPermission.with(HomeFragment.this).requestCode(104).permission(new String[]{"android.permission.ACCESS_COARSE_LOCATION"}).send();
            }
        });
        btnSao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Request code 103: when granted, the scanner opens for a result; when denied,
                // getCAMERANo opens it without one, so its scan never reaches onActivityResult.
                com.yanzhenjie.permission.AndPermission.with(HomeFragment.this).requestCode(103).permission(new String[]{"android.permission.CAMERA"}).send();
            }
        });

    }

    @Override
    protected void initListeners() {
        // Loads the cached home data so the screen fills before the network request returns.
        loadHomeData();
    }
    /**
     * 设置沉浸栏的高度
     */
    public void setTopBarHeight(View view) {
        ViewGroup.LayoutParams cParams = view.getLayoutParams();
        // Height comes from the "bar_height" preference, so the spacer view is only as tall as the
        // value written there before this fragment runs.
        cParams.height = PreferenceHelper.getInstance().getInt("bar_height");
        view.setLayoutParams(cParams);
    }

    /**
     * 首页接口回调
     */
    @Override
    public void showBanners(final BannerListBean bannerListBean) {
        //缓存当前banner数据
        new Thread(new Runnable() {
            @Override
            public void run() {
                    PreferenceHelper.getInstance().putString("Main_cache", GsonUtils.toJson(bannerListBean));
            }
        }).start();

        // Code 0 marks success; the refresh header is stopped after 1 s, and the ad, notice,
        // recommend, life and menu data are replaced in that order.
        if (bannerListBean.getCode() == 0) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    xRefreshView.stopRefresh();
                }
            }, 1000);
            //广告数据
            adList.clear();
            adList.addAll(bannerListBean.getData().getList1());
            bannerImageUrls.clear();
            // Image addresses are copied in adList order, keeping banner positions aligned with
            // adList indexes for the click handler.
            for (BannerListAdModel bannerModel : adList) {

                bannerImageUrls.add(bannerModel.getImage_url());
            }
            setBannerImages(bannerImageUrls);

                // The notice is shown only when isShow is "1"; any other value hides it, and
                // cached data loaded at startup never touches it.
                if (bannerListBean.getData().getIsShow().equals("1")) {
                    notice.setVisibility(View.VISIBLE);
                    notice.setText(bannerListBean.getData().getNotice());
                } else {
                    notice.setVisibility(View.GONE);
                }

                recommendList.clear();
                recommendList.addAll(bannerListBean.getData().getList2());


                lifeList.clear();
                lifeList.addAll(bannerListBean.getData().getList3());
                // setItems also restarts both tickers so the new entries begin rotating from the
                // refreshed list.
                lifeAdapter.setItems(lifeList);



            menuList.clear();
            menuList.addAll(bannerListBean.getData().getList4());
            // Guards against data arriving before initMainMenu has created the adapter.
            if (menuAdapter != null) {
                menuAdapter.notifyDataSetChanged();
            }
        } else {
            showToastText(bannerListBean.getMessage());
        }
    }

    @Override
    public void showVersion(VersionBean versionBean) {
        // The update flow starts only when the response succeeded and its data is flagged
        // isupdate; AppUpdater takes the returned data from there.
        if (versionBean.getCode() == 0) {
            if (versionBean.getData().isupdate()) {
                AppUpdater appUpdater = new AppUpdater(getContext());
                appUpdater.checkUpdate(versionBean.getData());
            }
        } else {
            showToastText(versionBean.getMessage());
        }
    }

    @Override
    public void onFailure(int code) {
        // Only failure code 1 stops the refresh header, again after 1 s; any other code leaves it
        // in its current state.
        if (1 == code) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    xRefreshView.stopRefresh();
                }
            }, 1000);
        }
    }
    @Override
    public void showMessage(String msg) {
        showToastText(msg);
    }

    /**
     * 读取缓存的首页数据并展示
     */
    private void loadHomeData() {
        // Emits exactly one value, a parsed BeanListBean or null, then completes; with no
        // subscribeOn the read and parse run on the subscribing thread, and only the result is
        // moved to the main thread.
        rx.Observable.create(new rx.Observable.OnSubscribe() {

            @Override
            public void call(Object o) {
                emitCachedBanners((Subscriber<? super BannerListBean>) o);
                    }

            public void emitCachedBanners(Subscriber<? super BannerListBean> subscriber) {
                // An empty preference means nothing has been cached yet, so null is sent and
                // applyBanners does nothing.
                if (TextUtils.isEmpty(PreferenceHelper.getInstance().getString("Main_cache"))) {
                    subscriber.onNext(null);
                } else {
                    try {
                        subscriber.onNext(GsonUtils.fromJson(PreferenceHelper.getInstance().getString("Main_cache"), BannerListBean.class));
                    } catch (Exception e) {
                        // A cache that no longer parses counts as none.
                        subscriber.onNext(null);
                    }
                }
                subscriber.onCompleted();
            }
        }).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new rx.functions.Action1() {
            @Override
            public void call(Object o) {
                // The raw Action1 receives Object, so the value is cast back to the bean type,
                // with null passing through unchanged.
                applyBanners((BannerListBean) o);
            }

            public void applyBanners(BannerListBean bannerListBean){
                // Null (no cache or an unreadable one) and non-zero codes leave the screen as it
                // is; only a successful cached response is applied.
                if (bannerListBean != null) {
                    if (bannerListBean.getCode() == 0) {
                        //广告数据
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                xRefreshView.stopRefresh();
                            }
                        }, 1000);
                        adList.clear();
                        adList.addAll(bannerListBean.getData().getList1());
                        bannerImageUrls.clear();
                        for (BannerListAdModel bannerModel : adList) {

                            bannerImageUrls.add(bannerModel.getImage_url());
                        }
                        setBannerImages(bannerImageUrls);

                        recommendList.clear();
                        recommendList.addAll(bannerListBean.getData().getList2());


                        lifeList.clear();
                        List<BannerListLifeModel> list3 = bannerListBean.getData().getList3();
                        // Missing life or menu lists in the cached JSON are treated as empty
                        // rather than passed to addAll.
                        lifeList.addAll(list3 == null ? new ArrayList<BannerListLifeModel>() : list3);

                        lifeAdapter.setItems(lifeList);
                        pendingLifeList.clear();
                        if (bannerListBean.getData().getList5() == null) {
                            new ArrayList<>();
                        }

                        menuList.clear();
                        List<BannerListMenuModel> list4 = bannerListBean.getData().getList4();
                        menuList.addAll(list4 == null ? new ArrayList<BannerListMenuModel>() : list4);
                        if (menuAdapter != null) {
                            menuAdapter.notifyDataSetChanged();
                        }
                    }
                }
            }
        });
    }

    /**
     * 扫码二维码动作回调：文字直接展示，网址显示页面，签到二维码通过接口完成签到
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Scan results are processed only for scanRequestCode; other codes, such as
        // refreshRequestCode, are handled in the branch at the end.
        if (requestCode == scanRequestCode) {
            if (data == null)
                return;
            Bundle bundle = data.getExtras();
            if (bundle == null)
                return;
            // result_type 1 marks a decoded code; result_string holds the raw text, which is
            // parsed as a URI to check its scheme.
            if (bundle.getInt("result_type") == 1) {// 显示扫描到的内容
                String result = bundle.getString("result_string");
                Uri uri = Uri.parse(result);
                // Any text without the greenway scheme is treated as a plain code: a URL opens in
                // WebViewActivity, and anything else, such as "hello", is shown as text.
                if(TextUtils.isEmpty(uri.getScheme())||!uri.getScheme().equals("greenway")){//其他非语义化二维码，网址跳转web页面，否则显示文字
                    Bundle scanBundle = new Bundle();
                    if(!GreenRoadUtils.isUrl(result)){
                        scanBundle.putString("text", result);
                        openActivityWithBundle(scanBundle,ScanningTextActivity.class);
                    }else{
                    scanBundle.putString("url", result);
                    openActivityWithBundle(scanBundle,WebViewActivity.class);
                     }

                }else {
                    // Opaque URIs such as "greenway:abc" are given a null method, because
                    // getQueryParameter throws UnsupportedOperationException on them.
                    String method = uri.isOpaque() ? null : uri.getQueryParameter("method");
                    // A missing method and "hightSpeedRail" both end with the unrecognised-code
                    // toast and nothing else.
                    if(method == null || method.equals("hightSpeedRail")){
                        showToastText("无法识别的二维码");
                        return;
                    }
                    String body = uri.getQueryParameter("body");
                    if("activitySign".equals(method)){
                        // A sign-in needs a logged-in user; if the check fails the scan is dropped
                        // and nothing is requested.
                        if(!LoginChecker.getInstance().checkLogin(getContext())){
                    return;
                }
                        // GET request carrying the scanned content id and the stored visitorId; a
                        // code of 0 in the reply shows the success dialog, anything else the
                        // failure dialog.
                        RequestFactory.newGet(getContext(), UrlConstants.changeSignUrl).setAllowCache(true)
                                .addParam("contentId",body)
                                .addParam("visitorId", PreferenceHelper.getInstance().getString("visitorId"))
                                .execute(BaseReturn.class, new ResponseListener<BaseReturn>() {

                                    @Override
                                    public void onResponse(Response<BaseReturn> response) {
                                        if (response.get().getCode() == 0) {
                                            new DialogUtils().showEventResultDialog(getContext(), "签到成功", true, false);
                                        } else {
                                            new DialogUtils().showEventResultDialog(getContext(), "签到失败", true, false);
                                        }
                                    }
                                });

                    }else if("bicycleAvtivity".equals(method)){//二维码唤起租车过程
                        // The rental method opens the bicycle selection screen; other greenway
                        // methods fall through and do nothing.
                        openActivity(SelectBicycleActivity.class);
                    }

                }
            } else if (bundle.getInt("result_type") == 2) {//二维码识别失败

            }

        }else if (requestCode == refreshRequestCode && data != null) {
            boolean isRefresh = data.getBooleanExtra("isRefresh",false);
            if (isRefresh == true){
                onRefresh();
            }
        }
    }

    /**
     * Annotated handlers are matched to requests by code; each Yes/No pair opens the same screen,
     * and the No side shows a toast first.
     */
    @com.yanzhenjie.permission.PermissionYes(103)
    private void getCAMERAYes() {
        openActivityForResult(scanRequestCode, CaptureActivity.class);
    }

    @com.yanzhenjie.permission.PermissionNo(103)
    private void  getCAMERANo(){
        // The camera-denied path still opens the scanner, but without a request code, so any
        // result it returns is not handled.
        Toast.makeText(getActivity(),"",Toast.LENGTH_SHORT).show();
        openActivity(CaptureActivity.class);
    }

    @com.yanzhenjie.permission.PermissionYes(107)
    private void getCommonAmuseMainLocationYes() {
        openActivity(CommonAmuseActivity.class);
    }

    @com.yanzhenjie.permission.PermissionNo(107)
    private void  getCommonAmuseMainLocationNo(){
        Toast.makeText(getActivity(),"",Toast.LENGTH_SHORT).show();
        openActivity(CommonAmuseActivity.class);
    }

    /**
     * 地图导航
     */
    @com.yanzhenjie.permission.PermissionYes(101)
    private void getMapLocationYes() {
        openActivity(AMapMainActivity.class);
    }

    @com.yanzhenjie.permission.PermissionNo(101)
    private void  getMapLocationNo(){
        Toast.makeText(getActivity(),"",Toast.LENGTH_SHORT).show();
        openActivity(AMapMainActivity.class);
    }

    /**
     * 小爱语音搜索
     */
    @com.yanzhenjie.permission.PermissionYes(102)
    private void getXiaoAiYes() {
        Bundle bundle = new Bundle();
        bundle.putInt("type", 1001);
        openActivityWithBundle(bundle, WebViewActivity.class);
    }

    @com.yanzhenjie.permission.PermissionNo(102)
    private void  getXiaoAiNo(){
        Toast.makeText(getActivity(),"",Toast.LENGTH_SHORT).show();
        Bundle bundle = new Bundle();
        bundle.putInt("type", 1001);
        openActivityWithBundle(bundle, WebViewActivity.class);
    }

    @com.yanzhenjie.permission.PermissionYes(100)
    private void getLocationYes() {
        openActivity(ScenicSpotTravelActivity.class);
    }

    @com.yanzhenjie.permission.PermissionNo(100)
    private void  getLocationNo(){
        Toast.makeText(getActivity(),"",Toast.LENGTH_SHORT).show();
        openActivity(ScenicSpotTravelActivity.class);
    }

    @com.yanzhenjie.permission.PermissionYes(104)
    private void getHelpLocationYes() {
        openActivity(HelpActivity.class);
    }

    @com.yanzhenjie.permission.PermissionNo(104)
    private void  getHelpLocationNo(){
        Toast.makeText(getActivity(),"",Toast.LENGTH_SHORT).show();
        openActivity(HelpActivity.class);
    }

    /**
     * 绿道阅读
     */
    @com.yanzhenjie.permission.PermissionYes(109)
    private void getBookWriteYes() {
        openActivity(com.obranix.bluebook.MainActivity.class);
    }

    @com.yanzhenjie.permission.PermissionNo(109)
    private void  getBookWriteNo(){
        Toast.makeText(getActivity(),"",Toast.LENGTH_SHORT).show();
        openActivity(com.obranix.bluebook.MainActivity.class);
    }

    /**
     * Reloads the home data through the presenter, then refreshes only the visible page; the loop
     * over indexes 0 to 2 acts on the one that equals currentPageIndex.
     */
    @Override
    public void onRefresh() {
        //首页刷新
        presenter.loadBanners();
        //三级页面刷新
        for (int i=0;i<3;i++) {
            if(i==currentPageIndex) {
            switch (i) {
                case 0:
                    //刷新推荐页面
                    RecommendFragment recommendFragment = (RecommendFragment) FragmentFactory.getCached(0);
                    if(recommendFragment!=null){
                        recommendFragment.refresh();
                    }
                    break;
                case 1:
                    //刷新活动页面
                    EventFragment eventFragment = (EventFragment) FragmentFactory.getCached(1);
                    eventFragment.loadEvents();
                    break;
                case 2:
                    // 刷新路线页面
                    HomeRouteFragment homeRouteFragment = (HomeRouteFragment) FragmentFactory.getCached(2);
                    if (homeRouteFragment != null) {
                         homeRouteFragment.loadRouteData();
                    }
                    break;
            }
        }
    }
    }


    /**
     * 显示首页轮播数据
     * @param bannerModels 轮播图片地址
     */
    private void setBannerImages(final List<String> bannerModels) {
        // The loader and click listener are reset on each call, and start rebuilds the banner from
        // the given list of image addresses.
        banner.setImageLoader(new BannerGlideImageLoader());
        banner.setImages(bannerModels);
        banner.start();
        banner.setVisibility(View.VISIBLE);
        banner.setOnBannerListener(new OnBannerListener() {

            @Override
            public void OnBannerClick(int position) {
                // position indexes adList, which is why bannerImageUrls must keep the same order;
                // ads with an empty name are ignored.
                String title = adList.get(position).getName();
                if (!TextUtils.isEmpty(title)) {
                    String infoId = adList.get(position).getJingdiancid();
                    Bundle bundle = new Bundle();
                    bundle.putString("infoId", infoId);
                    // The ad's name decides the target screen, and all of them receive the
                    // jingdiancid value as infoId; strategy details also get type "0", and the
                    // last title opens nothing.
                    if ("景点".equals(title)) {
                        openActivityWithBundle(bundle, ScenicDetailNewActivity.class);
                    } else if ("攻略".equals(title)) {
                        bundle.putString("type", "0");
                        openActivityWithBundle(bundle, StrategyDetailActivity.class);
                    } else if ("活动".equals(title)) {
                        openActivityWithBundle(bundle, EventDetailActivity.class);
                    } else if ("公告".equals(title)) {
                    }
                }
            }
        });
    }


    /**
     * Serves ticker rows on demand from a list reference; an instance with no items reports a
     * count of 0.
     */
    class LifeScrollerAdapter implements LimitScrollerView.DataAdapter {

        private List<BannerListLifeModel> items;

        public void setItems(List<BannerListLifeModel> items) {
            // Keeps the caller's list itself, not a copy, and restarts both tickers so they pick
            // up the new count.
            this.items = items;
            lifeScroller.startScroll();
            newsScroller.startScroll();
        }

        @Override
        public int getCount() {
            return items == null ? 0 : items.size();
        }

        @Override
        public View getView(int position) {

            // A fresh row is inflated on every call with no parent; each row shows the item's
            // description and its image loaded via Glide.
            View view = LayoutInflater.from(getContext()).inflate(R.layout.limit_scroller_item, null, false);
            ImageView ivIcon = (ImageView) view.findViewById(R.id.iv_icon);
            TextView tvText = (TextView) view.findViewById(R.id.tv_text);
            tvText.setText(items.get(position).getDescription());

            GlideImageHelper.loadImage(getContext(), items.get(position).getImagepath(), ivIcon);

            return view;
        }
    }
}
