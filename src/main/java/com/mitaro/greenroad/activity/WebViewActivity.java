/*
 * Opens one web page chosen by the type extra and lets the page upload images from a camera or the
 * gallery. initViews maps the type to a title and url, and initData wires the close buttons,
 * JavaScript and the bridge. initListeners installs the page and chrome clients and then loads
 * url. A file request stores the page's callback, checks camera permission and opens a chooser.
 * onActivityResult passes the result back as one Uri for the older callback or as an array for the
 * newer one. The back key walks the page history before it closes the activity.
 */
package com.mitaro.greenroad.activity;

import com.mitaro.greenroad.api.UrlConstants;
import android.Manifest;
import android.annotation.TargetApi;
import android.content.ClipData;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.mitaro.greenroad.R;
import com.mitaro.greenroad.api.SiteLinks;
import com.mitaro.greenroad.base.BaseActivity;
import com.mitaro.greenroad.util.ToastUtil;
import com.mitaro.greenroad.x5webview.X5WebView;
import com.mitaro.greenroad.x5webview.a.VoiceRecognizer;
import com.mitaro.greenroad.x5webview.bridge.Callback;
import com.mitaro.greenroad.x5webview.bridge.JSBridge;
import com.mitaro.greenroad.x5webview.bridge.X5Bridge;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebBackForwardList;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.PermissionNo;
import com.yanzhenjie.permission.PermissionYes;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class WebViewActivity extends BaseActivity {

    @BindView(R.id.header_title)
    TextView vHeaderTitle;

    @BindView(R.id.back)
    RelativeLayout vBack;
    @BindView(R.id.web_view)
    X5WebView vWebView;
    @BindView(R.id.share)
    RelativeLayout vShare;
    @BindView(R.id.iv_close)
    ImageView vIvClose;

    private String url;
    private String title = "";
    private int type;
    private VoiceRecognizer bridgeHandler;
    /**
     * onActivityResult and handleUploadResult ignore results from any other request code.
     */
    private static final int FILE_CHOOSER_REQUEST_CODE = 1;

    /**
     * Holds the last intercepted address that contains "alipay.com".
     */
    private String alipayUrl;
    /**
     * uploadMessage and uploadMessageAboveL are the pending callbacks from the page's file
     * request. Each is set to null once it has received a value, so the page never gets two
     * answers.
     */
    private ValueCallback<Uri> uploadMessage;
    private ValueCallback<Uri[]> uploadMessageAboveL;
    /**
     * The file Uri that the camera writes to, set by openImageChooser. It stands in as the result
     * when the chooser returns no data.
     */
    private Uri cameraImageUri;
    /**
     * Stays 0 when infoId is missing, which matches no case, so url and title stay as they were.
     */
    private int hotelId;//根据酒店id不同 加载不同的酒店详情


    @Override
    protected void initViews() {
        type = getIntent().getIntExtra("type", 0);
        type = getIntent().getIntExtra("type", 0);
        switch (type) {
            case 1001://小爱
                title = SiteLinks.getXiaoaiSiteEntry()[0];
                url = SiteLinks.getXiaoaiSiteEntry()[1];
                vIvClose.setVisibility(View.VISIBLE);
                vWebView.setTitle(vHeaderTitle);
                // bridgeHandler is made only for this type, so onDestroy checks it for null before
                // releasing it.
                bridgeHandler = new VoiceRecognizer(hostActivity);
                X5Bridge.setAiListener(new VoiceRecognizer.Controller() {
                    @Override
                    public void start() {
                        bridgeHandler.startListening();
                    }

                    @Override
                    public void setCallback(Callback callback) {
                        bridgeHandler.setCallback(callback);
                    }

                });

                break;
            case 1002://地图
                title = SiteLinks.getMapEntry()[0];
                url = SiteLinks.getMapEntry()[1];
                break;
            case 1003://酒店
                String infoId = getIntent().getStringExtra("infoId");
                if (!TextUtils.isEmpty(infoId)) {
                    // Integer.parseInt throws NumberFormatException when infoId is not a number.
                    hotelId = Integer.parseInt(infoId);
                }
                // Ids 1 to 5 each pick one hotel page passed through UrlConstants.server, and only
                // id 4 sets a title. Any other id leaves url null.
                switch (hotelId) {
                    case 1:
                        title = "";
                        url = UrlConstants.server("http://203.0.113.10/hotel/ShowViewFour.html");
                        break;
                    case 2:
                        title = "";
                        url = UrlConstants.server("http://203.0.113.10/hotel/showViewTwo.html");
                        break;
                    case 3:
                        title = "";
                        url = UrlConstants.server("http://203.0.113.10/hotel/showViewfifth.html");
                        break;
                    case 4:
                        title = "梦天湖东湖大酒店";
                        url = UrlConstants.server("http://203.0.113.10/hotel/showViewThree.html");
                        break;
                    case 5:
                        title = "";
                        url = UrlConstants.server("http://203.0.113.10/hotel/showViewOne.html");
                        break;

                }

                break;
            case 1004:
                title = SiteLinks.getAgreementEntry()[0];
                url = SiteLinks.getAgreementEntry()[1];
                break;
            default:
                // url comes straight from the intent.
                url = getIntent().getStringExtra("url");
                // Any address may come here, a scanned code's too: its page's script gets no bridge to the app.
                vWebView.removeJavascriptInterface("JSBridgeNative");
                // A missing url, or one containing "weixin.qq", only brings up a toast.
                // initListeners still goes on to load it.
                if (url == null || url.contains("weixin.qq")) {
                    ToastUtil.showToast(this, "无法识别的二维码");
                }
                break;
        }
        vHeaderTitle.setText(title);
        // The share button is hidden for every type.
        vShare.setVisibility(View.GONE);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_webview;
    }

    @Override
    protected void initData() {
        vBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        vIvClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        vWebView.getSettings().setJavaScriptEnabled(true);

        JSBridge.register("GreenRoad", X5Bridge.class);

    }

    @Override
    protected void initListeners() {

        vWebView.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String s) {
                // Addresses that are neither http nor https go to another app. A missing app or a
                // bad address is swallowed, and returning true keeps the view from loading them.
                if (!s.startsWith("http:") && !s.startsWith("https:")) {
                    try {
                        Intent intent1 = new Intent(Intent.ACTION_VIEW, Uri.parse(s));
                        startActivity(intent1);
                    } catch (Exception e) {
                    }

                    return true;
                } else {
                    // Supplier pages are loaded with "&device=android" appended. For example,
                    // "…?ctl=supplier" becomes "…?ctl=supplier&device=android".
                    if (s.contains("ctl=supplier")) {
                        s = s + "&device=android";
                        webView.loadUrl(s);
                        return true;
                    }
                    if (s.contains("alipay.com")) {
                        alipayUrl = s;
                    }
                    // Addresses containing ".apk" are opened through ACTION_VIEW instead of in the
                    // view.
                    if (s.contains(".apk")) {
                        Intent intent = new Intent();
                        intent.setAction("android.intent.action.VIEW");
                        Uri content_url = Uri.parse(s);
                        intent.setData(content_url);
                        startActivity(intent);
                        return true;
                    } else {
                        // Returning false lets the web view load the address itself.
                        return false;
                    }
                }

            }
        });
        vWebView.setWebChromeClient(new WebChromeClient() {

            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback,
                                             WebChromeClient.FileChooserParams fileChooserParams) {
                // The callback is stored before the permission check, so either permission handler
                // can reach it whichever path runs.
                uploadMessageAboveL = filePathCallback;
                //打开拍照页面（拍照功能必要动态获取相机权限）
                boolean b = AndPermission.hasPermission(WebViewActivity.this, new String[]{Manifest.permission.CAMERA});
                if (b) {
                    openImageChooser();
                } else {
                    //申请权限
                    AndPermission.with(WebViewActivity.this)
                            .requestCode(104)
                            .permission(Manifest.permission.CAMERA)//拍照权限
                            .send();
                }
                // Returning true tells the view that this activity now owns the callback and must
                // give it exactly one value.
                return true;
            }

            // Takes the same path as openFileChooser, for the single-Uri callback.
            public void openLegacyFileChooser(ValueCallback<Uri> valueCallback) {
                uploadMessage = valueCallback;
                boolean b = AndPermission.hasPermission(WebViewActivity.this, new String[]{Manifest.permission.CAMERA});
                if (b) {
                    openImageChooser();
                } else {
                    //申请权限
                    AndPermission.with(WebViewActivity.this)
                            .requestCode(104)
                            .permission(Manifest.permission.CAMERA)//拍照权限
                            .send();
                }
            }

            public void openLegacyFileChooser(ValueCallback<Uri> valueCallback, String acceptType) {
                uploadMessage = valueCallback;
                boolean b = AndPermission.hasPermission(WebViewActivity.this, new String[]{Manifest.permission.CAMERA});
                if (b) {
                    openImageChooser();
                } else {
                    //申请权限
                    AndPermission.with(WebViewActivity.this)
                            .requestCode(104)
                            .permission(Manifest.permission.CAMERA)//拍照权限
                            .send();
                }
            }


            @Override
            public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType, String capture) {
                uploadMessage = valueCallback;
                boolean b = AndPermission.hasPermission(WebViewActivity.this, new String[]{Manifest.permission.CAMERA});
                if (b) {
                    openImageChooser();
                } else {
                    //申请权限
                    AndPermission.with(WebViewActivity.this)
                            .requestCode(104)
                            .permission(Manifest.permission.CAMERA)//拍照权限
                            .send();
                }
            }

        });

        vWebView.loadUrl(url);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }


    @Override
    protected boolean isEventBusEnabled() {
        return true;
    }

    @Override
    protected String getPageName() {
        return title;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        if (vWebView != null) {
            vWebView.clearView();
            vWebView.freeMemory();
            vWebView.destroy();
            vWebView = null;
        }
        if (bridgeHandler != null) {
            bridgeHandler.release();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back always goes through goBack and returns false, so the default back handling never
        // runs.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            goBack();
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    private void goBack() {
        WebBackForwardList copyBackForwardList = vWebView.copyBackForwardList();
        // For example, a history of size 3 at index 2 steps back to index 1, while index 0 closes
        // the activity.
        if (copyBackForwardList.getCurrentIndex() > 0) {
            vWebView.goBackOrForward(-1);
        } else {
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Returns early for other request codes and when no callback is waiting.
        if (requestCode != FILE_CHOOSER_REQUEST_CODE || (uploadMessage == null && uploadMessageAboveL == null)) {
            return;
        }
        // result is null when the chooser returns no intent or not RESULT_OK. For the older
        // callback, a null result makes it pass cameraImageUri instead.
        Uri result = intent == null || resultCode != RESULT_OK ? null : intent.getData();
        // The array callback takes priority when both callbacks are set.
        if (uploadMessageAboveL != null) {
            handleUploadResult(requestCode, resultCode, intent);
        } else if (uploadMessage != null) {
            Log.e("FileChooser", "onActivityResult: " + result);
            if (result == null) {
                uploadMessage.onReceiveValue(cameraImageUri);
                uploadMessage = null;
                Log.e("FileChooser", "onActivityResult: " + cameraImageUri);
            } else {
                uploadMessage.onReceiveValue(result);
                uploadMessage = null;
            }
        }
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void handleUploadResult(int requestCode, int resultCode, Intent intent) {
        if (requestCode != FILE_CHOOSER_REQUEST_CODE || uploadMessageAboveL == null) {
            return;
        } else {
            Uri[] results = null;

            // Check that the response is a good one
            if (resultCode == RESULT_OK) {
                // A null intent after RESULT_OK is taken as a camera capture, which writes to
                // cameraImageUri and returns no data.
                if (intent == null) {
                    results = new Uri[]{cameraImageUri};
                } else {
                    String dataString = intent.getDataString();
                    ClipData clipData = intent.getClipData();
                    // Multiple picks arrive as ClipData with one Uri per item, so three items give
                    // an array of three.
                    if (clipData != null) {
                        results = new Uri[clipData.getItemCount()];
                        for (int i = 0; i < clipData.getItemCount(); i++) {
                            ClipData.Item item = clipData.getItemAt(i);
                            results[i] = item.getUri();
                        }
                    }
                    // A data string replaces the ClipData array with a single Uri. When there is
                    // neither, the camera Uri is used.
                    if (dataString != null)
                        results = new Uri[]{Uri.parse(dataString)};
                    else if (clipData == null)
                        results = new Uri[]{cameraImageUri};
                }
            }
            // A result other than RESULT_OK sends null. Both branches clear the callback so a
            // later request can set it again.
            if (results != null) {
                uploadMessageAboveL.onReceiveValue(results);
                uploadMessageAboveL = null;
            } else {
                uploadMessageAboveL.onReceiveValue(null);
                uploadMessageAboveL = null;
            }
        }
    }

    //打开相机获取相机权限（必要功能）
    @PermissionYes(104)
    private void getCAMERAYes() {
        // Runs through the 104 permission request once camera permission is granted.
        openImageChooser();
    }

    @PermissionNo(104)
    private void getCAMERANo() {
        Toast.makeText(this, "请先开启拍照权限", Toast.LENGTH_SHORT).show();
        // The page gets no file, so it can open its chooser again.
        if (uploadMessageAboveL != null) {
            uploadMessageAboveL.onReceiveValue(null);
            uploadMessageAboveL = null;
        }
        if (uploadMessage != null) {
            uploadMessage.onReceiveValue(null);
            uploadMessage = null;
        }
    }

    /**
     * Builds a chooser with a gallery pick as the main option and one capture intent per camera
     * app as extra options. Each capture intent is told to write to the same new file.
     */
    private void openImageChooser() {
        // Create MyApp folder in the public pictures directory
        File imageStorageDir = new File(Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_PICTURES)
                , "MyApp");
        if (!imageStorageDir.exists()) {
            imageStorageDir.mkdirs();
        }
        // Create camera captured image file path and name
        File file = new File(
                imageStorageDir + File.separator + "IMG_"
                        + String.valueOf(System.currentTimeMillis())
                        + ".jpg");
        // The file name is IMG_ followed by System.currentTimeMillis() and .jpg, so each call gets
        // a new name. cameraImageUri is replaced on each call, so only the last chooser's file is
        // remembered.
        cameraImageUri = Uri.fromFile(file);
        // Camera capture image intent
        List<Intent> cameraIntents = new ArrayList<Intent>();
        final Intent captureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        final PackageManager packageManager = getPackageManager();
        final List<ResolveInfo> listCam = packageManager.queryIntentActivities(captureIntent, 0);
        // Each camera app gets its own intent pinned to its component, so it shows as a separate
        // entry in the chooser.
        for (ResolveInfo res : listCam) {
            final String packageName = res.activityInfo.packageName;
            final Intent i = new Intent(captureIntent);
            i.setComponent(new ComponentName(res.activityInfo.packageName, res.activityInfo.name));
            i.setPackage(packageName);
            i.putExtra(MediaStore.EXTRA_OUTPUT, cameraImageUri);
            cameraIntents.add(i);
        }
        // Filesystem.
        final Intent galleryIntent = new Intent(Intent.ACTION_GET_CONTENT);
        galleryIntent.addCategory(Intent.CATEGORY_OPENABLE);
        galleryIntent.setType("image/*");
        // Chooser of filesystem options.
        final Intent chooserIntent = Intent.createChooser(galleryIntent, "Image Chooser");
        // Add the camera options.
        chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, cameraIntents.toArray(new Parcelable[]{}));
        // The result comes back in onActivityResult under FILE_CHOOSER_REQUEST_CODE.
        startActivityForResult(chooserIntent, FILE_CHOOSER_REQUEST_CODE);
    }
}
