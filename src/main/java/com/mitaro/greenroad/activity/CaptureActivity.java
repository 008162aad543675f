/*
 * Hosts a barcode-scanning fragment and sends each decoded scan to a screen. The decode callback
 * first tries to read the text as Base64, then branches on a prefix. Spot and book codes carry a
 * JSON object whose id opens a detail page, and a shopping code opens the food web page or the
 * login screen. Anything else is handled here or handed back to the caller, depending on the type
 * extra read in initViews. Handled text is parsed as a URI: greenway URIs pick an action from
 * their method parameter, which may send a sign-in or enrollment request, and other text opens a
 * web view or a plain-text view.
 */
package com.mitaro.greenroad.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.mitaro.greenroad.R;
import com.mitaro.greenroad.api.UrlConstants;
import com.mitaro.greenroad.base.BaseActivity;
import com.mitaro.greenroad.bean.common.result.BaseReturn;
import com.mitaro.greenroad.http.GetRequestBuilder;
import com.mitaro.greenroad.http.PostRequestBuilder;
import com.mitaro.greenroad.http.RequestFactory;
import com.mitaro.greenroad.http.ResponseListener;
import com.mitaro.greenroad.manager.LoginChecker;
import com.mitaro.greenroad.util.DialogUtils;
import com.mitaro.greenroad.util.GreenRoadUtils;
import com.mitaro.greenroad.util.PreferenceHelper;
import com.mitaro.greenroad.zxing.barcode.BarcodeFragment;
import com.mitaro.greenroad.zxing.barcode.BarcodeUtil;
import com.obranix.bluebook.activity.detail.BookDetailActivity;
import com.yanzhenjie.nohttp.rest.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class CaptureActivity extends BaseActivity {

    @BindView(R.id.header_title)
    TextView vHeaderTitle;
    @BindView(R.id.back)
    RelativeLayout vBack;

    /**
     * Read from the "type" intent extra, and -1 when the extra is absent; only the value 1 makes
     * unrecognized scans get handled in this activity instead of being returned to the caller.
     */
    private int captureType;
    /**
     * Used both as the header text and as the page name returned by getPageName.
     */
    private String scanTitle = "扫一扫";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_capture;
    }

    @Override
    protected void initViews() {
        vHeaderTitle.setText(scanTitle);
        captureType = getIntent().getIntExtra("type", -1);
        BarcodeFragment barcodeFragment = new BarcodeFragment();
        BarcodeUtil.setLayoutId(barcodeFragment, R.layout.my_camera);
        barcodeFragment.setDecodeCallback(scanCallback);
        // commitAllowingStateLoss lets the transaction go through even after the activity state
        // was saved, instead of throwing.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fl_my_container, barcodeFragment).commitAllowingStateLoss();
    }

    @Override
    protected void initData() {
        vBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CaptureActivity.this.finish();
            }
        });
    }

    @Override
    protected void initListeners() {

    }

    @Override
    protected String getPageName() {
        return scanTitle;
    }

    /**
     * Every branch ends with finish unless an exception is caught first, so the scanner stays open
     * after a malformed spot, book or shopping code.
     */
    BarcodeUtil.DecodeCallback scanCallback = new BarcodeUtil.DecodeCallback() {

        @Override
        public void onScanResult(Bitmap bitmap, String result) {
            // Text that is not valid Base64 makes decode throw, and the raw text is used instead.
            // Text that happens to be valid Base64, such as a four-letter word, is turned into
            // other bytes and matches no prefix. contentInfo is null only when the fallback result
            // is itself null, and then nothing happens.
            String contentInfo = null;
            try {
                byte[] decode = Base64.decode(result, Base64.NO_WRAP);
                contentInfo = new String(decode);
            } catch (Exception e) {
                contentInfo = result;
            }
            if (contentInfo != null) {
                if (contentInfo.startsWith("dhld_spotsdetail")) {
                    StringBuffer sb = new StringBuffer(contentInfo);
                    JSONObject jobjec;
                    try {
                        // Takes the text from the first "{" up to the first "}" and re-appends the
                        // brace, so dhld_spotsdetail{"id":"7"} yields {"id":"7"}, and a nested
                        // object is cut at its inner brace. A missing brace gives index -1, so
                        // substring throws StringIndexOutOfBoundsException, which is caught below.
                        String jsonMesg = contentInfo.substring(contentInfo.indexOf("{"), contentInfo.indexOf("}"))
                                + "}";// 通过indexof函数取出json
                        jobjec = new JSONObject(jsonMesg);
                        // getString throws JSONException when there is no id, so the detail screen
                        // is not opened.
                        String spotId = jobjec.getString("id");
                        Intent intent = new Intent(CaptureActivity.this, ScenicDetailNewActivity.class);
                        intent.putExtra("infoId", spotId);
                        startActivity(intent);
                        finish();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    } catch (StringIndexOutOfBoundsException e) {
                        e.printStackTrace();
                    }
                } else if (contentInfo.startsWith("dhld_bookdetail")) {
                    StringBuffer sb = new StringBuffer(contentInfo);
                    JSONObject jobjec;
                    try {
                        String jsonMesg = contentInfo.substring(contentInfo.indexOf("{"), contentInfo.indexOf("}"))
                                + "}";// 通过indexof函数取出json
                        jobjec = new JSONObject(jsonMesg);
                        // Same extraction as the spot branch, but here any exception is caught,
                        // and the id is passed under "book_id" instead of "infoId".
                        String book_id = jobjec.getString("id");
                        Intent intent = new Intent (CaptureActivity.this,BookDetailActivity.class);
                        intent.putExtra("book_id",book_id);
                        startActivity(intent);
                        finish();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (contentInfo.startsWith("dhld_shoppingQRcode")) {
                    Bundle mBundle;
                    try {
                        if(!PreferenceHelper.getInstance().getBoolean("login")){//若是未登录则跳转到登录界面
                            Intent intent=new Intent(CaptureActivity.this,LoginActivity.class);
                            intent.putExtra("ActivityType",0);
                            hostActivity.startActivity(intent);
                            finish();
                        }else {
                            mBundle = new Bundle();
                            Intent intent = new Intent();
                            // The stored mobile number is appended, without URL encoding, as the
                            // _mobile query parameter of the food page URL.
                            mBundle.putString("url", UrlConstants.getFoodWapUrl() + "?_mobile=" + PreferenceHelper.getInstance().getString("mobile"));
                            intent.setClass(hostActivity, WebViewActivity.class);
                            intent.putExtras(mBundle);
                            hostActivity.startActivity(intent);
                            finish();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                } else {
                    Bundle mBundle = new Bundle();
                    // type 为 1 时直接处理扫描结果，否则把结果返回给调用方
                    if (captureType == 1) {
                        // Passes the raw scan string, not the decoded contentInfo, so a Base64
                        // payload reaches handleScanResult still encoded.
                        handleScanResult(result);
                    } else {
                        Intent resultIntent = new Intent();
                        mBundle.putInt("result_type", 1);
                        mBundle.putString("result_string", result);
                        resultIntent.putExtras(mBundle);
                        // The result code is RESULT_CANCELED here and in onScanCancel alike, so
                        // the caller tells a scan from a cancel by result_type: 1 carries the
                        // scanned string, 2 an empty one.
                        setResult(RESULT_CANCELED, resultIntent);
                    }
                    finish();
                }
            }
        }

        @Override
        public void onScanCancel() {
            Intent resultIntent = new Intent();
            Bundle mBundle = new Bundle();
            mBundle.putInt("result_type", 2);
            mBundle.putString("result_string", "");
            resultIntent.putExtras(mBundle);
            CaptureActivity.this.setResult(RESULT_CANCELED, resultIntent);
            finish();
        }
    };

    /**
     * Any text whose scheme is not exactly "greenway" (the check is case-sensitive) opens as a web
     * page or as plain text. greenway URIs dispatch on their first method query parameter, and an
     * unknown method does nothing.
     */
    private void handleScanResult(String text) {
        Bundle bundle;
        Uri uri = Uri.parse(text);
        if (TextUtils.isEmpty(uri.getScheme()) || !uri.getScheme().equals("greenway")) {
            bundle = new Bundle();
            if (GreenRoadUtils.isUrl(text)) {
                bundle.putString("url", text);
                openActivityWithBundle(bundle, WebViewActivity.class);
            } else {
                bundle.putString("text", text);
                openActivityWithBundle(bundle, ScanningTextActivity.class);
            }
            return;
        }
        // getQueryParameters returns an empty list when method is absent, so get(0) throws
        // IndexOutOfBoundsException; the same holds for body and braceletId below.
        String method = uri.getQueryParameters("method").get(0);
        // 绿道活动签到
        if ("activitySign".equals(method)) {
            String contentId = uri.getQueryParameters("body").get(0);
            if (LoginChecker.getInstance().checkLogin(hostActivity)) {
                GetRequestBuilder request = RequestFactory.newGet(hostActivity, UrlConstants.changeSignUrl).setAllowCache(true);
                request.addParam("contentId", contentId);
                request.addParam("visitorId", PreferenceHelper.getInstance().getString("visitorId"));
                request.execute(BaseReturn.class, new ResponseListener<BaseReturn>() {

                    @Override
                    public void onResponse(Response<BaseReturn> response) {
                        // Code 0 means success; any other code shows the failure dialog without
                        // the server's message.
                        int code = response.get().getCode();
                        if (code == 0) {
                            new DialogUtils().showEventResultDialog(hostActivity, "签到成功", true, false);
                        } else {
                            new DialogUtils().showEventResultDialog(hostActivity, "签到失败", true, false);
                        }
                    }
                });
            }
        } else if ("bicycleAvtivity".equals(method)) {
            openActivity(SelectBicycleActivity.class);
        } else if ("hightSpeedRail".equals(method)) {
            String card = uri.getQueryParameters("braceletId").get(0);
            enrollCard(card);
        }
    }

    /**
     * 高铁之旅报名
     */
    private void enrollCard(final String card) {
        // On code 0 the success screen receives the same card; otherwise the server's message is
        // shown as a toast.
        PostRequestBuilder request = RequestFactory.newPost(hostActivity, UrlConstants.runningJoinUrl);
        request.addParam("visitorId", PreferenceHelper.getInstance().getString("visitorId"));
        request.addParam("card", card).addParam("source", "app").setAllowCache(true);
        request.execute(BaseReturn.class, new ResponseListener<BaseReturn>() {

            @Override
            public void onResponse(Response<BaseReturn> response) {
                int code = response.get().getCode();
                if (code == 0) {
                    Bundle bundle = new Bundle();
                    bundle.putString("card", card);
                    openActivityWithBundle(bundle, SuccessfulEnrollmentActivity.class);
                } else {
                    showToastText(response.get().getMessage());
                }
            }
        });
    }
}
