/*
 * Shows the outcome of a payment from the "Cycle", "payState" and "orderId" extras, and lets the
 * user act on a failed ride order. initViews sets the title, prompt, result icon and text for each
 * type; for type 0 the two buttons ask the presenter to cancel the order or fetch it again. The
 * presenter answers through the BatteryOrderView callbacks. showCancelResult closes the page on
 * success. showOrder passes the order's Base64 payment parameters to AlipayHelper and, after a
 * successful payment, opens BatteryCarCodeActivity with data parsed from the first barcode. Both
 * success paths post UpdateOrderListEvent.
 */
package com.mitaro.greenroad.activity;

import android.os.Bundle;
import android.util.Base64;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.mitaro.greenroad.R;
import com.mitaro.greenroad.base.MvpActivity;
import com.mitaro.greenroad.bean.BatteryCarOrderBean;
import com.mitaro.greenroad.bean.common.result.BaseReturn;
import com.mitaro.greenroad.bridge.BridgeWrappers;
import com.mitaro.greenroad.contract.BatteryOrderContract;
import com.mitaro.greenroad.presenter.BatteryPresenter;
import com.mitaro.greenroad.util.AlipayHelper;

import org.greenrobot.eventbus.EventBus;

public class CommonPayStateActivity extends MvpActivity<BatteryOrderContract.BatteryOrderView, BatteryPresenter> implements
  BatteryOrderContract.BatteryOrderView {
  @BindView(R.id.back)
  RelativeLayout vBack;
  @BindView(R.id.header_title)
  TextView vHeaderTitle;
  @BindView(R.id.iv_result)
  ImageView vIvResult;
  @BindView(R.id.tv_result)
  TextView vTvResult;
  @BindView(R.id.tv_prompt)
  TextView vTvPrompt;
  @BindView(R.id.btn_back)
  Button vBtnBack;
  @BindView(R.id.btn_order)
  Button vBtnOrder;
  @BindView(R.id.ll_success)
  LinearLayout vLlSuccess;
  @BindView(R.id.btn_pay_again)
  Button vBtnPayAgain;

  private String title = "";
  /**
   * 0-电瓶车1-自行车2-停车
   */
  private int cycleType = 0;
  /**
   * Because this is false, a missing "payState" extra shows the failure screen.
   */
  private boolean paySuccess = false;
  private String orderId = "";

  @Override
  protected int getLayoutId() {
    return R.layout.activity_common_pay_state;
  }

  @Override
  protected void initViews() {
    cycleType = getIntent().getIntExtra("Cycle", 0);
    paySuccess = getIntent().getBooleanExtra("payState", false);
    orderId = getIntent().getStringExtra("orderId");
    // Type 1 changes only the title, and type 2 changes only the title and prompt; any other value
    // leaves the title empty.
    if (cycleType == 0) {
      title = "乘电瓶车";
      vTvPrompt.setText("订单未支付成功，请重新支付");
      vBtnBack.setText("取消订单");
      vBtnOrder.setText("重新支付");
    } else if (cycleType == 1) {
      title = "租自行车";
    } else if (cycleType == 2) {
      title = "交停车费";
      vTvPrompt.setText(paySuccess ? "请您在15分钟内驶离停车场" : "请您重新支付或到收费口现金支付");
    }
    vHeaderTitle.setText(title);
    vIvResult.setImageResource(paySuccess ? R.drawable.ic_pay_success : R.drawable.ic_pay_fail);
    vTvResult.setText(paySuccess ? "支付成功" : "支付失败");
    vBtnBack.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // For types other than 0 this button does nothing, and the same holds for the order button
        // below.
        if (cycleType == 0) {//取消订单
          presenter.cancelOrder(orderId);
        }
      }
    });
    vBtnOrder.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        if (cycleType == 0) {
          presenter.fetchOrder(orderId);
        }
      }
    });
    vBack.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        finish();
      }
    });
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

  @Override
  public void showCancelResult(BaseReturn br) {
    // Code 0 means success; otherwise the server message is shown and the page stays open.
    if (br.getCode() == 0) {
      showToastText("取消成功");
      EventBus.getDefault().post(new BridgeWrappers.UpdateOrderListEvent());
      finish();
    } else {
      showToastText(br.getMessage());
    }
  }

  @Override
  public void showOrder(final BatteryCarOrderBean bean) {
    if (bean.getCode() == 0) {
      // Uses only the first order in data; the decoded bytes become the string passed to
      // AlipayHelper.pay.
      byte[] data = Base64.decode(bean.getData().get(0).getAlipayPram(), Base64.DEFAULT);
      AlipayHelper alipayHelper = new AlipayHelper(hostActivity);
      alipayHelper.pay(new String(data));
      alipayHelper.setPayCallback(new AlipayHelper.PayCallback() {

        @Override
        public void onSuccess() {
          //支付成功，跳转到自助底牌页面
          String strCode = bean.getData().get(0).getBarcodes().get(0);
          // The barcode must have at least five "_"-separated parts: part 1 is the bar code, parts
          // 2 and 3 are compared, part 3 is a millisecond value and part 4 is the count.
          String[] aryData = strCode.split("_");
          Bundle bundle = new Bundle();
          bundle.putString("qrCode", bean.getData().get(0).getQrCode());
          bundle.putString("barCode", aryData[1]);
          bundle.putString("orderId", bean.getData().get(0).getOrderId());
          // When parts 2 and 3 match, one day (24*3600*1000 = 86400000 ms) is added to part 3. For
          // example, "x_B_1000_1000_2" gives saleDate "86401000" and count 2.
          if (aryData[2].equals(aryData[3])) {
            String endTime = String.valueOf(Long.valueOf(aryData[3]) + (24 * 3600 * 1000));
            bundle.putString("saleDate", endTime);
          } else {
            bundle.putString("saleDate", aryData[3]);
          }
          bundle.putInt("count", Integer.valueOf(aryData[4]));
          openActivityWithBundle(bundle, BatteryCarCodeActivity.class);
          // This page closes once the code page is opened, then lists are told to refresh.
          finish();
          EventBus.getDefault().post(new BridgeWrappers.UpdateOrderListEvent());
        }

        @Override
        public void onProcessing() {
          showToastText("订单处理中...");
        }

        @Override
        public void onCancel() {
        }
      });
    } else {
      showToastText(bean.getMessage());
    }
  }

  /**
   * Failure codes are ignored here; messages arrive through showMessage instead.
   */
  @Override
  public void onFailure(int e) {
  }

  @Override
  public void showMessage(String message) {
    showToastText(message);
  }

  /**
   * Swallows the hardware back key, so the page is left through the header back button or a
   * success path that calls finish.
   */
  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    if (keyCode == KeyEvent.KEYCODE_BACK) {
      return true;
    } else {
      return super.onKeyDown(keyCode, event);
    }
  }
}
