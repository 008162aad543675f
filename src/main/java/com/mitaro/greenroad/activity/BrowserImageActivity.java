/*
 * Full-screen image viewer. Callers build the launch Intent with one of the two static factories,
 * passing a list of image URLs under the "datas" extra and, optionally, a starting index. Each
 * page is a zoomable PhotoView that Glide loads, using the same drawable as placeholder and error
 * image. A single tap on a photo closes the viewer. The activity listens to its own pager and
 * writes a "current/total" counter as pages scroll.
 */
package com.mitaro.greenroad.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.mitaro.greenroad.R;
import com.mitaro.greenroad.base.BaseActivity;
import com.mitaro.greenroad.widget.HackyViewPager;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

import java.util.ArrayList;

/**
 * describe: 大图浏览的activity
 *
 */

public class BrowserImageActivity extends BaseActivity implements ViewPager.OnPageChangeListener {

    /**
     * Read from the intent in initViews; when it is null the adapter reports zero pages.
     */
    private ArrayList<String> imageUrls;
    /**
     * Static because createIntentAtPosition sets it before the activity exists and initViews reads
     * it. createIntent resets it to 0, so the plain factory opens on the first image.
     */
    private static int currentPosition;

    @BindView(R.id.hacky_viewpager)
    HackyViewPager hacky_viewpager;
    @BindView(R.id.tv_position)
    TextView tv_position;

    /** 创建浏览图片的Intent */
    public static Intent createIntent(Context context, ArrayList<String> dataList) {
        Intent intent = new Intent(context, BrowserImageActivity.class);
        intent.putStringArrayListExtra("datas", dataList);
        currentPosition = 0;
        return intent;
    }

    /**
     * 创建浏览图片的Intent，并指定从哪一张开始浏览
     */
    public static Intent createIntentAtPosition(Context context, ArrayList<String> dataList, int position) {
        Intent intent = new Intent(context, BrowserImageActivity.class);
        intent.putStringArrayListExtra("datas", dataList);
        currentPosition = position;
        return intent;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.browser_layout;
    }

    @Override
    protected void initViews() {
        imageUrls = getIntent().getStringArrayListExtra("datas");

        // The adapter is set before setCurrentItem so that there are pages to move to.
        hacky_viewpager.setAdapter(new ImagePagerAdapter());
        hacky_viewpager.setCurrentItem(currentPosition);
        hacky_viewpager.addOnPageChangeListener(this);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListeners() {

    }

    @Override
    protected String getPageName() {
        return null;
    }

    private class ImagePagerAdapter extends PagerAdapter {

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            return createPage(container, position);
        }

        @Override
        public int getCount() {
            return imageUrls != null ? imageUrls.size() : 0;
        }

        public View createPage(ViewGroup container, int position) {
            PhotoView view = new PhotoView(container.getContext());
            view.setScaleType(ImageView.ScaleType.FIT_CENTER);
            // instantiateItem must add the page to the container itself and return an object
            // identifying it; here that object is the view.
            container.addView(view, ViewPager.LayoutParams.MATCH_PARENT, ViewPager.LayoutParams.WRAP_CONTENT);
            // Loading through the application context ties the request to the application rather
            // than to this activity.
            Glide.with(getApplicationContext()).load(imageUrls.get(position))
                    .error(R.drawable.green_road_bg_690_300)
                    .placeholder(R.drawable.green_road_bg_690_300)
                    .into(view);

            // 单击退出大图浏览
            view.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {

                @Override
                public void onPhotoTap(View view, float x, float y) {
                    finish();
                }
            });
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The object is the view returned by createPage, which is why isViewFromObject
            // compares by identity.
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }

    public void onPageScrollStateChanged(int arg0) {
    }

    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // position is the leftmost visible page, so the counter adds one: index 2 of 5 shows
        // "3/5". It also overwrites the static start position.
        currentPosition = position;
        tv_position.setText(currentPosition + 1 + "/" + imageUrls.size());
    }

    public void onPageSelected(int arg0) {
    }
}
