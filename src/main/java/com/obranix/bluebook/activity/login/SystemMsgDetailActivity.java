/*
 * Shows one system notice passed in the launching intent: initData binds the views, makes the back
 * row close the screen, then initView fills title, date and body from the serialized extra. No
 * presenter exists for this screen.
 */
package com.obranix.bluebook.activity.login;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.droidlover.xdroidmvp.mvp.XActivity;

import com.obranix.bluebook.R;
import com.obranix.bluebook.bean.login.SystemMsgBean;

public class SystemMsgDetailActivity extends XActivity implements View.OnClickListener {
    LinearLayout back;
    TextView title;
    TextView rightTxt;
    ImageView rightImg;
    TextView msgTitle;
    TextView msgDate;
    TextView msgContent;

    private void initView() {
        title.setText("通知详情");

        // The extra under key "msg" must be a SystemMsgBean.DataBean; any other Serializable makes
        // this cast throw ClassCastException.
        SystemMsgBean.DataBean dataBean = (SystemMsgBean.DataBean) getIntent().getSerializableExtra("msg");

        msgTitle.setText(dataBean.getTitle());
        msgDate.setText(dataBean.getCreate_date());
        msgContent.setText(dataBean.getContent());

    }


    public void onClick() {
        finish();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        back = (LinearLayout) findViewById(R.id.back);
        title = (TextView) findViewById(R.id.title);
        rightTxt = (TextView) findViewById(R.id.right_txt);
        rightImg = (ImageView) findViewById(R.id.right_img);
        msgTitle = (TextView) findViewById(R.id.msg_title);
        msgDate = (TextView) findViewById(R.id.msg_date);
        msgContent = (TextView) findViewById(R.id.msg_content);
        back.setOnClickListener(this);

        // initView runs last because it writes into the views found just above.
        initView();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_system_msg_detail;
    }

    @Override
    public Object newP() {
        // Returning null means no presenter is created, so getP() is not used in this activity.
        return null;
    }

    @Override
    public void onClick(View v) {
        // Only the back row has this activity as its listener, so this single case covers the
        // clicks that reach here.
        switch (v.getId()) {
            case R.id.back:
                SystemMsgDetailActivity.this.finish();
                break;
        }
    }
}
