/*
 * Builds the home screen from one banner response: a picture carousel, a four-column shortcut
 * grid, an auto-scrolling strip, and three tabs over a pager of child fragments. initViews
 * prepares the tab entries and asks the presenter for banners, and initData wires the grid, strip,
 * tab bar and pager. When the presenter calls showBanners, the result is cached as JSON and split
 * into four lists, three of which feed the carousel, the strip and the grid. The tab bar and the
 * pager keep each other in step: tapping a tab moves the pager, and every page change rewrites the
 * tabs' selected flags.
 */
package com.mitaro.greenroad.fragment;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mitaro.greenroad.R;
import com.mitaro.greenroad.activity.CommonAmuseActivity;
import com.mitaro.greenroad.activity.CommonListActivity;
import com.mitaro.greenroad.activity.EditPreferenceActivity;
import com.mitaro.greenroad.activity.EventDetailActivity;
import com.mitaro.greenroad.activity.GreenRoadLiveActivity;
import com.mitaro.greenroad.activity.ScenicDetailNewActivity;
import com.mitaro.greenroad.activity.StrategyDetailActivity;
import com.obranix.bluebook.adapter.ViewPagerFragmentAdapter;
import com.mitaro.greenroad.adapter.common.LoadMoreAdapter;
import com.mitaro.greenroad.base.MvpFragment;
import com.mitaro.greenroad.bean.TabsNameBean;
import com.mitaro.greenroad.bean.VersionBean;
import com.mitaro.greenroad.bean.information.result.BannerListAdModel;
import com.mitaro.greenroad.bean.information.result.BannerListBean;
import com.mitaro.greenroad.bean.information.result.BannerListLifeModel;
import com.mitaro.greenroad.bean.information.result.BannerListMenuModel;
import com.mitaro.greenroad.bean.information.result.BannerListRecommendModel;
import com.mitaro.greenroad.manager.LoginChecker;
import com.mitaro.greenroad.contract.HomeContract;
import com.mitaro.greenroad.presenter.BannerPresenter;
import com.mitaro.greenroad.suspend.FragmentViewPager;
import com.mitaro.greenroad.util.ActivityStack;
import com.mitaro.greenroad.util.BannerGlideImageLoader;
import com.mitaro.greenroad.util.GlideImageHelper;
import com.mitaro.greenroad.util.GreenRoadUtils;
import com.mitaro.greenroad.util.GsonUtils;
import com.mitaro.greenroad.util.PreferenceHelper;
import com.mitaro.greenroad.view.LimitScrollerView;
import com.obranix.bluebook.MainActivity;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.jalnorex.greenwayguide.domain.activity.AMapMainActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements HomeView so that BannerPresenter can push results back through showBanners and the
 * other callbacks.
 */
public class HomeNewFragment extends MvpFragment<HomeContract.HomeView, BannerPresenter> implements HomeContract.HomeView {

    @BindView(R.id.top_bar)
    View topBar;
    @BindView(R.id.banner)
    Banner vBanner;
    @BindView(R.id.rv_main_menu)
    RecyclerView rvMainMenu;
    @BindView(R.id.sv_life)
    LimitScrollerView svLife;
    @BindView(R.id.rv_tab_2)
    RecyclerView rvTab2;
    @BindView(R.id.view_pager)
    FragmentViewPager viewPager;
    /**
     * Created in initLifeScroller. showBanners calls setData on it without a null check, so it has
     * to exist before banner data arrives.
     */
    private LifeScrollerAdapter lifeAdapter;

    /**
     * Backed by menuList itself, so refilling menuList and notifying the adapter is enough to
     * redraw the grid.
     */
    private LoadMoreAdapter<BannerListMenuModel> menuAdapter;
    /**
     * Backed by tabs, and the selected flag on each entry decides how that tab is styled.
     */
    private LoadMoreAdapter<TabsNameBean> tabAdapter;
    private int currentTab = 1;

    /**
     * Request code for EditPreferenceActivity, which is opened from menu id 0.
     */
    private int editRequestCode = 115;
    /**
     * Carousel image addresses, one per entry of adList and in the same order, so a carousel
     * position indexes adList directly.
     */
    private List<String> imageUrls = new ArrayList<>();
    private List<BannerListAdModel> adList = new ArrayList<>();
    private List<BannerListRecommendModel> recommendList = new ArrayList<>();
    /**
     * After setData, lifeAdapter holds this same list instance by reference.
     */
    private List<BannerListLifeModel> lifeList = new ArrayList<>();
    private List<BannerListMenuModel> menuList = new ArrayList<>();
    /**
     * Holds one title per pager page. Its length of three fixes how many tab entries initViews
     * builds, and it matches the three fragments added in initData.
     */
    private String[] tabTitles = {"", "", ""};
    private List<TabsNameBean> tabs = new ArrayList<>();
    private List<String> tabTitleList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home_new;
    }

    @Override
    protected void initViews() {
        // The height comes from a stored preference rather than from the layout.
        adjustTopBarHeight(topBar);
        // Builds one TabsNameBean per title, with only index 0 selected to match the pager's
        // starting page. tabTitleList gets the same titles for the pager adapter.
        for (int i = 0; i < tabTitles.length; i++) {
            if (i == 0) {
                tabs.add(new TabsNameBean(tabTitles[i], true));
            } else {
                tabs.add(new TabsNameBean(tabTitles[i], false));
            }
            tabTitleList.add(tabTitles[i]);
        }
        // The result comes back asynchronously through showBanners.
        presenter.loadBanners();
    }

    @Override
    protected void initData() {
        initMenu();
        initLifeScroller();
        initTabs();

        // Page order must match the tab order (0 RecommendFragment, 1 EventFragment, 2
        // HomeRouteFragment), because tab taps and page changes are mapped to each other by index.
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(new RecommendFragment());
        fragments.add(new EventFragment());
        fragments.add(new HomeRouteFragment());
        ViewPagerFragmentAdapter adapter = new ViewPagerFragmentAdapter(getChildFragmentManager());
        adapter.setList(fragments, tabTitleList);
        viewPager.setAdapter(adapter);
        // A limit of 3 covers every other page, so none of the three child fragments is destroyed
        // while switching between them.
        viewPager.setOffscreenPageLimit(3);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Exactly one entry ends up selected, the one at the new position. For example,
                // moving to page 2 leaves the flags as false, false, true.
                for (int i = 0; i < tabs.size(); i++) {
                    tabs.get(i).setSelect(i == position);
                }
                tabAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    protected void initListeners() {

    }

    @Override
    protected String getPageName() {
        return "";
    }

    /**
     * Replaces the view's layout height with the int saved under bar_height. getLayoutParams must
     * return non-null here, so the view has to already sit inside a layout.
     */
    public void adjustTopBarHeight(View bv) {
        ViewGroup.LayoutParams lp = bv.getLayoutParams();
        lp.height = PreferenceHelper.getInstance().getInt("bar_height");
        bv.setLayoutParams(lp);
    }

    @Override
    public void showBanners(final BannerListBean data) {
        // Writes the raw response to preferences on a background thread, so serialising and
        // storing it does not block the UI thread. It is saved even when the code is non-zero.
        new Thread(new Runnable() {
            @Override
            public void run() {
                PreferenceHelper.getInstance().putString("Main_cache", GsonUtils.toJson(data));
            }
        }).start();
        // Code 0 means success. Any other code only shows the server message and leaves the
        // current lists untouched.
        if (data.getCode() == 0) {
            adList.clear();
            // list1 holds the carousel ads. imageUrls is rebuilt from it in the same loop order,
            // so both lists stay index-aligned.
            adList.addAll(data.getData().getList1());
            imageUrls.clear();
            for (BannerListAdModel adModel : adList) {
                imageUrls.add(adModel.getImage_url());
            }
            initBanner(imageUrls);

            recommendList.clear();
            recommendList.addAll(data.getData().getList2());

            lifeList.clear();
            // list3 feeds the scrolling strip, and setData also restarts its scrolling.
            lifeList.addAll(data.getData().getList3());
            lifeAdapter.setData(lifeList);

            menuList.clear();
            menuList.addAll(data.getData().getList4());
            // The null check covers a response that arrives before initMenu has created the
            // adapter.
            if (menuAdapter != null){
                menuAdapter.notifyDataSetChanged();
            }
        } else {
            showToastText(data.getMessage());
        }

    }

    @Override
    public void showVersion(VersionBean data) {

    }

    @Override
    public void onFailure(int code) {

    }

    @Override
    public void showMessage(String msg) {

    }

    /**
     * Sets up the shortcut grid: four columns, vertical scrolling turned off, fixed spacing, and a
     * click handler that dispatches on the item's id rather than its position.
     */
    private void initMenu(){
        GridLayoutManager manager = new GridLayoutManager(getContext(), 4) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        rvMainMenu.setLayoutManager(manager);
        rvMainMenu.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Applies 15 px on each side and 20 px above and below, so neighbouring icons end
                // up 30 px apart horizontally and 40 px apart vertically.
                outRect.left = 15;
                outRect.right = 15;
                outRect.top = 20;
                outRect.bottom = 20;
            }
        });
        menuAdapter = new LoadMoreAdapter<BannerListMenuModel>(R.layout.item_button, menuList) {
            @Override
            protected void convert(BaseViewHolder helper, BannerListMenuModel item) {
                GlideImageHelper.loadImage(getContext(), item.getImgurl(), helper.getView(R.id.icon));
                helper.setText(R.id.name, item.getName());
            }
        };
        menuAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position indexes menuList, which is the adapter's own list, so it matches
                // the tapped cell.
                BannerListMenuModel item = menuList.get(position);
                Bundle bundle = new Bundle();
                // The id selects the destination, and ids outside 0 to 10 do nothing. The list and
                // amuse screens receive an infotypeid; for example, id 3 opens CommonListActivity
                // with infotypeid 7.
                switch (item.getId()) {
                    case 0:
                        // Opens the screen only when checkLogin returns true.
                        if (LoginChecker.getInstance().checkLogin(getContext(), "RuningManage_")) {
                            openActivityForResult(editRequestCode, EditPreferenceActivity.class);
                        }
                        break;
                    case 1:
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
                    case 6:
                        // Opens the map screen with type batteryCar passed as an Intent extra
                        // instead of through the Bundle.
                        Intent intent1 = new Intent(getActivity(), AMapMainActivity.class);
                        intent1.putExtra("type",  "batteryCar");
                        startActivity(intent1);
                        break;
                    case 7:
                        bundle.putInt("infotypeid", 2);
                        bundle.putString("infotypetitle", "");
                        openActivityWithBundle(bundle, CommonListActivity.class);
                        break;
                    case 8:
                        if (LoginChecker.getInstance().checkLogin(getContext(), "RuningManage_")) {
                            openActivity(MainActivity.class);
                            // After opening the screen, records the menu id 8 as text through
                            // saveSearchHistory.
                            GreenRoadUtils.saveSearchHistory(String.valueOf(8));
                        }
                        break;
                    case 9:
                        bundle.putInt("infotypeid", 1);
                        bundle.putString("infotypetitle", "");
                        openActivityWithBundle(bundle, CommonAmuseActivity.class);
                        break;
                    case 10:
                        // If the app is installed, it is started through its launch intent and id
                        // 10 is recorded. Otherwise a view intent opens the download address in
                        // whatever app handles it.
                        if (ActivityStack.isAppInstalled(getActivity(), "")) {
                            //表示此应用已经安装
                            String packageName = "";
                            PackageManager packageManager = getActivity().getPackageManager();
                            Intent it = packageManager.getLaunchIntentForPackage(packageName);
                            startActivity(it);
                            GreenRoadUtils.saveSearchHistory(String.valueOf(10));
                        } else {
                            Uri uri = Uri.parse("http://www.hkbchina.com/portal/zh_CN/WHCity.apk ");
                            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                            startActivity(intent);
                        }
                        break;
                }
            }
        });
        rvMainMenu.setAdapter(menuAdapter);
    }

    /**
     * Runs each time showBanners delivers data. It restarts the carousel with the given images and
     * registers the click handler again.
     */
    private void initBanner(final List<String> images) {
        vBanner.setImageLoader(new BannerGlideImageLoader());
        vBanner.setImages(images);
        vBanner.start();
        vBanner.setVisibility(View.VISIBLE);

        vBanner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                // The ad's name picks which detail screen opens, with its getJingdiancid value
                // sent as infoId. A null or empty name makes the tap do nothing.
                String classificationId = adList.get(position).getName();
                if (!TextUtils.isEmpty(classificationId)) {
                    String id = adList.get(position).getJingdiancid();
                    Bundle bundle = new Bundle();
                    bundle.putString("infoId", id);
                    if ("".equals(classificationId)) {
                        openActivityWithBundle(bundle, ScenicDetailNewActivity.class);
                    } else if ("".equals(classificationId)) {
                        bundle.putString("type", "0");
                        openActivityWithBundle(bundle, StrategyDetailActivity.class);
                    } else if ("".equals(classificationId)) {
                        openActivityWithBundle(bundle, EventDetailActivity.class);
                    } else if ("".equals(classificationId)) {
                    }
                }
            }
        });
    }

    /**
     * Every tap on the strip opens GreenRoadLiveActivity, whichever item was tapped.
     */
    private void initLifeScroller() {
        lifeAdapter = new LifeScrollerAdapter();
        svLife.setDataAdapter(lifeAdapter);
        svLife.setOnItemClickListener(new LimitScrollerView.OnItemClickListener() {
            @Override
            public void onItemClick(Object itemData) {
                openActivity(GreenRoadLiveActivity.class);
            }
        });
    }

    /**
     * Three columns lay the three tabs out in one row. A selected entry gets green text and a
     * visible underline; the others get dark grey text with no underline.
     */
    private void initTabs() {
        GridLayoutManager manager = new GridLayoutManager(getContext(), 3);
        rvTab2.setLayoutManager(manager);
        tabAdapter = new LoadMoreAdapter<TabsNameBean>(R.layout.tab_item, tabs) {
            @Override
            protected void convert(BaseViewHolder helper, TabsNameBean item) {
                helper.setText(R.id.tv_tab_name, item.getName());

                /*设置选中或者未选中*/
                if (item.isSelect()) {
                    helper.setTextColor(R.id.tv_tab_name, Color.parseColor("#2BA245"));
                    helper.setVisible(R.id.iv_tab_line, true);
                } else {
                    helper.setTextColor(R.id.tv_tab_name, Color.parseColor("#333333"));
                    helper.setVisible(R.id.iv_tab_line, false);
                }
            }
        };
        rvTab2.setAdapter(tabAdapter);
        tabAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Only moves the pager. The page-change listener from initData then updates the
                // flags and redraws the tabs.
                viewPager.setCurrentItem(position);
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        // Strip scrolling runs only while the fragment is started, and onStop stops it again.
        svLife.startScroll();
    }

    @Override
    public void onStop() {
        super.onStop();
        svLife.stopScroll();
    }

    /**
     * Supplies views for the strip from the list handed over in setData, which it holds by
     * reference.
     */
    class LifeScrollerAdapter implements LimitScrollerView.DataAdapter {
        private List<BannerListLifeModel> imageList;

        public void setData(List<BannerListLifeModel> imageList) {
            this.imageList = imageList;
            svLife.startScroll();
        }

        @Override
        public int getCount() {
            // Before setData the list is null, so the strip sees zero items.
            return imageList == null ? 0 : imageList.size();
        }

        @Override
        public View getView(int position) {
            // Inflates a fresh view on every call, with no parent, and fills it with the entry's
            // description and image path.
            View view = LayoutInflater.from(getContext()).inflate(R.layout.limit_scroller_item, null, false);
            ImageView iconView = (ImageView) view.findViewById(R.id.iv_icon);
            TextView nameText = (TextView) view.findViewById(R.id.tv_text);
            nameText.setText(imageList.get(position).getDescription());
            GlideImageHelper.loadImage(getContext(), imageList.get(position).getImagepath(), iconView);
            return view;
        }
    }
}
