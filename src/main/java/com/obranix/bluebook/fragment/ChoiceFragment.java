/*
 * Shows the featured tab: a header with the saved avatar, a title and a search icon, a banner
 * pager that advances on its own, and three grids of three columns each. initData binds the views,
 * reads the user id and avatar from the "user" preferences, and asks its ChoicePresent for the
 * choice list and for banners. The public onLoaded hands one list bean to all three grid adapters.
 * The public getBanner fills the pager and starts a background timer thread that moves it forward
 * every five seconds. bannerThread is the one piece of state that getBanner and onDestroy share;
 * both interrupt it to stop the timer.
 */
package com.obranix.bluebook.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.droidlover.xdroidmvp.event.BusProvider;
import cn.droidlover.xdroidmvp.imageloader.ILFactory;
import cn.droidlover.xdroidmvp.mvp.XFragment;

import com.obranix.bluebook.R;
import com.obranix.bluebook.activity.BookSearchActivity;
import com.obranix.bluebook.activity.choice.ChoiceTypeListActivity;
import com.obranix.bluebook.adapter.ViewpagerAdapter;
import com.obranix.bluebook.adapter.choice.ScrollRecyclerViewAdapter;
import com.obranix.bluebook.bean.choice.BannersBean;
import com.obranix.bluebook.bean.choice.ChocieListBean;
import com.obranix.bluebook.event.DrawerlayoutOpenEvent;
import com.obranix.bluebook.present.choice.ChoicePresent;
import com.obranix.bluebook.view.GridViewInScrollView;

import de.hdodenhof.circleimageview.CircleImageView;

public class ChoiceFragment extends XFragment<ChoicePresent> implements View.OnClickListener {
    GridViewInScrollView recommendGrid;
    TextView tvRec;
    GridViewInScrollView hotGrid;
    TextView tvFam;
    GridViewInScrollView guessGrid;
    TextView tvGuess;
    CircleImageView topImg;
    TextView topTitle;
    TextView topRightTxt;
    ImageView topRightImg;
    ViewPager viewPager;

    /**
     * Both values are read in initData from the "user" preferences and fall back to an empty
     * string when nothing is saved; an empty user id is still passed to the presenter.
     */
    private String user_id;
    private String avatar;
    ViewpagerAdapter viewpagerAdapter;
    private GridLayoutManager gridLayoutManager;
    private GridLayoutManager gridLayoutManager1;
    private GridLayoutManager gridLayoutManager2;
    private ScrollRecyclerViewAdapter recAdapter;
    private ScrollRecyclerViewAdapter hotAdapter;
    private ScrollRecyclerViewAdapter guessAdapter;
    /**
     * Timer thread started by the latest getBanner call, kept so that a later call or onDestroy
     * can interrupt it.
     */
    private Thread bannerThread;

    @Override
    public void initData(Bundle savedInstanceState) {
        tvRec = (TextView) getView().findViewById(R.id.tv_rec);
        recommendGrid = (GridViewInScrollView) getView().findViewById(R.id.recommend_grid);
        tvFam = (TextView) getView().findViewById(R.id.tv_fam);
        hotGrid = (GridViewInScrollView) getView().findViewById(R.id.hot_grid);
        tvGuess = (TextView) getView().findViewById(R.id.tv_guess);
        guessGrid = (GridViewInScrollView) getView().findViewById(R.id.guess_grid);
        topImg = (CircleImageView) getView().findViewById(R.id.top_img);
        topTitle = (TextView) getView().findViewById(R.id.top_title);
        topRightTxt = (TextView) getView().findViewById(R.id.top_right_txt);
        topRightImg = (ImageView) getView().findViewById(R.id.top_right_img);
        viewPager = (ViewPager) getView().findViewById(R.id.viewPager);

        tvRec.setOnClickListener(this);
        tvFam.setOnClickListener(this);
        tvGuess.setOnClickListener(this);
        topImg.setOnClickListener(this);
        topRightImg.setOnClickListener(this);


        SharedPreferences sharedPreferences = getActivity().getSharedPreferences("user", Context.MODE_PRIVATE);
        user_id = sharedPreferences.getString("user_id", "");
        avatar = sharedPreferences.getString("avatar", "");

        // An empty avatar means none was saved, so the bundled image is shown instead of loading
        // one from the network.
        if (avatar.equals("")) {
            topImg.setImageResource(R.mipmap.avatar2);
        } else {
            ILFactory.getLoader().loadNet(topImg, avatar, null);
        }
        getP().getChoiceList(user_id);
        topRightImg.setVisibility(View.VISIBLE);
        topTitle.setText("精选");
        topRightTxt.setVisibility(View.GONE);
        // Each grid gets its own layout manager because a RecyclerView layout manager can be
        // attached to only one view at a time.
        gridLayoutManager = new GridLayoutManager(getActivity(), 3);
        gridLayoutManager1 = new GridLayoutManager(getActivity(), 3);
        gridLayoutManager2 = new GridLayoutManager(getActivity(), 3);
        // Nested scrolling is turned off on all three grids, so a drag inside a grid is not
        // dispatched as a nested scroll.
        recommendGrid.setNestedScrollingEnabled(false);
        hotGrid.setNestedScrollingEnabled(false);
        guessGrid.setNestedScrollingEnabled(false);

        recommendGrid.setLayoutManager(gridLayoutManager);
        hotGrid.setLayoutManager(gridLayoutManager1);
        guessGrid.setLayoutManager(gridLayoutManager2);
        // The three adapters differ only in the type string passed at construction. They are
        // created here but attached to the grids only in onLoaded, so the grids stay without an
        // adapter until the list arrives.
        recAdapter = new ScrollRecyclerViewAdapter(getActivity(), "0");
        hotAdapter = new ScrollRecyclerViewAdapter(getActivity(), "1");
        guessAdapter = new ScrollRecyclerViewAdapter(getActivity(), "2");
        getP().getBanners();
    }


    /**
     * Attaches the adapters and gives the same bean to all three; which part of it each grid shows
     * is left to the adapter and its type string. A second call attaches them again and replaces
     * their lists.
     */
    public void onLoaded(ChocieListBean bean) {
        recommendGrid.setAdapter(recAdapter);
        hotGrid.setAdapter(hotAdapter);
        guessGrid.setAdapter(guessAdapter);
        recAdapter.setList(bean);
        hotAdapter.setList(bean);
        guessAdapter.setList(bean);

    }


    public void getBanner(BannersBean bannersBean) {
        // A null or empty banner list hides the pager and starts no new timer.
        if (bannersBean.getData()==null||bannersBean.getData().size()==0) {
            viewPager.setVisibility(View.GONE);
        } else {
            viewpagerAdapter = new ViewpagerAdapter(getActivity(), bannersBean.getData());
            viewPager.setAdapter(viewpagerAdapter);
            // With more than one banner the pager starts at page 300 rather than 0. How a position
            // maps to a banner is decided by ViewpagerAdapter.
            if (bannersBean.getData().size() > 1) {
                viewPager.setCurrentItem(300);
            }
            // The handler is created on the calling thread's looper, so each message moves the
            // pager on that thread and not on the timer thread. Each message advances exactly one
            // page.
            final Handler handler = new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    super.handleMessage(msg);
                    viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
                }
            };
            Thread thread = new Thread(new Runnable() {
                @Override
                public void run() {
                    // The loop ends when the thread is interrupted.
                    while (true) {
                        try {
                            // Waits 5000 ms between advances. An interrupt that arrives during the
                            // sleep, or one already set before it, makes sleep throw, and the
                            // thread ends here.
                            Thread.sleep(5000);
                        } catch (InterruptedException e) {
                            return;
                        }
                        // A single banner is never advanced, although the loop still wakes every
                        // five seconds.
                        if (bannersBean.getData().size() > 1) {
                            handler.sendEmptyMessage(1);
                        }
                    }
                }
            });
            // Stops the previous timer before replacing it, so repeated banner results leave only
            // one thread advancing the pager.
            if (bannerThread != null) {
                bannerThread.interrupt();
            }
            bannerThread = thread;
            thread.start();
        }
    }

    @Override
    public void onDestroy() {
        // Interrupts the timer so it stops posting page changes once the fragment is destroyed.
        if (bannerThread != null) {
            bannerThread.interrupt();
            bannerThread = null;
        }
        super.onDestroy();
    }


    @Override
    public LayoutInflater getLayoutInflater(Bundle savedInstanceState) {
        return super.getLayoutInflater(savedInstanceState);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_choice;
    }

    @Override
    public ChoicePresent newP() {
        return new ChoicePresent();
    }

    /**
     * Opens ChoiceTypeListActivity with from, sex, type and title as string extras. The three
     * section headers all pass "0" for sex and type, and differ only in from and title.
     */
    public void Jump(String from, String sex, String type, String title) {
        Intent intent = new Intent(getActivity(), ChoiceTypeListActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("from", from);
        bundle.putString("sex", sex);
        bundle.putString("type", type);
        bundle.putString("title", title);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_rec:
                Jump("recommend", "0", "0", "重磅推荐");
                break;
            case R.id.tv_fam:
                Jump("hot", "0", "0", "畅销精选");
                break;
            case R.id.tv_guess:
                Jump("guess", "0", "0", "猜你喜欢");
                break;
            case R.id.top_img:
                // Tapping the avatar does not open anything here; it only posts a
                // DrawerlayoutOpenEvent on the shared bus.
                BusProvider.getBus().post(new DrawerlayoutOpenEvent());
                break;
            case R.id.top_right_img:
                startActivity(new Intent(getActivity(), BookSearchActivity.class));
                break;
        }
    }


}
