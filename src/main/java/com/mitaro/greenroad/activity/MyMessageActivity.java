/*
 * Shows the visitor's messages in a pull-to-refresh list, with a header button that opens a web
 * page of shop messages. Each pull-down asks the presenter for the full message list of the stored
 * visitorId, and so does the pull-down posted at start. showMessages replaces the whole list, so
 * there is no paging state to track. The adapter and the row click handler share messages. A tap
 * passes that row's image path, content and time to MessageDetailActivity.
 */
package com.mitaro.greenroad.activity;

import android.annotation.TargetApi;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.mitaro.greenroad.R;
import com.mitaro.greenroad.adapter.BaseListAdapter;
import com.mitaro.greenroad.adapter.ViewHolderHelper;
import com.mitaro.greenroad.api.UrlConstants;
import com.mitaro.greenroad.base.MvpActivity;
import com.mitaro.greenroad.bean.more.result.MyMessageBean;
import com.mitaro.greenroad.contract.MessageContract;
import com.mitaro.greenroad.presenter.MessagePresenter;
import com.mitaro.greenroad.util.PreferenceHelper;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.List;

public class MyMessageActivity extends MvpActivity<MessageContract.MyMessageView, MessagePresenter> implements MessageContract.MyMessageView {


    @BindView(R.id.back)
    RelativeLayout vBack;
    @BindView(R.id.header_title)
    TextView vHeaderTitle;
    @BindView(R.id.header_right)
    TextView vHeaderRight;
    @BindView(R.id.lv_msg)
    ListView vLvMsg;
    @BindView(R.id.tv_no_data_message)
    TextView vTvNoDataMessage;
    @BindView(R.id.ll_no_data)
    LinearLayout vLlNoData;
    @BindView(R.id.load_more_list_view_ptr_frame)
    PtrClassicFrameLayout vLoadMoreListViewPtrFrame;

    private BaseListAdapter<MyMessageBean> adapter;

    private String title = "我的消息";

    /**
     * Backing list for the adapter and the click handler. showMessages clears and refills it in
     * place, so the adapter always sees the same instance.
     */
    private List<MyMessageBean> messages = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_message;
    }

    @Override
    protected void initViews() {
        vHeaderTitle.setText(title);
        vHeaderRight.setVisibility(View.VISIBLE);
        vHeaderRight.setText("商城消息");
    }

    @Override
    protected void initData() {

        // Back is wired here because the binding class attaches no click to it.
        vBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        vLoadMoreListViewPtrFrame.setLastUpdateTimeRelateObject(this);
        vLoadMoreListViewPtrFrame.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // A pull-down only starts when vLvMsg is already scrolled to the top.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, vLvMsg, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Every reply replaces the list, so no page or mode flag is needed before the
                // request.
                presenter.loadMessages(PreferenceHelper.getInstance().getString("visitorId"));
            }
        });
        vLoadMoreListViewPtrFrame.post(new Runnable() {
            @Override
            public void run() {
                vLoadMoreListViewPtrFrame.autoRefresh(false);
            }
        });
    }

    @Override
    protected void initListeners() {

        adapter = new BaseListAdapter<MyMessageBean>(hostActivity, messages, R.layout.list_my_msg_item) {
            @Override
            public void convert(ViewHolderHelper helper, MyMessageBean item, int position) {
                TextView vTvlable = helper.getView(R.id.tv_lable);

                // Visibility is reset first because row views are reused. A row that was hidden
                // for another notice type must show its label again.
                vTvlable.setVisibility(View.VISIBLE);
                // Types "1" and "2" each get a label and a background. Any other type hides the
                // label but keeps its space, since INVISIBLE still takes up room.
                if (item.getNoticeType().equals("1")) {
                    vTvlable.setText("重要");
                    setLabelBackground(vTvlable, R.drawable.ic_msg_lable_green);

                } else if (item.getNoticeType().equals("2")) {
                    vTvlable.setText("最新");
                    setLabelBackground(vTvlable, R.drawable.ic_msg_lable_blue);
                } else {
                    vTvlable.setVisibility(View.INVISIBLE);
                }

                // The image view collapses with GONE when there is no path. With a path, Glide
                // loads it without keeping it in its memory cache, so each bind loads it again.
                if (!TextUtils.isEmpty(item.getImagepath())) {
                    helper.getView(R.id.iv_menu_img).setVisibility(View.VISIBLE);
                    Glide
                            .with(context)
                            .load(item.getImagepath())
                            .skipMemoryCache(true)
                            .into((ImageView) helper.getView(R.id.iv_menu_img));
                } else {
                    helper.getView(R.id.iv_menu_img).setVisibility(View.GONE);
                }

                helper.setText2(R.id.tv_msg_info, item.getContent());
                helper.setText2(R.id.tv_msg_date, item.getCreateTime());
            }
        };
        vLvMsg.setAdapter(adapter);
        vLvMsg.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes messages directly, which holds only while the list has no
                // header rows.
                Intent intent = new Intent(MyMessageActivity.this, MessageDetailActivity.class);
                intent.putExtra("img", messages.get(position).getImagepath());
                intent.putExtra("content", messages.get(position).getContent());
                intent.putExtra("date", messages.get(position).getCreateTime());
                startActivity(intent);
            }
        });
        //最后别忘了,调用一下notifyDataSetChanged
        adapter.notifyDataSetChanged();
    }

    @Override
    protected String getPageName() {
        return title;
    }


    /**
     * setBackground needs API 16, hence the annotation. From Lollipop on, the drawable is resolved
     * against the host activity's theme, and older versions use the one-argument lookup.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    private void setLabelBackground(TextView vTvlable, int id) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            vTvlable.setBackground(getResources().getDrawable(id, hostActivity.getTheme()));
        } else
            vTvlable.setBackground(getResources().getDrawable(id));
    }

    @Override
    public void showMessages(MyMessageBean bean) {
        // The pull header is collapsed whatever the reply code is.
        vLoadMoreListViewPtrFrame.refreshComplete();
        if (bean.getCode() == 0) {
            // Replaces the list rather than appending, because each request returns the whole set.
            messages.clear();
            messages.addAll(bean.getData());
            adapter.notifyDataSetChanged();
            if (messages.size() == 0) {
                vLlNoData.setVisibility(View.VISIBLE);
                vTvNoDataMessage.setText("暂无消息");
            } else
                vLlNoData.setVisibility(View.GONE);
        } else {
            // On a non-zero code, the server's message is shown as a toast and the empty panel
            // appears. Its text and the existing rows are left untouched.
            showToastText(bean.getMessage());
            vLlNoData.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onFailure(int result) {

    }

    @Override
    public void showMessage(String message) {
        showToastText(message);
    }

    @OnClick({R.id.header_right})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.header_right:
                Bundle bundle = new Bundle();
                // The shop page URL is the food wap base plus query parameters, including the
                // stored mobile number. The extras ask WebAActivity to hide its own title and use
                // the given query title.
                bundle.putString("infoUrl", UrlConstants.getFoodWapUrl() + "?ctl=uc_msg&no_header=1&mobile=" + PreferenceHelper.getInstance().getString("mobile"));
                bundle.putBoolean("notShowTitle", true);
                bundle.putString("queryTitle", "商城消息");
                openActivityWithBundle(bundle, WebAActivity.class);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding looks up views in this activity's window, so it finds them only if the layout
        // has been set by super.onCreate.
        ButterKnife.bind(this);
    }
}
