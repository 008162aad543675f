/*
 * Builds a sign-up screen with a banner header, two horizontal tab strips sharing one
 * TabItemAdapter, and a fragment ViewPager inside a SuspendScrollView. Tapping a tab in either
 * strip switches the pager, and a page change marks that index selected in the shared adapter,
 * which both strips display. The views are set up in onCreate through direct lookups rather than
 * through the base class hooks, which stay empty. Once, before the first draw, the pager's height
 * is set to the main layout's height minus the tab strip's height.
 */
package com.mitaro.greenroad.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.mitaro.greenroad.R;
import com.mitaro.greenroad.base.BaseActivity;
import com.mitaro.greenroad.suspend.FragmentViewPager;
import com.mitaro.greenroad.suspend.HorizontalListView;
import com.mitaro.greenroad.suspend.SuspendScrollView;
import com.mitaro.greenroad.suspend.TabItemAdapter;
import com.mitaro.greenroad.suspend.TabPagerAdapter;
import com.youth.banner.Banner;
import com.youth.banner.loader.ImageLoader;

/**
 * tab滚动页
 */
public class ApplyActivity extends BaseActivity {

    private HorizontalListView tabList;

    private SuspendScrollView scrollView;

    private FragmentViewPager viewPager;

    private TabItemAdapter tabAdapter;

    private LinearLayout mainLayout;

    private boolean heightApplied = false;

    /**
     * Created on the thread that builds the activity, but nothing in this class posts to it.
     */
    Handler handler = new Handler();


    @Override
    protected int getLayoutId() {
        // Returns 0 because the layout is set directly in onCreate, not supplied through this
        // hook.
        return 0;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view must be set before initViews2, because every findViewById call there
        // depends on it.
        setContentView(R.layout.activity_huodong_apply);
        initViews2();
    }

    @Override
    protected void initViews() {

    }

    private void initViews2() {
        tabList = (HorizontalListView) findViewById(R.id.tab_apply);
        scrollView = (SuspendScrollView) findViewById(R.id.apply_scrollview);
        viewPager = (FragmentViewPager) findViewById(R.id.apply_viewpager);
        LinearLayout headerLayout = (LinearLayout) findViewById(R.id.home_banner_header);
        LinearLayout layout = (LinearLayout) findViewById(R.id.scrollview_container);
        HorizontalListView supList = (HorizontalListView) findViewById(R.id.sup_apply);

        TextView  headerTitle = (TextView) findViewById(R.id.header_title);
        Banner        banner  = (Banner) findViewById(R.id.apply_banner);
        banner.setImageLoader(new BannerImageLoader());
        // The banner gets a drawable as its background, and its pictures go through
        // BannerImageLoader.
        banner.setBackgroundResource(R.drawable.guide_apply);


        headerTitle.setText("活动报名");

        viewPager.setOffscreenPageLimit(3);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // tabAdapter is assigned further down, and it is already set by the time a page
                // change can fire.
                tabAdapter.setSelectedIndex(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        syncPagerHeight(viewPager);
        // Hands the header, both tab strips and the scroll container to the scroll view. The last
        // argument is passed as null.
        scrollView.bindViews(headerLayout, supList, tabList, layout, null);

        viewPager.setOffscreenPageLimit(2);
        viewPager.setAdapter(new TabPagerAdapter(getSupportFragmentManager()));
        tabAdapter = new TabItemAdapter(this);
        // Both strips share one adapter instance, so a selection change shows in both at once.
        supList.setAdapter(tabAdapter);
        supList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                //ViewPager页面切换
                viewPager.setCurrentItem(i);
            }
        });
        tabList.setAdapter(tabAdapter);
        tabList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                viewPager.setCurrentItem(i);
            }
        });
    }

    /**
     * ApplyActivity高度修改
     */
    private void syncPagerHeight(final ViewPager pager) {
        // Heights are only known after layout, so the pager is sized in a pre-draw callback rather
        // than immediately.
        mainLayout = (LinearLayout) findViewById(R.id.ll_apply_main);
        mainLayout.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                // The flag makes the resize happen only on the first draw. The listener stays
                // registered and checks the flag on every later frame. For example, a main layout
                // of 1800 px and a tab strip of 120 px give the pager 1680 px.
                if (!heightApplied) {
                    int height = mainLayout.getHeight()-tabList.getHeight();
                    // LinearLayout.LayoutParams are used, so the pager's parent is expected to be
                    // a LinearLayout.
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height);
                    pager.setLayoutParams(params);
                    heightApplied = true;
                }
                // Returning true lets each draw go ahead.
                return true;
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
        // Returns no page name for this screen.
        return null;
    }

    /**
     * Adapts Glide to the banner's image loading, and the banner passes each view as a plain View.
     */
    class BannerImageLoader extends ImageLoader {
        @Override
        public void displayImage(Context context, Object path, View imageView) {
            loadImage(context, path, (ImageView) imageView);
        }

        public void loadImage(Context context, Object path, ImageView imageView) {

            // The placeholder drawable shows until the image at path loads. Glide handles the
            // loading asynchronously.
            Glide.with(context)
                    .load(path)
                    .placeholder(R.drawable.green_road_bg_690_300)
                    .into(imageView);
        }
    }
}
