/*
 * Shows one message in detail. The image URL, text and date arrive as the intent extras img,
 * content and date and are shown in the bound views under a fixed header title. The back area
 * finishes the activity. Views are injected by ButterKnife in onCreate.
 */
package com.mitaro.greenroad.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.mitaro.greenroad.R;
import com.mitaro.greenroad.base.BaseActivity;

/**
 * @Description 消息详情
 *
 */
public class MessageDetailActivity extends BaseActivity {

    @BindView(R.id.iv_menu_img)
    ImageView vIvMenuImg;
    @BindView(R.id.tv_msg_info)
    TextView vTvMsgInfo;
    @BindView(R.id.tv_msg_date)
    TextView vTvMsgDate;
    @BindView(R.id.back)
    RelativeLayout vBack;
    @BindView(R.id.header_title)
    TextView vHeaderTitle;
    @BindView(R.id.header_right)
    TextView vHeaderRight;
    @BindView(R.id.tv_skip)
    TextView vTvSkip;
    @BindView(R.id.top_btn_collect)
    ImageView vTopBtnCollect;


    /**
     * Shared by the header text and getPageName, so both show the same label.
     */
    private String title = "消息详情";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_message_detail;
    }


    @Override
    protected void initViews() {
        // Loads the img extra with Glide, bypassing the memory cache, fading in over 250 ms and
        // scaling the image to fit inside vIvMenuImg.
        Glide.with(this)
                .load(getIntent().getStringExtra("img"))
                .skipMemoryCache(true)
                .crossFade(250)
                .fitCenter()
                .into(vIvMenuImg);
        vTvMsgInfo.setText(getIntent().getStringExtra("content"));
        vTvMsgDate.setText(getIntent().getStringExtra("date"));
        vHeaderTitle.setText(title);
    }

    @Override
    protected void initData() {
        // The back listener is set here in initData, while initListeners stays empty.
        vBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    protected void initListeners() {

    }

    @Override
    protected String getPageName() {
        return title;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding happens after super.onCreate returns, and it fills the @BindView fields from the
        // current content view.
        ButterKnife.bind(this);
    }

}
