/*
 * Plate-number entry screen, used for three flows chosen by the "type" intent extra: reserving a
 * space, paying a parking fee or binding a plate. Eight text boxes are driven by CarNumInputHelper
 * and prefilled from the saved "carNum" preference; tapping the row of boxes shows its keyboard.
 * The main button reads the plate back and requires at least seven characters. It then either
 * passes the plate in a Bundle to the next screen or, when binding, posts it to the server and
 * stores the plate returned.
 */
package com.mitaro.greenroad.activity;

import android.inputmethodservice.KeyboardView;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.mitaro.greenroad.R;
import com.mitaro.greenroad.api.UrlConstants;
import com.mitaro.greenroad.base.BaseActivity;
import com.mitaro.greenroad.bean.auth.result.LoginBean;
import com.mitaro.greenroad.http.PostRequestBuilder;
import com.mitaro.greenroad.http.RequestFactory;
import com.mitaro.greenroad.http.ResponseListener;
import com.mitaro.greenroad.util.ActivityStack;
import com.mitaro.greenroad.util.CarNumInputHelper;
import com.mitaro.greenroad.util.PreferenceHelper;
import com.yanzhenjie.nohttp.rest.Response;

public class InputCarNum2Activity extends BaseActivity {
    /**
     * Page title, also returned by getPageName. It stays empty for a type outside 0 to 2.
     */
    private String title = "";

    @BindView(R.id.back)
    RelativeLayout vBack;
    @BindView(R.id.header_title)
    TextView vHeaderTitle;
    @BindView(R.id.btn_reset)
    Button vBtnSubscribe;
    @BindView(R.id.keyboard_view)
    KeyboardView vKeyboardView;
    @BindView(R.id.tv_car_license_inputbox1)
    TextView inputbox1;
    @BindView(R.id.tv_car_license_inputbox2)
    TextView inputbox2;
    @BindView(R.id.tv_car_license_inputbox3)
    TextView inputbox3;
    @BindView(R.id.tv_car_license_inputbox4)
    TextView inputbox4;
    @BindView(R.id.tv_car_license_inputbox5)
    TextView inputbox5;
    @BindView(R.id.tv_car_license_inputbox6)
    TextView inputbox6;
    @BindView(R.id.tv_car_license_inputbox7)
    TextView inputbox7;
    @BindView(R.id.tv_car_license_inputbox8)
    TextView inputbox8;
    @BindView(R.id.tv_note)
    TextView vTvNote;
    @BindView(R.id.ll_license_input_boxes_content)
    LinearLayout vLlLicenseInputBoxesContent;
    private CarNumInputHelper carNumInputHelper;

    private int type = 0;//0预约车位 1交停车费 2绑定车牌

    @Override
    protected int getLayoutId() {
        return R.layout.activity_input_car_num2;
    }

    @Override
    protected void initViews() {
        // Registered with ActivityStack here; only the back control removes it again.
        ActivityStack.getInstance().addActivity(this);
        // Values other than 0, 1 or 2 match no case. The title stays empty, the note and button
        // keep their layout defaults, and the button does nothing after validation.
        type = getIntent().getIntExtra("type", 0);
        switch (type) {
            case 0:
                title = "预约车位";
                break;
            case 1:
                title = "交停车费";
                vTvNote.setVisibility(View.INVISIBLE);
                vBtnSubscribe.setText("下一步");
                break;
            case 2:
                title = "绑定车牌";
                vTvNote.setVisibility(View.INVISIBLE);
                vBtnSubscribe.setText("绑定");
                break;
        }
        vHeaderTitle.setText(title);
        // Box order sets character positions. With eight boxes, both seven- and eight-character
        // plates fit.
        TextView[] textViews = new TextView[]{inputbox1, inputbox2, inputbox3, inputbox4,
                inputbox5, inputbox6, inputbox7, inputbox8};
        carNumInputHelper = new CarNumInputHelper(hostActivity, textViews);
        // Prefills from the plate stored after a successful bind; an empty value leaves the boxes
        // blank.
        String carNum = PreferenceHelper.getInstance().getString("carNum");
        if (!TextUtils.isEmpty(carNum))
            carNumInputHelper.setCarNum(carNum);

    }

    @Override
    protected void initData() {
        vLlLicenseInputBoxesContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                carNumInputHelper.showKeyboard();
            }
        });
        vBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityStack.getInstance().removeActivity(InputCarNum2Activity.this);
                finish();
            }
        });
        vBtnSubscribe.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The plate is read from the boxes on every press, so edits after a failed attempt
                // are picked up.
                String carNum = carNumInputHelper.getCarNum();
                Bundle bundle = new Bundle();
                bundle.putString("carNum", carNum);
                // A plate shorter than seven characters, e.g. six entered, gets the error toast;
                // seven or eight pass and go to the flow chosen by type.
                if (!TextUtils.isEmpty(carNum) && carNum.length() >= 7) {
                    switch (type) {
                        case 0:
                            openActivityWithBundle(bundle, ReservedParkingActivity.class);

                            break;
                        case 1:
                            openActivityWithBundle(bundle, PayParkingActivity.class);
                            break;
                        case 2:
                            submitCarNum(carNum);
                            break;
                    }
                } else {
                    showToastText("请输入正确的车牌号");
                }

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

    private void submitCarNum(String carNum) {
        // The same length rule is applied again inside the submit step.
        if (!TextUtils.isEmpty(carNum) && carNum.length() >= 7) {
            // Sends the visitorId from preferences with the plate. A code of 0 counts as success;
            // any other code shows the server's message and stays on this screen.
            PostRequestBuilder request = RequestFactory.newPost(hostActivity, UrlConstants.visitorJsonUpdateUrl).setAllowCache(true);
            request.addParam("visitorId", PreferenceHelper.getInstance().getString("visitorId"))
                    .addParam("carNum", carNum)
                    .execute(LoginBean.class, new ResponseListener<LoginBean>() {

                        @Override
                        public void onResponse(Response<LoginBean> response) {
                            if (response.get().getCode() == 0) {
                                // The plate stored is the one echoed back by the server; it is
                                // what prefills the boxes next time.
                                PreferenceHelper.getInstance().putString("carNum", response.get().getData().getCarNum());
                                openActivity(PlateNumberActivity.class);
                                finish();
                                showToastText("保存成功");
                            } else {
                                showToastText(response.get().getMessage());
                            }
                        }
                    });

        } else {
            showToastText("请输入正确的车牌号");
        }
    }
}
