/*
 * Shows a leaderboard: the first racer returned by the server fills a header card and the rest
 * fill a list below it. A pull-to-refresh frame drives loading. initViews attaches a handler that
 * calls loadRanking and posts one automatic refresh. initListeners builds the adapter over the
 * shared racers list, which loadRanking refills and trims before notifying it. A "type" extra of
 * "0" hides the button that opens MyResultActivity.
 */
package com.mitaro.greenroad.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.mitaro.greenroad.R;
import com.mitaro.greenroad.adapter.BaseListAdapter;
import com.mitaro.greenroad.adapter.ViewHolderHelper;
import com.mitaro.greenroad.api.UrlConstants;
import com.mitaro.greenroad.base.BaseActivity;
import com.mitaro.greenroad.bean.RacerBean;
import com.mitaro.greenroad.http.RequestFactory;
import com.mitaro.greenroad.http.ResponseListener;
import com.mitaro.greenroad.util.DateUtils;
import com.mitaro.greenroad.view.NoScrollListView;
import com.yanzhenjie.nohttp.rest.Response;

import de.hdodenhof.circleimageview.CircleImageView;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.List;

//人气英雄榜
public class HeroListActivity extends BaseActivity {

    @BindView(R.id.header_title)
    TextView headerTitle;
    @BindView(R.id.lv_hero_list)
    NoScrollListView lvHeroList;
    @BindView(R.id.load_more_list_view_ptr_frame)
    PtrClassicFrameLayout loadMoreListViewPtrFrame;
    @BindView(R.id.sv_main_view)
    ScrollView svMainView;
    @BindView(R.id.iv_head)
    CircleImageView ivHead;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_railway_speed)
    TextView tvRailwaySpeed;
    @BindView(R.id.tv_play_time)
    TextView tvPlayTime;
    @BindView(R.id.tv_result)
    TextView tvResult;
    @BindView(R.id.btn_my_result)
    LinearLayout vBtnMyResult;

    private String title = "英雄榜";

    /**
     * Backs the adapter and holds every racer except the first, who is shown in the header card
     * instead.
     */
    private List<RacerBean> racers = new ArrayList<>();
    /**
     * Set in initListeners; loadRanking's response handler calls it, so it must be assigned before
     * a response arrives.
     */
    private BaseListAdapter<RacerBean> adapter;

    /**
     * Read from the launching intent; only the value "0" changes anything.
     */
    private String type;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_hero_list;
    }

    @Override
    protected void initViews() {
        headerTitle.setText(title);
        type = getIntent().getStringExtra("type");
        // A missing extra keeps the button visible; only the exact string "0" hides it.
        if (type != null && type.equals("0")) {
            vBtnMyResult.setVisibility(View.GONE);
        }

        loadMoreListViewPtrFrame.setLastUpdateTimeRelateObject(this);
        loadMoreListViewPtrFrame.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Allows a pull only when the scroll view is at its top, so pulling inside a
                // scrolled page scrolls instead of refreshing.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, svMainView, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                loadRanking();
            }
        });

        // Posted so that it runs after the frame is laid out; it starts the first loadRanking
        // through onRefreshBegin.
        loadMoreListViewPtrFrame.post(new Runnable() {
            @Override
            public void run() {
                loadMoreListViewPtrFrame.autoRefresh(false);
            }
        });
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListeners() {
        adapter = new BaseListAdapter<RacerBean>(hostActivity, racers, R.layout.list_result_item) {
            @Override
            public void convert(ViewHolderHelper helper, RacerBean item, int position) {
                ImageView iv_position = (ImageView) helper.getView(R.id.iv_position);
                TextView tv_position = (TextView) helper.getView(R.id.tv_position);
                // List positions are one rank behind because rank 1 sits in the header: position 0
                // (rank 2) and position 1 (rank 3) get medal images, and from position 2 on the
                // rank text is position + 2, so position 2 shows 4.
                switch (position) {
                    case 0:
                        iv_position.setVisibility(View.VISIBLE);
                        tv_position.setVisibility(View.GONE);
                        iv_position.setImageResource(R.drawable.icon_jp2);
                        break;
                    case 1:
                        iv_position.setVisibility(View.VISIBLE);
                        tv_position.setVisibility(View.GONE);
                        iv_position.setImageResource(R.drawable.icon_jp3);
                        break;
                    default:
                        iv_position.setVisibility(View.GONE);
                        tv_position.setVisibility(View.VISIBLE);
                        tv_position.setText(String.valueOf(position + 2));
                        break;
                }

                CircleImageView iv_head = (CircleImageView) helper.getView(R.id.iv_head);
                // Falls back to gt_icon when the avatar fails to load. Rows are reused, so every
                // bound row sets its own image.
                Glide.with(context).load(item.getVisitorProfile()).error(R.drawable.gt_icon).into(iv_head);
                helper.setText2(R.id.tv_name, item.getVisitorName());
                helper.setText2(R.id.tv_score, String.format("比赛成绩：%s秒", item.getStrScore()));
            }
        };
        lvHeroList.setAdapter(adapter);
    }

    @Override
    protected String getPageName() {
        return title;
    }

    @OnClick({R.id.back, R.id.btn_my_result})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.btn_my_result:
                openActivity(MyResultActivity.class);
                break;
            default:
                break;
        }
    }

    /**
     * 获取人气英雄榜
     */
    public void loadRanking() {
        RequestFactory.newGet(hostActivity, UrlConstants.runningHeroListUrl).execute(RacerBean.class, new ResponseListener<RacerBean>() {
            @Override
            public void onStart(int what) {
                // The refresh indicator is closed as soon as the request starts rather than when
                // it answers; the null check covers a frame that has already been unbound.
                super.onStart(what);
                if (loadMoreListViewPtrFrame != null) {
                    loadMoreListViewPtrFrame.refreshComplete();
                }
            }

            @Override
            public void onResponse(Response<RacerBean> response) {
                // Only code 0 replaces the data; any other code keeps the old list and shows the
                // server message.
                if (response.get().getCode() == 0) {
                    racers.clear();
                    racers.addAll(response.get().getData());
                    // With no racers the list is emptied, but the header card is neither filled
                    // nor shown.
                    if (racers.isEmpty()) {
                        adapter.notifyDataSetChanged();
                        return;
                    }
                    // Removing the first racer before notifying keeps the list from repeating the
                    // header; for example, five racers give one header card and four rows.
                    final RacerBean header = racers.get(0);
                    racers.remove(header);
                    adapter.notifyDataSetChanged();
                    showRacer(header);
                } else {
                    showToastText(response.get().getMessage());
                }
            }
        });
    }

    /**
     * Fills the header card from one racer. This is the only place that makes svMainView visible,
     * so it appears only after a successful, non-empty load.
     */
    private void showRacer(RacerBean header) {
        Glide.with(hostActivity).load(header.getVisitorProfile()).error(R.drawable.gt_icon).into(ivHead);
        tvName.setText(header.getVisitorName());
        tvPlayTime.setText(String.format("比赛时间：%s", DateUtils.formatDate(header.getCreatetime())));
        tvResult.setText(String.format("比赛成绩：%s秒", header.getStrScore()));

        svMainView.setVisibility(View.VISIBLE);
    }

}
