/*
 * Shows a web page in an X5WebView under a header whose title and back button this fragment
 * manages. initViews picks the url and title, from the fragment arguments when given and otherwise
 * from the default site entry, and initListeners loads that url, so initViews must have run first.
 * Links that are not http or https are passed to other apps instead of the page. When the page
 * asks for a file, its callback is kept in static UrlConstants fields, camera permission is
 * checked or requested under code 104, and a camera-or-gallery chooser is started from the
 * activity.
 */
package com.mitaro.greenroad.fragment;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.mitaro.greenroad.R;
import com.mitaro.greenroad.api.SiteLinks;
import com.mitaro.greenroad.api.UrlConstants;
import com.mitaro.greenroad.base.BaseFragment;
import com.mitaro.greenroad.x5webview.X5WebView;
import com.mitaro.greenroad.x5webview.a.VoiceRecognizer;
import com.mitaro.greenroad.x5webview.bridge.Callback;
import com.mitaro.greenroad.x5webview.bridge.JSBridge;
import com.mitaro.greenroad.x5webview.bridge.X5Bridge;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.PermissionNo;
import com.yanzhenjie.permission.PermissionYes;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class WebViewFragment extends BaseFragment {

    @BindView(R.id.back)
    RelativeLayout vBack;
    @BindView(R.id.header_title)
    TextView vHeaderTitle;
    @BindView(R.id.web_view)
    X5WebView vWebView;
    @BindView(R.id.ll_bar)
    LinearLayout llBar;
    @BindView(R.id.rl_head)
    RelativeLayout vRlHead;

    /**
     * The default site entry's url unless the "url" argument holds a non-empty string.
     */
    private String url;

    private String title;

    /**
     * True until the first onPageFinished, so the first finished load leaves the back button as
     * initViews set it.
     */
    private boolean isFirstPage = true;
    /**
     * Created in initViews and released in onDestroy.
     */
    private VoiceRecognizer x5Helper;

    @Override
    protected void initListeners() {
        //加载url
        vWebView.loadUrl(url);
        //设置WebViewClient类
        vWebView.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true stops the WebView from loading the link itself; false lets it
                // load http and https pages.
                boolean in;
                if (!url.startsWith("http:") && !url.startsWith("https:")) {
                    // A generic browsable intent is tried first; startActivity throws when no app
                    // accepts it, and the exception is swallowed so the checks below get a chance.
                    try {
                        Intent intent = newBrowsableViewIntent(url);
                        startActivity(intent);
                        // An app took the link, so the map branches below need not open it again.
                        return true;
                    } catch (Exception e) {
                    }
                    //处理腾讯地图
                    if (url.startsWith("")) {
                        File dir = new File("/data/data/com.tencent.map");
                        if (dir.exists()) {
                            Intent intent = newBrowsableViewIntent(url);
                            startActivity(intent);
                        } else {
                            openInBrowser("https://pr.map.qq.com/j/tmap/download");
                        }
                    }
                    //处理百度地图
                    if (url.startsWith("bdapp")) {
                        // For this scheme an installed map app is detected by its data directory:
                        // if it exists the intent is retried, otherwise the app's download page
                        // opens in the browser.
                        File dir = new File("/data/data/com.baidu.BaiduMap");
                        if (dir.exists()) {
                            Intent intent = newBrowsableViewIntent(url);
                            startActivity(intent);
                        } else {
                            openInBrowser("https://map.baidu.com/zt/client/index/");
                        }
                    }
                    //处理高德地图
                    if (url.startsWith("amapuri")) {
                        // Same check and fallback as above, for the amapuri scheme.
                        File dir = new File("/data/data/com.autonavi.minimap");
                        if (dir.exists()) {
                            Intent intent = newBrowsableViewIntent(url);
                            startActivity(intent);
                        } else {
                            openInBrowser("https://wap.amap.com/");
                        }
                    }
                    in = true;
                } else {
                    in = false;
                }
                return in;
            }

            @Override
            public void onPageFinished(WebView webView, String s) {
                super.onPageFinished(webView, s);
                if(isFirstPage){
                    isFirstPage = false;
                }else {
                    try {
                        // Index 0 means there is no earlier history entry, so the back button is
                        // hidden; any exception is printed and the visibility is left unchanged.
                        int currentIndex = vWebView.copyBackForwardList().getCurrentIndex();
                        if (currentIndex == 0) {
                            vBack.setVisibility(View.GONE);
                        } else {
                            vBack.setVisibility(View.VISIBLE);
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
            }
        });
        vWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                // The callback is stored before the permission branch, so both the direct path and
                // the later permission result can find it.
                UrlConstants.uploadCallbacks = filePathCallback;
                String[] permissions = new String[]{"android.permission.CAMERA"};
                // Request code 104 ties this request to the methods marked @PermissionYes(104) and
                // @PermissionNo(104).
                if (!AndPermission.hasPermission((Context) getActivity(), permissions)) {
                    AndPermission.with(WebViewFragment.this)
                            .requestCode(104)
                            .permission(new String[]{"android.permission.CAMERA"})
                            .send();
                } else {
                    openImageChooser();
                }
                // Returning true tells the WebView this callback will be answered.
                return true;
            }

            // The single-Uri variants store uploadCallback instead of uploadCallbacks and
            // otherwise follow the same permission flow.
            public void openFileChooser(ValueCallback<Uri> callback) {
                UrlConstants.uploadCallback = callback;
                String[] permissions = new String[]{"android.permission.CAMERA"};
                if (!AndPermission.hasPermission((Context) getActivity(), permissions)) {
                    AndPermission.with(WebViewFragment.this)
                            .requestCode(104)
                            .permission(new String[]{"android.permission.CAMERA"})
                            .send();
                } else {
                    openImageChooser();
                }
            }

            public void openFileChooser(ValueCallback<Uri> callback, String acceptType) {
                UrlConstants.uploadCallback = callback;
                String[] permissions = new String[]{"android.permission.CAMERA"};
                if (!AndPermission.hasPermission((Context) getActivity(), permissions)) {
                    AndPermission.with(WebViewFragment.this)
                            .requestCode(104)
                            .permission(new String[]{"android.permission.CAMERA"})
                            .send();
                } else {
                    openImageChooser();
                }
            }

            @Override
            public void openFileChooser(ValueCallback<Uri> callback, String acceptType, String capture) {
                UrlConstants.uploadCallback = callback;
                String[] permissions = new String[]{"android.permission.CAMERA"};
                if (!AndPermission.hasPermission((Context) getActivity(), permissions)) {
                    AndPermission.with(WebViewFragment.this)
                            .requestCode(104)
                            .permission(new String[]{"android.permission.CAMERA"})
                            .send();
                } else {
                    openImageChooser();
                }
            }
        });
    }

    @Override
    protected void initViews() {
        //顶部header返回按钮不显示
        vBack.setVisibility(View.INVISIBLE);

        // The default site entry holds the title at index 0 and the url at index 1.
        title = SiteLinks.getXiaoaiSiteEntry()[0];

        url = SiteLinks.getXiaoaiSiteEntry()[1];
        try {
            // If getArguments() returns null or the value is not a String, the exception is caught
            // and the defaults stay in place.
            String urlKey = (String)getArguments().get("url");
            boolean notShowTitle = getArguments().getBoolean("notShowTitle");
            if (notShowTitle) {
                vRlHead.setVisibility(View.GONE);
            }
            // Only a non-null, non-empty argument replaces the default url.
            if(null!=urlKey&&!"".equals(urlKey)){
                url = urlKey;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        String queryTitle = null;
        try {
            queryTitle = (String)getArguments().get("queryTitle");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A non-empty queryTitle argument overrides the default title.
        if(!TextUtils.isEmpty(queryTitle)){
            title = queryTitle;
        }else{
            vWebView.setTitle(vHeaderTitle);//获取网页标题
        }
        vWebView.setTitle(vHeaderTitle);//获取网页标题
        x5Helper = new VoiceRecognizer(getContext());
        // LayoutParams sizes are in pixels, so the bar is 25 pixels high whatever the screen
        // density.
        llBar.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 25));
        // Bridge calls are forwarded to x5Helper, which must be created before this listener is
        // installed.
        X5Bridge.setAiListener(new VoiceRecognizer.Controller() {
            @Override
            public void start() {
                x5Helper.startListening();
            }

            @Override
            public void setCallback(Callback info) {
                x5Helper.setCallback(info);
            }
        });
        vHeaderTitle.setText(title);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_webview;
    }

    @Override
    protected void initData() {
        vBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                goBack();
            }
        });
        //允许js
        vWebView.getSettings().setJavaScriptEnabled(true);
        JSBridge.register("GreenRoad", X5Bridge.class);
    }

    @Override
    public boolean isEventBusEnabled() {
        return true;
    }

    @Override
    protected String getPageName() {
        return title;
    }

    private void goBack() {
        // Goes back one entry only when there is history; at index 0 the tap does nothing.
        int index = vWebView.copyBackForwardList().getCurrentIndex();
        if (index > 0) {
            vWebView.goBackOrForward(-1);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if(null != vWebView){
            //销毁webView
            vWebView.clearView();
            // Freed after clearView and before destroy; the field is then nulled so the guard
            // above skips any second teardown.
            vWebView.freeMemory();
            vWebView.destroy();
            vWebView = null;
        }
        if(x5Helper != null){
            //释放语音
            x5Helper.release();
        }
    }

    private Intent newBrowsableViewIntent(String url) {
        // Clearing component and selector leaves the system to resolve the link among apps that
        // accept browsable links.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        intent.addCategory(Intent.CATEGORY_BROWSABLE);
        intent.setComponent(null);
        intent.setSelector(null);
        return intent;
    }

    private void openInBrowser(String url){
        // A plain ACTION_VIEW intent without the BROWSABLE category.
        Intent intent = new Intent();
        intent.setAction("android.intent.action.VIEW");    //android.intent.action.View是系统预定义的一个动作常量，用于显示数据给用户
        Uri content_url = Uri.parse(url);
        intent.setData(content_url);
        startActivity(intent);
    }

    /**
     * Holds the binding made in onCreateView and is unbound in onDestroyView.
     */
    Unbinder unbinder5;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        unbinder5 = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        // The unbinds clear the field; onDestroy still has to destroy the web view.
        X5WebView webView = vWebView;
        super.onDestroyView();
        // The binding's unbind throws IllegalStateException if called a second time, so this must
        // run once per onCreateView.
        unbinder5.unbind();
        vWebView = webView;
    }

    /**
     * Called with request code 104 once camera permission is granted.
     */
    @PermissionYes(104)
    private void getCAMERAYes() {
        openImageChooser();
    }

    @PermissionNo(104)
    private void getCAMERANo() {
        // Tells the user to enable camera permission before taking photos.
        Toast.makeText(getActivity(), "请先开启拍照权限", Toast.LENGTH_SHORT).show();
        // The page gets no file, so it can open its chooser again.
        if (UrlConstants.uploadCallbacks != null) {
            UrlConstants.uploadCallbacks.onReceiveValue(null);
            UrlConstants.uploadCallbacks = null;
        }
        if (UrlConstants.uploadCallback != null) {
            UrlConstants.uploadCallback.onReceiveValue(null);
            UrlConstants.uploadCallback = null;
        }
    }

    private void openImageChooser() {

        // Photos go into a folder under the public Pictures directory, created on first use.
        File imageStorageDir = new File(
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
                , "MyApp");
        if (!imageStorageDir.exists()) {
            imageStorageDir.mkdirs();
        }
        // The file is named from the current time, for example 12345 milliseconds gives
        // IMG_12345.jpg.
        File file = new File(imageStorageDir + File.separator + "IMG_" + String.valueOf(System.currentTimeMillis()) + ".jpg");
        // Every camera intent built below receives this uri as EXTRA_OUTPUT; the chooser offers
        // the gallery picker plus one capture entry per camera app and is started through the
        // activity with request code 0x01, so the result reaches the activity's onActivityResult
        // rather than this fragment.
        UrlConstants.cameraImageUri = Uri.fromFile(file);

        //调用系统相机的集合
        final List<Intent> cameraIntents = new ArrayList<Intent>();
        //调用拍照intent
        final Intent captureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        //通过包管理器，获取上面拍照intent的所有应用
        final List<ResolveInfo> listCam = getActivity().getPackageManager().queryIntentActivities(captureIntent, 0);
        //循环遍历所有获取到的应用
        for(ResolveInfo res : listCam) {
            //存储包名
            final String packageName = res.activityInfo.packageName;
            //创建新的拍照intent
            final Intent intent = new Intent(captureIntent);
            //设置包名
            intent.setComponent(new ComponentName(res.activityInfo.packageName, res.activityInfo.name));
            //设置当前应用包名
            intent.setPackage(packageName);
            //设置输出的照片uri
            intent.putExtra(MediaStore.EXTRA_OUTPUT, UrlConstants.cameraImageUri);
            //添加照相结果后返回的intent
            cameraIntents.add(intent);
        }
        //创建本地相册intent
        final Intent galleryIntent = new Intent(Intent.ACTION_GET_CONTENT);
        //设置分类
        galleryIntent.addCategory(Intent.CATEGORY_OPENABLE);
        //设置类型
        galleryIntent.setType("image/*");
        //创建选择intent
        final Intent chooserIntent = Intent.createChooser(galleryIntent, "Image Chooser");
        //设置额外的选择项
        chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, cameraIntents.toArray(new Parcelable[]{}));
        //激活选择的intent
        getActivity().startActivityForResult(chooserIntent, 0x01);
    }
}
