/*
 * Lists today's race results in pull-to-refresh groups, where each list item shows one group of up
 * to five visitors with a name, a score in seconds and an avatar. A refresh, either from a pull or
 * the automatic one started after setup, fetches the groups from the server and replaces the
 * shared results list, then tells the adapter to redraw. The adapter is built over that same list
 * object, so it must be assigned before any response arrives. Buttons close the screen or open
 * HeroListActivity.
 */
package com.mitaro.greenroad.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.mitaro.greenroad.R;
import com.mitaro.greenroad.adapter.BaseListAdapter;
import com.mitaro.greenroad.adapter.ViewHolderHelper;
import com.mitaro.greenroad.api.UrlConstants;
import com.mitaro.greenroad.base.BaseActivity;
import com.mitaro.greenroad.bean.AdminTodayBean;
import com.mitaro.greenroad.http.RequestFactory;
import com.mitaro.greenroad.http.ResponseListener;
import com.mitaro.greenroad.util.DateUtils;
import com.mitaro.greenroad.widget.MoreListView;
import com.yanzhenjie.nohttp.rest.Response;

import de.hdodenhof.circleimageview.CircleImageView;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.List;

public class AdminTodayResultActivity extends BaseActivity {

    @BindView(R.id.back)
    RelativeLayout vBack;
    @BindView(R.id.header_title)
    TextView vHeaderTitle;
    @BindView(R.id.lv)
    MoreListView vLv;
    @BindView(R.id.btn_hero)
    Button vBtnHero;
    /**
     * Serves as both the header text and the page name.
     */
    private String title = "今日成绩";

    @BindView(R.id.empty)
    LinearLayout empty;
    @BindView(R.id.load_more_list_view_ptr_frame)
    PtrClassicFrameLayout vLoadMoreListViewPtrFrame;

    /**
     * Each adapter item is a whole group (a list of DataBean), not a single result, so one row of
     * the list view can show several visitors.
     */
    private BaseListAdapter<List<AdminTodayBean.DataBean>> resultAdapter;

    /**
     * The adapter holds this exact list instance, so the list is cleared and refilled in place
     * rather than replaced. Assigning a new list would leave the adapter showing the old one.
     */
    private List<List<AdminTodayBean.DataBean>> results = new ArrayList();


    @Override
    protected int getLayoutId() {
        return R.layout.activity_admin_today_result;
    }



    @Override
    protected void initViews() {
        vHeaderTitle.setText(title);

        // Ties the pull header's last-update time to this activity instance.
        vLoadMoreListViewPtrFrame.setLastUpdateTimeRelateObject(this);
        vLoadMoreListViewPtrFrame.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout ptrFrame, View content, View header) {
                // A pull starts a refresh only when the list itself cannot scroll further up, so
                // pulling down in the middle of the list scrolls it instead.
                return PtrDefaultHandler.checkContentCanBePulledDown(ptrFrame, vLv, header);
            }

            @Override
            public void onRefreshBegin(final PtrFrameLayout ptrFrame) {
                // Each refresh issues a new request. The frame stays in its refreshing state until
                // onFinish calls refreshComplete.
                loadResults();
            }
        });
        // Posting defers the automatic refresh until the frame has been attached and laid out.
        // autoRefresh(false) shows the header with its animation and then calls onRefreshBegin,
        // which loads the first data.
        vLoadMoreListViewPtrFrame.post(new Runnable() {
            @Override
            public void run() {
                vLoadMoreListViewPtrFrame.autoRefresh(false);
            }
        });

    }

    /**
     * Fetches all of today's groups in one GET with no paging parameters, so every refresh reloads
     * the full list.
     */
    private void loadResults() {
        RequestFactory
                .newGet(hostActivity, UrlConstants.adminTodayResultUrl)
                .execute(AdminTodayBean.class, new ResponseListener<AdminTodayBean>() {
                    @Override
                    public void onResponse(final Response<AdminTodayBean> response) {
                        // Code 0 marks success. On any other code the server message is shown as a
                        // toast and the list keeps its previous contents.
                        if(response.get().getCode() == 0){
                            // Clearing before addAll makes a refresh replace the groups instead of
                            // appending them. For example, three groups then a reply of two groups
                            // leaves two. If getData returns null, addAll throws after the clear,
                            // and the list is then empty.
                            results.clear();
                            results.addAll(response.get().getData());
                            // This needs resultAdapter, which is only assigned in initListeners.
                            resultAdapter.notifyDataSetChanged();
                        } else{
                            showToastText(response.get().getMessage());
                        }
                    }

                    @Override
                    public void onFinish(int what) {
                        // onFinish runs after both success and failure, so the pull header always
                        // retracts.
                        super.onFinish(what);
                        // The field is nulled by unbind, and the request can finish after that.
                        if (vLoadMoreListViewPtrFrame != null){
                            vLoadMoreListViewPtrFrame.refreshComplete();
                        }
                    }
                });
    }

    @Override
    protected void initData() {
        vBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        vBtnHero.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                // The type is passed as the text "0" under the key "type" for HeroListActivity to
                // read.
                bundle.putString("type","0");
                openActivityWithBundle(bundle, HeroListActivity.class);
            }
        });
    }

    @Override
    protected void initListeners() {
        // Binds every group to list_item_today. The item layout has five fixed rows (item1 to
        // item5), each with a name, score and avatar view.
        resultAdapter = new BaseListAdapter<List<AdminTodayBean.DataBean>>(hostActivity, results, R.layout.list_item_today) {
            @Override
            public void convert(ViewHolderHelper helper, List<AdminTodayBean.DataBean> item, int position) {
                LinearLayout item1 = (LinearLayout) helper.getView(R.id.item1);
                LinearLayout item2 = (LinearLayout) helper.getView(R.id.item2);
                LinearLayout item3 = (LinearLayout) helper.getView(R.id.item3);
                LinearLayout item4 = (LinearLayout) helper.getView(R.id.item4);
                LinearLayout item5 = (LinearLayout) helper.getView(R.id.item5);

                // Each helper.getView call looks up one child of the recycled item view by id, and
                // the ids must exist in list_item_today.
                TextView tv_time = (TextView) helper.getView(R.id.iv_time);
                TextView name1 = (TextView) helper.getView(R.id.iv_name);
                TextView name2 = (TextView) helper.getView(R.id.iv_name1);
                TextView name3 = (TextView) helper.getView(R.id.iv_name2);
                TextView name4 = (TextView) helper.getView(R.id.iv_name3);
                TextView name5 = (TextView) helper.getView(R.id.iv_name4);

                TextView score1 = (TextView) helper.getView(R.id.iv_race_result);
                TextView score2 = (TextView) helper.getView(R.id.iv_race_result1);
                TextView score3 = (TextView) helper.getView(R.id.iv_race_result2);
                TextView score4 = (TextView) helper.getView(R.id.iv_race_result3);
                TextView score5 = (TextView) helper.getView(R.id.iv_race_result4);

                CircleImageView iv_head1 = (CircleImageView) helper.getView(R.id.iv_head);
                CircleImageView iv_head2 = (CircleImageView) helper.getView(R.id.iv_head1);
                CircleImageView iv_head3 = (CircleImageView) helper.getView(R.id.iv_head2);
                CircleImageView iv_head4 = (CircleImageView) helper.getView(R.id.iv_head3);
                CircleImageView iv_head5 = (CircleImageView) helper.getView(R.id.iv_head4);


                // The first row is always filled and never hidden, so every group must contain at
                // least one result. An empty group throws IndexOutOfBoundsException here.
                tv_time.setText(String.format("比赛时间：%s",DateUtils.formatDateTime(item.get(0).getCreatetime())));
                name1.setText(item.get(0).getVisitorName());
                // Scores are shown exactly as the server's string, followed by the seconds unit.
                // No number formatting is applied.
                score1.setText(String.format("比赛成绩：%s秒",item.get(0).getStrScore()));
                // Glide loads the avatar asynchronously into the view. Because a recycled view
                // gets a new load request, it is not left with an earlier row's image.
                Glide.with(context).load(item.get(0).getVisitorProfile()).into(iv_head1);

                // one row per result in the group, at most five rows shown
                switch(item.size()){
                    case 1:
                        // A single result needs no extra text. Its hidden rows may keep old text
                        // because GONE keeps them off screen.
                        item2.setVisibility(View.GONE);
                        item3.setVisibility(View.GONE);
                        item4.setVisibility(View.GONE);
                        item5.setVisibility(View.GONE);
                        break;
                    case 2:
                        name2.setText(item.get(1).getVisitorName());
                        score2.setText(String.format("比赛成绩：%s秒",item.get(1).getStrScore()));
                        Glide.with(context).load(item.get(1).getVisitorProfile()).into(iv_head2);
                        item2.setVisibility(View.VISIBLE);
                        item3.setVisibility(View.GONE);
                        item4.setVisibility(View.GONE);
                        item5.setVisibility(View.GONE);
                        break;
                    case 3:
                        name2.setText(item.get(1).getVisitorName());
                        score2.setText(String.format("比赛成绩：%s秒",item.get(1).getStrScore()));
                        Glide.with(context).load(item.get(1).getVisitorProfile()).into(iv_head2);
                        name3.setText(item.get(2).getVisitorName());
                        score3.setText(String.format("比赛成绩：%s秒",item.get(2).getStrScore()));
                        Glide.with(context).load(item.get(2).getVisitorProfile()).into(iv_head3);
                        item2.setVisibility(View.VISIBLE);
                        item3.setVisibility(View.VISIBLE);
                        item4.setVisibility(View.GONE);
                        item5.setVisibility(View.GONE);
                        break;
                    case 4:
                        name2.setText(item.get(1).getVisitorName());
                        score2.setText(String.format("比赛成绩：%s秒",item.get(1).getStrScore()));
                        Glide.with(context).load(item.get(1).getVisitorProfile()).into(iv_head2);
                        name3.setText(item.get(2).getVisitorName());
                        score3.setText(String.format("比赛成绩：%s秒",item.get(2).getStrScore()));
                        Glide.with(context).load(item.get(2).getVisitorProfile()).into(iv_head3);
                        name4.setText(item.get(3).getVisitorName());
                        score4.setText(String.format("比赛成绩：%s秒",item.get(3).getStrScore()));
                        Glide.with(context).load(item.get(3).getVisitorProfile()).into(iv_head4);
                        item2.setVisibility(View.VISIBLE);
                        item3.setVisibility(View.VISIBLE);
                        item4.setVisibility(View.VISIBLE);
                        item5.setVisibility(View.GONE);
                        break;
                    case 5:
                        name2.setText(item.get(1).getVisitorName());
                        score2.setText(String.format("比赛成绩：%s秒",item.get(1).getStrScore()));
                        Glide.with(context).load(item.get(1).getVisitorProfile()).into(iv_head2);
                        name3.setText(item.get(2).getVisitorName());
                        score3.setText(String.format("比赛成绩：%s秒",item.get(2).getStrScore()));
                        Glide.with(context).load(item.get(2).getVisitorProfile()).into(iv_head3);
                        name4.setText(item.get(3).getVisitorName());
                        score4.setText(String.format("比赛成绩：%s秒",item.get(3).getStrScore()));
                        Glide.with(context).load(item.get(3).getVisitorProfile()).into(iv_head4);
                        name5.setText(item.get(4).getVisitorName());
                        score5.setText(String.format("比赛成绩：%s秒",item.get(4).getStrScore()));
                        Glide.with(context).load(item.get(4).getVisitorProfile()).into(iv_head5);
                        item2.setVisibility(View.VISIBLE);
                        item3.setVisibility(View.VISIBLE);
                        item4.setVisibility(View.VISIBLE);
                        item5.setVisibility(View.VISIBLE);
                        break;
                    default:
                        // Groups larger than five show only their first five entries, exactly as
                        // in case 5, and the rest are dropped from the display.
                        name2.setText(item.get(1).getVisitorName());
                        score2.setText(String.format("比赛成绩：%s秒",item.get(1).getStrScore()));
                        Glide.with(context).load(item.get(1).getVisitorProfile()).into(iv_head2);
                        name3.setText(item.get(2).getVisitorName());
                        score3.setText(String.format("比赛成绩：%s秒",item.get(2).getStrScore()));
                        Glide.with(context).load(item.get(2).getVisitorProfile()).into(iv_head3);
                        name4.setText(item.get(3).getVisitorName());
                        score4.setText(String.format("比赛成绩：%s秒",item.get(3).getStrScore()));
                        Glide.with(context).load(item.get(3).getVisitorProfile()).into(iv_head4);
                        name5.setText(item.get(4).getVisitorName());
                        score5.setText(String.format("比赛成绩：%s秒",item.get(4).getStrScore()));
                        Glide.with(context).load(item.get(4).getVisitorProfile()).into(iv_head5);
                        item2.setVisibility(View.VISIBLE);
                        item3.setVisibility(View.VISIBLE);
                        item4.setVisibility(View.VISIBLE);
                        item5.setVisibility(View.VISIBLE);
                        break;
                }

            }
        };

        // The adapter is attached after it exists, and it reads the results field directly, so
        // later notifyDataSetChanged calls are enough to redraw.
        vLv.setAdapter(resultAdapter);
        // The empty layout is displayed in place of the list whenever the results list holds no
        // groups, including before the first response.
        vLv.setEmptyView(empty);
    }

    @Override
    protected String getPageName() {
        return  title;
    }
}
