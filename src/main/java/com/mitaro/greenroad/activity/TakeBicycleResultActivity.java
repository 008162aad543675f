/*
 * Shows the result after a bicycle is taken. It sets the header title, swaps the back icon for a
 * menu icon, and fills the bicycle number and take time from an order bean passed in the launching
 * intent. Back behaves as a normal back press. Share and the my-order link both open
 * MyOrderActivity and close this screen.
 */
package com.mitaro.greenroad.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.mitaro.greenroad.R;
import com.mitaro.greenroad.base.BaseActivity;
import com.mitaro.greenroad.bean.BicycleOrderDetailBean;

public class TakeBicycleResultActivity extends BaseActivity {

  @BindView(R.id.header_title)
  TextView vHeaderTitle;
  @BindView(R.id.iv_result)
  ImageView vIvResult;
  @BindView(R.id.tv_bicycle_num)
  TextView vTvBicycleNum;
  @BindView(R.id.tv_prompt)
  TextView vTvPrompt;
  @BindView(R.id.iv_back)
  ImageView vIvBack;
  /**
   * Used both as the header text and as the page name returned to BaseActivity.
   */
  private String title = "取车成功";

  @Override
  protected int getLayoutId() {
    return R.layout.activity_take_bicycle_result;
  }

  @Override
  protected void initViews() {
    vHeaderTitle.setText(title);
    // Only the icon changes; the back container keeps its back-press action in onClick.
    vIvBack.setImageResource(R.drawable.ic_menu);

    // The caller must put a serialized BicycleOrderDetailBean under this key; without it the
    // lookup yields null and the next line cannot read it.
    BicycleOrderDetailBean bicycleOrderDetail = (BicycleOrderDetailBean) getIntent().getSerializableExtra("bicycleOrderDetail");
    vTvBicycleNum.setText("自行车编号：" + bicycleOrderDetail.getSeriesCode());
    vTvPrompt.setText("取车时间：" + bicycleOrderDetail.getTakeTime());
  }

  @Override
  protected void initData() {

  }

  @Override
  protected void initListeners() {

  }

  @Override
  protected String getPageName() {
    return title;
  }

  @OnClick({R.id.back, R.id.share, R.id.tv_in_to_my_order})
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.back:
        onBackPressed();
        break;
      case R.id.share:
      // Share has no case of its own and falls through to the same action as the my-order link.
      case R.id.tv_in_to_my_order:
        openActivity(MyOrderActivity.class);
        // Finishing removes the result screen, so leaving MyOrderActivity does not return here.
        finish();
        break;
      default:
        break;
    }
  }
}
