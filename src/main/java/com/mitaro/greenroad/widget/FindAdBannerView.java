/*
 * Shows a list of FindAdModel entries as an endlessly swiping banner. Each page shows an image, a
 * title, an HTML-rendered digest and a content line, with indicator dots below and optional timed
 * auto-advance. initPager must run before setData, because it inflates the layout and sets the
 * viewPager and dotContainer fields. setData installs a fresh FindAdPagerAdapter, rebuilds the
 * dots, and for more than one item starts far from page zero and begins an RxJava interval. The
 * interval, the touch listener and the page-change listener share currentPosition and
 * userTouching. Ticks advance the page, swipes resync it, and a held touch suspends ticks.
 */
package com.mitaro.greenroad.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mitaro.greenroad.R;
import com.mitaro.greenroad.model.FindAdModel;
import com.mitaro.greenroad.util.GlideImageHelper;
import com.mitaro.greenroad.util.LogUtils2;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * 广告栏控件
 */
public class FindAdBannerView extends RelativeLayout {

    private MyViewPager viewPager;
    private LinearLayout dotContainer;
    private Context context;
    private ArrayList<ImageView> dots = new ArrayList<>();
    private List<FindAdModel> models;
    private FindAdPagerAdapter adapter;
    /**
     * Raw pager page number rather than a data index; it starts at size*100 when there are several
     * items.
     */
    private int currentPosition = 0;

    private int placeholderRes = R.drawable.green_road_bg_750_400;
    private int dotNormalRes = R.drawable.radio1;
    private int dotSelectedRes = R.drawable.radio3;
    private boolean pagerEnabled = true;
    private boolean autoScrollEnabled = true;

    private boolean dotsVisible = true;
    /**
     * 0 means bottom-left, 1 bottom-centre and 2 bottom-right; any other value leaves the inflated
     * gravity unchanged.
     */
    private int dotGravity = 1;
    /**
     * Milliseconds between ticks; it only takes effect when a new subscription is made.
     */
    private int autoScrollInterval = 3000;
    /**
     * Null or unsubscribed whenever auto-scroll is idle; startAutoScroll only subscribes in that
     * state, so calling it twice keeps a single timer.
     */
    private Subscription autoScrollSubscription;
    private OnFindAdPageClickListener pageClickListener;

    /**
     * True from ACTION_DOWN until ACTION_UP or ACTION_CANCEL. Auto-scroll ticks are skipped while it is set.
     */
    private boolean userTouching = false;
    private int displayType = 0;

    public interface OnFindAdPageClickListener {
        void onPageClick(int position);
    }

    /**
     * No attributes are read here, so all defaults apply.
     */
    public FindAdBannerView(Context context) {
        super(context);
        this.context = context;
    }

    public FindAdBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        // Attributes are read by index: 0 normal dot, 1 selected dot, 2 placeholder, 3 pager
        // enabled, 4 auto-scroll, 5 dots visible, 6 interval and 7 gravity. Missing ones keep the
        // defaults above.
        TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.MyAdViewPager);
        dotNormalRes = attributes.getResourceId(0, dotNormalRes);
        dotSelectedRes = attributes.getResourceId(1, dotSelectedRes);
        placeholderRes = attributes.getResourceId(2, placeholderRes);
        pagerEnabled = attributes.getBoolean(3, pagerEnabled);
        autoScrollEnabled = attributes.getBoolean(4, autoScrollEnabled);
        dotsVisible = attributes.getBoolean(5, dotsVisible);
        dotGravity = attributes.getInteger(7, dotGravity);
        autoScrollInterval = attributes.getInteger(6, autoScrollInterval);
        attributes.recycle();
    }

    public FindAdBannerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.MyAdViewPager);
        dotNormalRes = attributes.getResourceId(0, dotNormalRes);
        dotSelectedRes = attributes.getResourceId(1, dotSelectedRes);
        placeholderRes = attributes.getResourceId(2, placeholderRes);
        pagerEnabled = attributes.getBoolean(3, pagerEnabled);
        autoScrollEnabled = attributes.getBoolean(4, autoScrollEnabled);
        dotsVisible = attributes.getBoolean(5, dotsVisible);
        dotGravity = attributes.getInteger(7, dotGravity);
        autoScrollInterval = attributes.getInteger(6, autoScrollInterval);
        attributes.recycle();
    }

    /**
     * 初始化广告栏宽高
     *
     * @param pagerHeight
     */
    public void initPager(int pagerHeight) {
        // The layout is inflated without a parent and added here. The pager's height is then
        // overridden below.
        View view = LayoutInflater.from(context).inflate(R.layout.common_viewapger_item, null);
        addView(view);
        dotContainer = (LinearLayout) view.findViewById(R.id.adddot);
        viewPager = (MyViewPager) view.findViewById(R.id.pager);
        // The pager fills the width, and its height is pagerHeight pixels.
        FrameLayout.LayoutParams pagerLayoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, pagerHeight);
        viewPager.setLayoutParams(pagerLayoutParams);
        if (dotGravity == 0) {
            dotContainer.setGravity(Gravity.LEFT | Gravity.BOTTOM);
        } else if (dotGravity == 1) {
            dotContainer.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);
        } else if (dotGravity == 2) {
            dotContainer.setGravity(Gravity.RIGHT | Gravity.BOTTOM);
        }
        if (!dotsVisible) {
            dotContainer.setVisibility(GONE);
        } else {
            dotContainer.setVisibility(VISIBLE);
        }
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Taking the pager's item keeps currentPosition aligned after a manual swipe, so
                // auto-scroll resumes from the page the user left.
                currentPosition = viewPager.getCurrentItem();
                // Page 401 with 4 items gives 401 % 4 = 1, so the second dot is selected.
                selectDot(position % models.size());
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        viewPager.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    // No break here: ACTION_DOWN runs on into the ACTION_MOVE case.
                    case MotionEvent.ACTION_DOWN:
                        userTouching = true;
                    case MotionEvent.ACTION_MOVE:
                        userTouching = true;
                        LogUtils2.logInfoWithTag("@@@", "`````````````````ACTION_MOVE");
                        break;
                    case MotionEvent.ACTION_CANCEL:
                    case MotionEvent.ACTION_UP:
                        userTouching = false;
                        LogUtils2.logInfoWithTag("@@@", "`````````````````ACTION_UP");
                        break;
                }
                // false lets the ViewPager still receive and handle the touch.
                return false;
            }
        });
    }

    // 添加dot
    private void addDots(List<FindAdModel> models) {
        for (int i = 0; i < models.size(); i++) {
            ImageView imageView = new ImageView(context);
            imageView.setImageResource(dotNormalRes);
            android.widget.LinearLayout.LayoutParams layoutParams = new android.widget
                    .LinearLayout.LayoutParams(new android.view.ViewGroup.LayoutParams
                    (android.view.ViewGroup.LayoutParams.WRAP_CONTENT, android.view.ViewGroup
                            .LayoutParams.WRAP_CONTENT));
            // Pixel margins on both sides give 20 px between neighbouring dots.
            layoutParams.leftMargin = 10;
            layoutParams.rightMargin = 10;
            dotContainer.addView(imageView, layoutParams);
            dots.add(imageView);
        }
    }

    // 改变dot选中颜色
    private void selectDot(int idx) {
        // Every dot is reset before one is highlighted. idx must be a valid index into dots, whose
        // size setData sets to the data size.
        for (int i = 0; i < dots.size(); i++) {
            dots.get(i).setImageResource(dotNormalRes);
        }
        dots.get(idx).setImageResource(dotSelectedRes);
    }

    /**
     * 开始自动滚动
     */
    public void startAutoScroll() {
        if (autoScrollEnabled) {
            if (null == autoScrollSubscription || autoScrollSubscription.isUnsubscribed()) {
                // The first tick arrives one interval after subscribing. observeOn delivers ticks
                // on the main thread, where the pager may be changed.
                autoScrollSubscription = Observable.interval((long) autoScrollInterval, TimeUnit
                        .MILLISECONDS).observeOn(AndroidSchedulers.mainThread
                ()).subscribe(new Action1<Long>() {
                    @Override
                    public void call(Long tick) {
                        if (!userTouching) {
                            // Moves one page forward from the stored position; onPageSelected
                            // keeps that value matched to the pager.
                            currentPosition++;
                            viewPager.setCurrentItem(currentPosition);
                        }
                    }
                });
            }
        }
    }

    /**
     * 停止自动滚动
     */
    public void stopAutoScroll() {
        // A no-op when auto-scroll is disabled, since no subscription is ever made then.
        if (autoScrollEnabled) {
            if (null != autoScrollSubscription && !autoScrollSubscription.isUnsubscribed()) {
                autoScrollSubscription.unsubscribe();
            }
        }
    }

    /**
     * Requires an earlier initPager call. A null list leaves the banner as it was.
     */
    public void setData(List<FindAdModel> data) {
        if (null != data) {
            this.models = data;
            dots.clear();
            dotContainer.removeAllViews();
            currentPosition = 0;
            adapter = new FindAdPagerAdapter(data);
            viewPager.setAdapter(adapter);
            // Stopping here forces the later startAutoScroll to create a new subscription.
            stopAutoScroll();
            addDots(data);
            // Dot 0 is marked directly because a single item causes no page-change callback. The
            // list needs at least one entry, since the first dot is indexed.
            selectDot(0);
            // With several items, the pager jumps without animation to size*100. For 4 items that
            // is page 400, and 400 % 4 = 0, so the first entry shows with room to swipe both ways.
            if (data.size() > 1) {
                //动画关闭
                viewPager.setCurrentItem(data.size() * 100, false);
                // Matches the page just set, so the first tick goes to size*100 + 1.
                currentPosition = data.size() * 100;
                startAutoScroll();
            } else {
                // One item means a count of 1, no looping and no timer.
                viewPager.setCurrentItem(0, false);
            }
        }
    }

    public void setOnPageClickListener(OnFindAdPageClickListener listener) {
        this.pageClickListener = listener;
    }

    public void setType(int type) {
        this.displayType = type;
    }

    /**
     * Creates pages on demand and maps each raw position to a list index by modulo. It keeps the
     * list reference passed to it.
     */
    private class FindAdPagerAdapter extends PagerAdapter {
        private List<FindAdModel> models;

        public FindAdPagerAdapter(List<FindAdModel> models) {
            this.models = models;
        }

        @Override
        public int getCount() {
            // Several items report Integer.MAX_VALUE pages for endless swiping; zero or one item
            // report the true size.
            return models.size() > 1 ? Integer.MAX_VALUE : models.size();
        }

        //这个方法可以阻止缓存
        @Override
        public int getItemPosition(Object object) {
            // Returning POSITION_NONE makes every page count as removed on a data-set change, so
            // all pages are re-instantiated.
            return POSITION_NONE;
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            return arg0 == arg1;
        }

        @Override
        public Object instantiateItem(ViewGroup arg0, int arg1) {
            // A raw position such as 403 with 4 items gives index 3; that index picks the model
            // and is passed to the click listener.
            final int position = arg1 % models.size();
            View view = LayoutInflater.from(FindAdBannerView.this.context).inflate(R.layout
                    .viewpager_item_find, null);
            ImageView imageView = (ImageView) view.findViewById(R.id.pic);
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != pageClickListener) {
                        // The callback gets the list index, not the pager position.
                        pageClickListener.onPageClick(position);
                    }
                }
            });
            // Uses the helper's fixed placeholder instead of placeholderRes.
            GlideImageHelper.loadImageWithPlaceholder(getContext(), models.get(position).getUrl(), imageView, GlideImageHelper.placeholder690x300);
            TextView title = (TextView) view.findViewById(R.id.title);
            TextView title1 = (TextView) view.findViewById(R.id.title1);
            TextView title2 = (TextView) view.findViewById(R.id.title2);

            title.setText(models.get(position).getTitle());
            // The digest is parsed as HTML, so its markup shows as styled text; the title and
            // content are set as plain text.
            title1.setText(Html.fromHtml(models.get(position).getDigest()));
            title2.setText(models.get(position).getContent());
            // The view is both added and returned as the key that isViewFromObject compares by
            // identity.
            arg0.addView(view);
            return view;
        }

        /**
         * 删除这个页
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the view that instantiateItem returned for this page.
            container.removeView((View) object);
        }
    }
}
