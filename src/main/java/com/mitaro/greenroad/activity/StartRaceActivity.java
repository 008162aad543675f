/*
 * Start-race screen with a fixed title and a header line whose count is drawn in red through HTML
 * markup; pressing back finishes it.
 */
package com.mitaro.greenroad.activity;

import android.text.Html;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.mitaro.greenroad.R;
import com.mitaro.greenroad.base.BaseActivity;

public class StartRaceActivity extends BaseActivity {


    @BindView(R.id.header_title)
    TextView headerTitle;
    @BindView(R.id.tv_head)
    TextView tvHead;
    private String title = "开始赛跑";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_start_race;
    }

    @Override
    protected void initViews() {
        headerTitle.setText(title);

    }

    @Override
    protected void initData() {
        // Html.fromHtml turns the font tag into a red span around the 3; the number is fixed text,
        // not a live count.
        tvHead.setText(Html.fromHtml("目前有<font color='#FF0000'>3</font>人进入比赛"));

    }

    @Override
    protected void initListeners() {

    }

    @Override
    protected String getPageName() {
        return title;
    }


    @OnClick(R.id.back)
    public void onViewClicked() {
        finish();
    }
}
