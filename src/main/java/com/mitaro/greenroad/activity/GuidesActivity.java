/*
 * Runs the first-launch guide: three fragment pages in a ViewPager, shown full screen, with a row
 * of three dots that tracks the current page. initViews builds the fragment list and sets the
 * adapter; initData stores the first_start flag and attaches the page listener. The close button
 * opens MainActivity and finishes this screen. The pager adapter reads the activity's fragments
 * list, so that list must be filled before the adapter is set.
 */
package com.mitaro.greenroad.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.mitaro.greenroad.R;
import com.mitaro.greenroad.base.BaseActivity;
import com.mitaro.greenroad.fragment.GuideFirstFragment;
import com.mitaro.greenroad.fragment.GuideSecondFragment;
import com.mitaro.greenroad.fragment.GuidesThirdFragment;
import com.mitaro.greenroad.util.PreferenceHelper;

import java.util.ArrayList;
import java.util.List;

public class GuidesActivity extends BaseActivity {

    private String title = "引导界面";

    @BindView(R.id.view_pager)
    ViewPager vViewPager;
    @BindView(R.id.img1)
    ImageView img1;
    @BindView(R.id.img2)
    ImageView img2;
    @BindView(R.id.img3)
    ImageView img3;

    /**
     * Built once in initViews and read by GuidesPagerAdapter for both the page count and each
     * page.
     */
    private List<Fragment> fragments;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_guides;
    }

    @Override
    protected void initViews() {
        fragments = new ArrayList<>();
        fragments.add(new GuideFirstFragment());
        fragments.add(new GuideSecondFragment());
        fragments.add(new GuidesThirdFragment());

        GuidesPagerAdapter pagerAdapter = new GuidesPagerAdapter(getSupportFragmentManager());
        vViewPager.setAdapter(pagerAdapter);
    }

    @Override
    protected void initData() {
        // The flag is written as soon as the guide is set up rather than when it is closed, so
        // leaving with the back key still counts.
        PreferenceHelper.getInstance().putBoolean("first_start", true);
        vViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Each dot is checked against a fixed index. Position 1, for example, gives img2
                // the selected drawable and the other two the normal one, so a fourth page would
                // need another dot and another line here.
                img1.setImageResource(position == 0 ? R.drawable.ic_dot_select : R.drawable.ic_dot_normal);
                img2.setImageResource(position == 1 ? R.drawable.ic_dot_select : R.drawable.ic_dot_normal);
                img3.setImageResource(position == 2 ? R.drawable.ic_dot_select : R.drawable.ic_dot_normal);
            }

            @Override
            public void onPageScrolled(int position, float arg1, int arg2) {

            }

            @Override
            public void onPageScrollStateChanged(int arg0) {

            }
        });

    }

    @Override
    protected void initListeners() {

    }

    /**
     * Sets the full-screen window flag as a side effect and returns false to the base class's
     * status-bar check.
     */
    @Override
    protected boolean isStatusBarEnabled() {
        //非菜单栏占满全屏
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        return false;
    }

    @Override
    protected String getPageName() {
        return title;
    }

    @OnClick(R.id.iv_close)
    public void onClick(){
        openActivity(MainActivity.class);
        finish();
    }

    class GuidesPagerAdapter extends FragmentStatePagerAdapter {

        public GuidesPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the same prebuilt instance each time instead of creating a new fragment.
            return fragments.get(position);
        }

        @Override
        public int getCount() {

            return fragments.size();
        }

        /**
         * The empty body means the superclass's removal of off-screen pages never runs, so all
         * three fragments stay attached while swiping.
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {

        }
    }
}
