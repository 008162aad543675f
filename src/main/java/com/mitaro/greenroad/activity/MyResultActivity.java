/*
 * Shows the visitor's race results. A pull-to-refresh frame triggers a POST with the stored
 * visitorId, and the reply fills a group ranking list and a personal history list through two list
 * adapters. initListeners attaches the adapters to the shared groupList and historyList, and
 * loadData refills those lists in place and notifies the adapters. The visitor's own group entry
 * is taken out of the list and shown in the header views. Ranks 1 to 3 get medal icons and other
 * ranks a number, both in the rows and in the header; an automatic refresh after layout starts the
 * first load.
 */
package com.mitaro.greenroad.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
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
import com.mitaro.greenroad.bean.VisitorScoreBean;
import com.mitaro.greenroad.http.PostRequestBuilder;
import com.mitaro.greenroad.http.RequestFactory;
import com.mitaro.greenroad.http.ResponseListener;
import com.mitaro.greenroad.util.DateUtils;
import com.mitaro.greenroad.util.PreferenceHelper;
import com.mitaro.greenroad.view.NoScrollListView;
import com.mitaro.greenroad.view.StrokeTextView;
import com.yanzhenjie.nohttp.rest.Response;

import de.hdodenhof.circleimageview.CircleImageView;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.List;

public class MyResultActivity extends BaseActivity {

    @BindView(R.id.header_title)
    TextView headerTitle;
    @BindView(R.id.sv_main_view)
    ScrollView svMainView;
    @BindView(R.id.load_more_list_view_ptr_frame)
    PtrClassicFrameLayout loadMoreListViewPtrFrame;
    @BindView(R.id.iv_position)
    ImageView ivPosition;
    @BindView(R.id.tv_position)
    TextView tvPosition;
    @BindView(R.id.iv_head)
    CircleImageView ivHead;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_play_time)
    TextView tvPlayTime;
    @BindView(R.id.tv_result)
    TextView tvResult;
    @BindView(R.id.tv_tip)
    StrokeTextView tvTip;
    @BindView(R.id.rl_tip_view)
    RelativeLayout rlTipView;
    @BindView(R.id.ll_group_view)
    LinearLayout llGroupView;
    @BindView(R.id.lv_success)
    NoScrollListView lvSuccess;
    @BindView(R.id.ll_history_view)
    LinearLayout llHistoryView;
    @BindView(R.id.lv_my_history)
    NoScrollListView lvMyHistory;

    /**
     * Used both as the header text and as the page name.
     */
    private String resultTitle = "本次成绩";
    /**
     * The adapters hold these same list objects, so loadData must clear and refill them rather
     * than assign new lists.
     */
    private List<RacerBean> groupList = new ArrayList<>();
    private List<RacerBean> historyList = new ArrayList<>();
    private BaseListAdapter<RacerBean> successAdapter;
    private BaseListAdapter<RacerBean> historyAdapter;
    @BindView(R.id.tv_railway_speed)
    TextView tvRailwaySpeed;
    @BindView(R.id.tv_no_data_message)
    TextView tvNoDataMessage;
    @BindView(R.id.ll_no_data)
    LinearLayout llNoData;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_race_result;
    }

    @Override
    protected void initViews() {
        headerTitle.setText(resultTitle);
        tvNoDataMessage.setText("暂无成绩\n快去比赛吧");
    }

    @Override
    protected void initData() {
        // Ties the pull header's last-update time to this activity.
        loadMoreListViewPtrFrame.setLastUpdateTimeRelateObject(this);
        loadMoreListViewPtrFrame.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Pull-down is allowed only when the scroll view can be pulled down, judged by
                // svMainView rather than by the frame's own content view.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, svMainView, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                loadData();
            }
        });
        // Posted so the automatic refresh runs once the frame is laid out. It reaches
        // onRefreshBegin, which makes the first request.
        loadMoreListViewPtrFrame.post(new Runnable() {
            @Override
            public void run() {
                loadMoreListViewPtrFrame.autoRefresh(false);
            }
        });
    }

    @Override
    protected void initListeners() {
        // Group rows show a rank badge, an avatar that falls back to gt_icon on a load error, the
        // name, and the score in seconds.
        successAdapter = new BaseListAdapter<RacerBean>(hostActivity, groupList, R.layout.list_result_item) {
            @Override
            public void convert(ViewHolderHelper helper, RacerBean item, int position) {
                ImageView ivPosition = helper.getView(R.id.iv_position);
                TextView tvPosition = helper.getView(R.id.tv_position);
                showRankIcon(item.getNo(), tvPosition, ivPosition);
                CircleImageView imageView = helper.getView(R.id.iv_head);
                Glide.with(context).load(item.getVisitorProfile()).error(R.drawable.gt_icon).into(imageView);
                helper.setText2(R.id.tv_name, item.getVisitorName());
                helper.setText2(R.id.tv_score, String.format("比赛成绩：%s秒", item.getStrScore()));
            }
        };
        lvSuccess.setAdapter(successAdapter);

        // History rows show only the race time and the score.
        historyAdapter = new BaseListAdapter<RacerBean>(hostActivity, historyList, R.layout.list_my_history_item) {
            @Override
            public void convert(ViewHolderHelper helper, RacerBean item, int position) {
                helper.setText2(R.id.tv_play_time, String.format("比赛时间：%s", DateUtils.formatDateTime(item.getCreatetime())));
                helper.setText2(R.id.tv_result, String.format("比赛成绩：%s秒", item.getStrScore()));
            }
        };
        lvMyHistory.setAdapter(historyAdapter);
    }

    @Override
    protected String getPageName() {
        return resultTitle;
    }

    @OnClick({R.id.back, R.id.btn_hero_list, R.id.btn_photo_list})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.btn_photo_list:
                openActivity(PhotoWallActivity.class);
                break;
            case R.id.btn_hero_list:
                openActivity(HeroListActivity.class);
                break;
        }
    }

    /**
     * Posts visitorId to the score endpoint. A reply code of 0 means success; any other code shows
     * the server message as a toast and leaves the lists untouched.
     */
    private void loadData() {
        ((PostRequestBuilder) RequestFactory.newPost(hostActivity, UrlConstants.runningVisitorScoreUrl)
                .addParam("visitorId", PreferenceHelper.getInstance().getString("visitorId")))
                .execute(VisitorScoreBean.class, new ResponseListener<VisitorScoreBean>() {
                    @Override
                    public void onResponse(final Response<VisitorScoreBean> response) {
                        // Both lists are emptied first, so a refresh replaces the rows instead of
                        // appending to them.
                        if (response.get().getCode() == 0) {
                            groupList.clear();
                            historyList.clear();
                            groupList.addAll(response.get().getData().getGroupList());
                            historyList.addAll(response.get().getData().getHistorylist());

                            // The sections below are only ever set VISIBLE. Nothing in this class
                            // hides them again on a later refresh; only the no-data view is hidden
                            // once results arrive.
                            if (groupList.size() + historyList.size() == 0) {
                                llNoData.setVisibility(View.VISIBLE);
                            } else {
                                llNoData.setVisibility(View.GONE);
                            }

                            if (groupList.size() > 0) {
                                llGroupView.setVisibility(View.VISIBLE);

                                // The reply type picks the tip text, with title filling the
                                // number. Type 1 says how many seconds faster than the high-speed
                                // train the visitor ran, and type 2 how many users were beaten.
                                // Any other type leaves the tip as it was.
                                if (response.get().getType() == 1) {
                                    rlTipView.setVisibility(View.VISIBLE);
                                    tvTip.setText(String.format("你比高铁还快%s秒\n成功挑战了人类极限", response.get().getTitle()));
                                } else if (response.get().getType() == 2) {
                                    rlTipView.setVisibility(View.VISIBLE);
                                    tvTip.setText(String.format("你成功战胜%s名用户\n进入高铁赛跑英雄榜", response.get().getTitle()));
                                }

                                String visitorId = PreferenceHelper.getInstance().getString("visitorId");

                                // 从分组成绩中取出当前用户自己的成绩单独显示
                                RacerBean myBean = null;
                                // Stops at the first entry whose visitorId equals the stored one.
                                for (RacerBean bean : groupList) {
                                    if (bean.getVisitorId().equals(visitorId)) {
                                        myBean = bean;
                                        break;
                                    }
                                }

                                // Removed so the group list shows only the other racers. The
                                // visitor's own entry, when the group has one, goes to the header
                                // views instead.
                                groupList.remove(myBean);
                                // When no entry matched, remove(null) found nothing to remove and
                                // the header views keep their earlier content.
                                if (myBean != null) {
                                    showRacerResult(myBean);
                                }
                                // Notified after the removal, so the visitor's own row does not
                                // appear in the group list.
                                successAdapter.notifyDataSetChanged();
                            } else {
                                // Still notified with an empty list, so rows from an earlier
                                // refresh are cleared.
                                successAdapter.notifyDataSetChanged();
                            }

                            if (historyList.size() > 0) {
                                llHistoryView.setVisibility(View.VISIBLE);
                                historyAdapter.notifyDataSetChanged();
                            } else {
                                // Same reason as for the group list: an emptied history still has
                                // to clear its old rows.
                                historyAdapter.notifyDataSetChanged();
                            }
                        } else {
                            showToastText(response.get().getMessage());
                        }
                    }

                    @Override
                    public void onStart(int what) {
                        // The refresh indicator is closed as soon as the request starts, not when
                        // the reply arrives.
                        super.onStart(what);
                        if (loadMoreListViewPtrFrame != null) {
                            loadMoreListViewPtrFrame.refreshComplete();
                        }
                    }
                });
    }

    /**
     * Fills the header with the visitor's own entry and makes svMainView visible.
     */
    private void showRacerResult(RacerBean bean) {
        showRankIcon(bean.getNo(), tvPosition, ivPosition);
        Glide.with(hostActivity).load(bean.getVisitorProfile()).error(R.drawable.gt_icon).into(ivHead);
        tvName.setText(bean.getVisitorName());
        tvPlayTime.setText(String.format("比赛时间：%s", DateUtils.formatDateTime(bean.getCreatetime())));
        tvResult.setText(String.format("比赛成绩：%s秒", bean.getStrScore()));
        svMainView.setVisibility(View.VISIBLE);
    }

    /**
     * Ranks 1 to 3 replace the number with a medal icon, and any other value is shown as text.
     * Example: for no = 5 the icon is hidden and the text view shows 5.
     */
    private void showRankIcon(int no, TextView positionTextView, ImageView positionIcon) {
        switch (no) {
            case 1:
                positionIcon.setImageResource(R.drawable.icon_jp1);
                positionIcon.setVisibility(View.VISIBLE);
                positionTextView.setVisibility(View.GONE);
                break;
            case 2:
                positionIcon.setImageResource(R.drawable.icon_jp2);
                positionIcon.setVisibility(View.VISIBLE);
                positionTextView.setVisibility(View.GONE);
                break;
            case 3:
                positionIcon.setImageResource(R.drawable.icon_jp3);
                positionIcon.setVisibility(View.VISIBLE);
                positionTextView.setVisibility(View.GONE);
                break;
            default:
                positionTextView.setText(String.valueOf(no));
                positionIcon.setVisibility(View.GONE);
                positionTextView.setVisibility(View.VISIBLE);
        }
    }
}
