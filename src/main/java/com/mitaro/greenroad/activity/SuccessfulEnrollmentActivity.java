/*
 * Confirmation screen shown after an enrollment. initViews fills the header, the user's avatar and
 * nickname from saved preferences, the current device time as the enrollment time, and the "card"
 * intent extra as the band number. The back button only finishes the activity, and the fixed title
 * doubles as the page name.
 */
package com.mitaro.greenroad.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mitaro.greenroad.R;
import com.mitaro.greenroad.base.BaseActivity;
import com.mitaro.greenroad.util.DateUtils;
import com.mitaro.greenroad.util.GlideImageHelper;
import com.mitaro.greenroad.util.PreferenceHelper;

import de.hdodenhof.circleimageview.CircleImageView;

public class SuccessfulEnrollmentActivity extends BaseActivity {

    private String title = "开始赛跑";
    private String card;

    @BindView(R.id.back)
    RelativeLayout vBack;
    @BindView(R.id.header_title)
    TextView vHeaderTitle;
    @BindView(R.id.ll_main_view)
    LinearLayout llMainView;
    @BindView(R.id.iv_head)
    CircleImageView vIvHead;
    @BindView(R.id.iv_nick)
    TextView vIvNick;
    @BindView(R.id.iv_time)
    TextView vIvTime;
    @BindView(R.id.iv_number)
    TextView vIvNumber;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_successful_enrollment;
    }

    @Override
    protected void initViews() {
        vHeaderTitle.setText(title);
        card = getIntent().getStringExtra("card");
        GlideImageHelper.loadImage(this, PreferenceHelper.getInstance().getString("avatar"), vIvHead);
        vIvNick.setText(PreferenceHelper.getInstance().getString("nickName"));
        // The time is read when the views are set up; it is not taken from any server response.
        vIvTime.setText(String.format("报名时间：%s", DateUtils.getCurrentDateTime()));
        // A missing "card" extra prints as "null", because String.format renders a null argument
        // that way.
        vIvNumber.setText(String.format("手环编号：%s", card));
    }

    @Override
    protected void initData() {
        vBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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
        // Binds the annotated fields to this activity's views after super.onCreate returns.
        ButterKnife.bind(this);
    }

}
