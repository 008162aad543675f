/*
 * Shows one culture item passed in the intent: a label, a bracketed title, body text and an
 * auto-scrolling image pager. The image area's height comes from AspectRatioUtils using 355 and
 * 200 and the stored screen width minus 20dp. The pager's auto-scroll runs only between onResume
 * and onPause.
 */
package com.mitaro.greenroad.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.mitaro.greenroad.R;
import com.mitaro.greenroad.base.BaseActivity;
import com.mitaro.greenroad.bean.CultureBean;
import com.mitaro.greenroad.model.AdModel;
import com.mitaro.greenroad.util.PreferenceHelper;
import com.mitaro.greenroad.util.AspectRatioUtils;
import com.jalnorex.zcommon.util.LayoutUtil;
import com.mitaro.greenroad.widget.MyAdViewPager;

import java.util.ArrayList;
import java.util.List;

public class CultureDetailActivity extends BaseActivity {
    @BindView(R.id.header_title)
    TextView vHeaderTitle;
    @BindView(R.id.tv_label)
    TextView vTvLabel;
    @BindView(R.id.tv_title)
    TextView vTvTitle;
    @BindView(R.id.rl_img)
    RelativeLayout vRlImg;
    @BindView(R.id.textView)
    TextView vTextView;
    @BindView(R.id.view_pager)
    MyAdViewPager vViewPager;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_culture_detail;
    }

    @Override
    protected void initData() {
        // The intent must carry a CultureBean under "data". A missing extra yields null, and the
        // first getSign call would then fail.
        CultureBean cultureBean = (CultureBean) getIntent().getSerializableExtra("data");
        vHeaderTitle.setText("文化东湖");
        //设置图片宽高比
        int height = AspectRatioUtils.getHeight(355, 200,
                PreferenceHelper.getInstance().getInt("screen_width") - LayoutUtil.dpToPi(this, 20.0F));
        // The same height is applied to the image container here and to the pager's images just
        // below, so both stay the same size.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, height);
        vRlImg.setLayoutParams(params);
        vViewPager.setType(1);
        vViewPager.setImageHeight(AspectRatioUtils.getHeight(355, 200,
                PreferenceHelper.getInstance().getInt("screen_width") - LayoutUtil.dpToPi(this, 20.0F)));
        // Sign 1 shows a blue "最新" label and 2 a green "推荐" label; 0 hides the label. Any other
        // value leaves the label as the layout defines it.
        switch (cultureBean.getSign()) {
            case 1:
                vTvLabel.setVisibility(View.VISIBLE);
                vTvLabel.setText("最新");
                vTvLabel.setBackgroundResource(R.drawable.ic_msg_lable_blue);
                break;
            case 2:
                vTvLabel.setVisibility(View.VISIBLE);
                vTvLabel.setText("推荐");
                vTvLabel.setBackgroundResource(R.drawable.ic_msg_lable_green);
                break;
            case 0:
                vTvLabel.setVisibility(View.GONE);
                break;

        }
        // For type name "A" and title "B" this shows "[A]B".
        vTvTitle.setText("["+cultureBean.getTitleTypeName()+"]"+cultureBean.getTitle());
        vTextView.setText(cultureBean.getContent());
        List<AdModel> list = new ArrayList<>();
        // Each image URL becomes one AdModel page, in list order.
        for(String url:cultureBean.getInfoimages()){
            list.add(new AdModel(url));
        }
        vViewPager.setData(list);
    }

    @Override
    protected void initListeners() {

    }

    @Override
    protected void releaseResources() {

    }

    @OnClick(R.id.back)
    public void onClick() {
        onBackPressed();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Auto-scroll runs only while the screen is in front; onPause stops it again.
        vViewPager.startAutoScroll();
    }

    @Override
    public void onPause() {
        super.onPause();
        vViewPager.stopAutoScroll();
    }
}
