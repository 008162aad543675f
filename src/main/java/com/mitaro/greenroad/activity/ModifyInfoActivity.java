/*
 * Lets the user view and edit their profile (avatar, nickname, gender, email and real-name status)
 * and then submit it through the presenter. initViews fills each row from PreferenceHelper values
 * and sets up the shared ImagePicker; each row opens an editor activity, and onActivityResult
 * writes the returned value into a row's text or into a field. saveInfo later reads those same
 * text views and fields, so the labels shown on screen are part of the data that is sent.
 * showRegister handles the server reply: on success it stores the avatar and nickname, closes the
 * activity stack and posts an EventBus event chosen by loginSource.
 */
package com.mitaro.greenroad.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.mitaro.greenroad.R;
import com.mitaro.greenroad.base.MvpActivity;
import com.mitaro.greenroad.bean.auth.result.LoginBean;
import com.mitaro.greenroad.bridge.BridgeWrappers;
import com.mitaro.greenroad.listener.OnValueChangedListener;
import com.mitaro.greenroad.contract.AccountContract;
import com.mitaro.greenroad.presenter.ProfilePresenter;
import com.mitaro.greenroad.util.ActivityStack;
import com.mitaro.greenroad.util.DialogUtils;
import com.mitaro.greenroad.util.GlideImageLoader;
import com.mitaro.greenroad.util.GreenRoadUtils;
import com.mitaro.greenroad.util.ImagePickerUtils;
import com.mitaro.greenroad.util.PreferenceHelper;
import de.hdodenhof.circleimageview.CircleImageView;
import com.lzy.imagepicker.ImageDataSource;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageFolder;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.lzy.imagepicker.view.CropImageView;
import com.yanzhenjie.permission.PermissionNo;
import com.yanzhenjie.permission.PermissionYes;
import com.zxy.tiny.callback.FileCallback;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Serves as the AccountView for ProfilePresenter, which calls back into showRegister, and as the
 * image-load listener for ImageDataSource once storage permission is granted.
 */
public class ModifyInfoActivity extends MvpActivity<AccountContract.AccountView,ProfilePresenter> implements AccountContract.AccountView,
        ImageDataSource.OnImagesLoadedListener{
    @BindView(R.id.back)
    RelativeLayout vBack;
    @BindView(R.id.header_title)
    TextView vHeaderTitle;
    @BindView(R.id.iv_head)
    CircleImageView vIvHead;
    @BindView(R.id.ll_head)
    LinearLayout vLlHead;
    @BindView(R.id.ll_nickname)
    LinearLayout vLlNickname;
    @BindView(R.id.ll_realname)
    LinearLayout vLlRealname;
    @BindView(R.id.ll_identity)
    LinearLayout vLlIdentity;
    @BindView(R.id.btn_save)
    Button vBtnSave;
    @BindView(R.id.tv_skip)
    TextView vTvSkip;
    @BindView(R.id.tv_gender)
    TextView vTvGender;
    @BindView(R.id.tv_tel)
    TextView vTvTel;
    @BindView(R.id.ll_sex)
    LinearLayout vLlSex;
    @BindView(R.id.ll_email)
    LinearLayout vLlEmail;
    @BindView(R.id.tv_email)
    TextView vTvEmail;
    @BindView(R.id.tv_nickname)
    TextView vTvNickname;
    @BindView(R.id.tv_realname)
    TextView vTvRealname;
    @BindView(R.id.tv_identity)
    TextView vTvIdentity;
    private ImagePicker imagePicker;
    /**
     * Request code for ImageGridActivity; its result is recognised by this code together with
     * result code 1004 rather than RESULT_OK.
     */
    private final int REQUEST_CODE_IMAGE = 100;
    /**
     * 0 means plain profile editing, 1 means the forced completion flow with no back button or
     * back key, and any other non-zero value gets only the "improve" title.
     */
    private  int entryIndex;

    /**
     * 标题
     */
    private String title;

    /**
     * 昵称修改
     */
    private static final int REQUEST_CODE_NICKNAME = 10001;
    /**
     * 真实姓名修改
     */
    private static final int REQUEST_CODE_REALNAME = 10002;
    /**
     * 身份证修改
     */
    private static final int REQUEST_CODE_IDENTITY = 10003;
    /**
     * 性别修改
     */
    private static final int REQUEST_CODE_SEX = 10004;
    /**
     *  实名认证
     */
    private static final int REQUEST_CODE_REAL_NAME_AUTH = 10005;

    /**
     *  邮箱修改
     */
    private static final int REQUEST_CODE_EMAIL = 10006;

    /**
     * Holds the display label shown in vTvGender, not the stored "1"/"0" code, and saveInfo sends
     * this label as it is.
     */
    private String gender = "";
    public static final int PERMISSION_REQUEST_STORAGE = 1;
    public static final int PERMISSION_REQUEST_CAMERA = 2;
    /**
     * Empty until an image is picked; later replaced by the compressed file path if compression
     * succeeds.
     */
    private String avatarPath = "";
    /**
     * Read from the "ConstantLogin_" extra; null or empty means the screen was not opened from a
     * login source, which decides both the skip target and the event posted after saving.
     */
    private String loginSource = null;
    /**
     * Only set from the email editor's result in this session; the prefilled email text is never
     * copied here.
     */
    private String email;
    private String visitorId;
    private String openId;
    /**
     * Card number returned by RealNameActivity, used by saveInfo only when preferences hold no
     * "cardNo".
     */
    private String idCardNo;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_modify_info;
    }

    @Override
    protected void initViews() {
        ImagePickerUtils.openPickerWithCrop(1, true);
        loginSource = getIntent().getStringExtra("ConstantLogin_");
        visitorId = getIntent().getStringExtra("visitorId");
        openId = getIntent().getStringExtra("openid");
        entryIndex = getIntent().getIntExtra("index",0);
        // For example, index 1 gives the improve-info title, hides back and shows skip; index 2
        // gives the same title but keeps back visible.
        if(entryIndex==0){
            title = getString(R.string.personal_info);
        } else {
            if(entryIndex==1){
                vBack.setVisibility(View.GONE);
                vTvSkip.setVisibility(View.VISIBLE);
            }
            title = getString(R.string.improve_personal_info);
        }
        vHeaderTitle.setText(title);

        vTvRealname.setText(PreferenceHelper.getInstance().getString("realName"));

        vTvEmail.setText(PreferenceHelper.getInstance().getString("Email"));

        // The row only shows whether a card number is stored; the number itself is not displayed.
        if(!TextUtils.isEmpty(PreferenceHelper.getInstance().getString("cardNo"))){
            vTvIdentity.setText("已认证");
        }else{
            vTvIdentity.setText("未认证");
        }
        String mobile = PreferenceHelper.getInstance().getString("mobile");
        // The null check avoids masking a missing number; when there is no nickname the raw
        // unmasked mobile is shown instead, which may be null.
        if(mobile != null){
            vTvTel.setText(GreenRoadUtils.maskPhoneNumber(mobile));
        }

        String nickName =PreferenceHelper.getInstance().getString("nickName");
        if(!TextUtils.isEmpty(nickName)){
            vTvNickname.setText(nickName);
        }else{
            vTvNickname.setText(mobile);
        }
        // Only "1" and "0" map to a label; any other stored value leaves both the text and the
        // gender field empty.
        if(!TextUtils.isEmpty(PreferenceHelper.getInstance().getString("sex"))){
            gender = PreferenceHelper.getInstance().getString("sex");
            if(gender.equals("1")) {
                gender = "男";
                vTvGender.setText(gender);
            }else if (gender.equals("0")){
                gender = "女";
                vTvGender.setText(gender);
            }else {
                vTvGender.setText("");
            }
        }else{
            vTvGender.setText("");
        }
        // Falls back to the default portrait drawable if the stored avatar URL is missing or fails
        // to load.
        Glide.with(this).load(PreferenceHelper.getInstance().getString("avatar")).error(R.drawable.ic_head_portrait_default).into(vIvHead);

        imagePicker = ImagePicker.getInstance();
        //设置图片加载器
        imagePicker.setImageLoader(new GlideImageLoader());
        imagePicker.setShowCamera(false);
        imagePicker.setStyle(CropImageView.Style.RECTANGLE); //裁剪框的形状
        imagePicker.setMultiMode(false);
        // Converts 280dp to pixels for the square crop frame; at a density of 3.0 this gives 840px
        // for both width and height.
        int defaultWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,280,getResources().getDisplayMetrics());
        int defaultHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,280,getResources().getDisplayMetrics());
        imagePicker.setFocusWidth(defaultWidth);
        imagePicker.setFocusHeight(defaultHeight);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListeners() {

    }

    /**
     * Returns the title picked in initViews, so it is null if called before initViews runs.
     */
    @Override
    protected String getPageName() {
        return title;
    }


    @OnClick({R.id.back, R.id.ll_head, R.id.ll_nickname, R.id.ll_realname,R.id.ll_sex,R.id.ll_identity,R.id.ll_email,
            R.id.btn_save,R.id.tv_skip})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back: {
                onBackPressed();
                break;
            }
            case R.id.ll_head: {
                // Position 0 opens the picker in camera mode via the "TAKE" flag, and any other
                // position opens the gallery; both use REQUEST_CODE_IMAGE so a single result
                // branch handles them.
                new DialogUtils().showPhotoPickerDialog(hostActivity, new OnValueChangedListener() {
                    @Override
                    public void onValueChanged(int position) {
                        if (position == 0) {//照相
                            Bundle bundle = new Bundle();
                            bundle.putBoolean("TAKE",true);
                            openActivityForResultWithBundle(REQUEST_CODE_IMAGE, bundle, ImageGridActivity.class);
                        } else {  // 相册
                            openActivityForResult(REQUEST_CODE_IMAGE, ImageGridActivity.class);
                        }
                    }
                });
                break;
            }
            case R.id.ll_nickname: {
                // Passes the current on-screen nickname, which may be the mobile fallback, as the
                // editor's starting value.
                startModifyActivity(getString(R.string.nickname), vTvNickname.getText().toString(), REQUEST_CODE_NICKNAME);
                break;
            }
            case R.id.ll_sex:{  //性别修改
                Intent intent = new Intent(this, GenderSelectedActivity.class);
                intent.putExtra("sex", gender);
                startActivityForResult(intent, REQUEST_CODE_SEX);
                break;
            }
            // Any label other than the unverified one, including a name typed into the row, sends
            // index 1 to RealNameActivity.
            case R.id.ll_identity: { //身份认证
                Intent intent = new Intent(this, RealNameActivity.class);
                String realName  = vTvIdentity.getText().toString().trim();
                if(!"未认证".equals(realName)){
                    intent.putExtra("index",1);
                }
                startActivityForResult(intent,REQUEST_CODE_REAL_NAME_AUTH);
                break;
            }
            case R.id.ll_email:{   //邮箱修改
                startModifyActivity(getString(R.string.email), vTvEmail.getText().toString().trim(), REQUEST_CODE_EMAIL);
                break;
            }
            case R.id.btn_save:{  //保存信息
                saveInfo();
                break;
            }
            // Clears the tracked activities first; MainActivity is opened only when there is no
            // login source, otherwise the screen just finishes and the caller underneath is shown.
            case R.id.tv_skip:{  //跳过
                ActivityStack.getInstance().finishAll();
                if(TextUtils.isEmpty(loginSource)){
                    openActivity(MainActivity.class);
                }
                finish();
                break;
            }
        }
    }

    @Override
    public void onImagesLoaded(List<ImageFolder> imageFolders) {

    }

    /**
     * A code of 0 means success; each key is written with its own synchronous commit before the
     * stack is closed.
     */
    @Override
    public void showRegister(LoginBean loginBean) {
        SharedPreferences sharedPreferences = getSharedPreferences("user",MODE_PRIVATE);
        if(loginBean.getCode()==0){
            sharedPreferences.edit().putString("avatar",loginBean.getData().getProfile()).commit();
            sharedPreferences.edit().putString("nickName",loginBean.getData().getNickName()).commit();
            showToastText("完善个人信息成功");
            //关闭完善个人信息相关的activity
            ActivityStack.getInstance().finishAll();
            finish();
            // The event string is the same as loginSource, so the screen that started login can
            // resume its action; unknown sources post nothing.
            if(!TextUtils.isEmpty(loginSource) && loginSource.equals("Bicycle_")){
                EventBus.getDefault().post(new BridgeWrappers.StringHolder("Bicycle_"));
            } else if(!TextUtils.isEmpty(loginSource) && loginSource.equals("Event_")){
                EventBus.getDefault().post(new BridgeWrappers.StringHolder("Event_"));
            } else if(!TextUtils.isEmpty(loginSource) && loginSource.equals("Electromobile_")){
                EventBus.getDefault().post(new BridgeWrappers.StringHolder("Electromobile_"));
            }
        } else {
            showToastText(loginBean.getMessage());
        }
    }

    @Override
    public void onFailure(int code) {

    }

    @Override
    public void showMessage(String message) {

    }

    /**
     * The stored card number takes precedence over the one from this session's verification, and
     * the nickname and real name are read from the labels rather than from separate fields.
     */
    private void saveInfo() {

        String fullName = vTvRealname.getText().toString();
        String idCard = PreferenceHelper.getInstance().getString("cardNo");
        if(TextUtils.isEmpty(idCard)){
            idCard = idCardNo;
        }

        String nickName =vTvNickname.getText().toString().trim();
        presenter.register(entryIndex, openId, visitorId, fullName, nickName, gender, idCard, email, avatarPath);


    }

    /**
     * ModifyActivity receives "title" and "data" and is expected to return the edited text under
     * "data", which onActivityResult reads.
     */
    private void startModifyActivity(String title, String data, int requestCode) {
        Intent intent = new Intent(this, ModifyActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("data", data);
        startActivityForResult(intent, requestCode);
    }

    /**
     * A first result of 0 is PackageManager.PERMISSION_GRANTED; storage access starts loading
     * local images with this activity as listener, and camera access launches capture with request
     * code 1001.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == PERMISSION_REQUEST_STORAGE) {
            if (grantResults[0] == 0) {
                new ImageDataSource(this, null, this);
            } else {
                showToastText("权限被禁止，无法选择本地图片");
            }
        } else if (requestCode == PERMISSION_REQUEST_CAMERA) {
            if (grantResults[0] == 0) {
                imagePicker.takePicture(this, 1001);
            } else {
                showToastText("权限被禁止，无法打开相机");
            }
        }
    }

    /**
     * Picker results are matched on resultCode 1004 before RESULT_OK, so a picker result never
     * reaches the editor switch.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 1004) {  //添加图片返回
            if (data != null && requestCode == REQUEST_CODE_IMAGE) {
                // Only the first selected item is used, in line with the single-selection mode set
                // in initViews.
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                //加载图片
                avatarPath = images.get(0).path;
                Glide.with(this).load(new File(avatarPath)).into(vIvHead);
                //压缩图片
                if(!TextUtils.isEmpty(avatarPath)){
                    com.zxy.tiny.Tiny.FileCompressOptions options = new com.zxy.tiny.Tiny.FileCompressOptions();
                    // Compression runs asynchronously, so saveInfo sends whichever path is current
                    // when it runs: the original before the callback, the compressed file after a
                    // successful one.
                    com.zxy.tiny.Tiny.getInstance().source(avatarPath).asFile().withOptions(options).compress(new FileCallback() {
                        @Override
                        public void callback(boolean isSuccess, String outfile, Throwable error) {
                            if(isSuccess){
                                avatarPath = outfile;
                            }
                        }
                    });
                }
            } else {
                Toast.makeText(this, "没有数据", Toast.LENGTH_SHORT).show();
            }
        } else if (resultCode == Activity.RESULT_OK) {  //选取信息返回
            switch (requestCode) {
                case REQUEST_CODE_NICKNAME:  //修改昵称返回
                    String nickName = data.getStringExtra("data");
                    vTvNickname.setText(nickName);
                    break;
                case REQUEST_CODE_REALNAME:  //修改真实姓名返回

                    String realName = data.getStringExtra("data");
                    vTvRealname.setText(realName);
                    break;
                case REQUEST_CODE_IDENTITY: //修改身份证返回

                    String id = data.getStringExtra("data");
                    vTvIdentity.setText(id);
                    break;
                case REQUEST_CODE_SEX: //修改性别返回
                    // The gender screen returns the display label, which becomes both the shown
                    // text and the value saved.
                    gender = data.getStringExtra("sex");
                    vTvGender.setText(gender);
                    break;
                // Verification fills the real-name row and keeps the card number in idCardNo for
                // saveInfo.
                case REQUEST_CODE_REAL_NAME_AUTH:
                    String name  = data.getStringExtra("name");
                    idCardNo = data.getStringExtra("card");
                    vTvRealname.setText(name);
                    vTvIdentity.setText("已认证");
                    break;
                case REQUEST_CODE_EMAIL:
                    email = data.getStringExtra("data");
                    // An empty result keeps the old text, but email has already been overwritten
                    // with it.
                    if(!TextUtils.isEmpty(email)) {
                        vTvEmail.setText(email);
                    }
                    break;
            }
        }
    }

    //相机权限获取成功
    @PermissionYes(100)
    private void getCAMERAYes() {
        // Called by the permission library when request 100 is granted; it shares the number 100
        // with REQUEST_CODE_IMAGE but belongs to a different mechanism.
        openActivity(CaptureActivity.class);
    }

    //相机权限获取失败
    @PermissionNo(100)
    private void getCAMERANo() {
        Toast.makeText(this, "获取相机权限失败", Toast.LENGTH_SHORT).show();
        openActivity(CaptureActivity.class);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning false without calling super keeps the default back handling from running in
        // the forced completion flow.
        if(keyCode==KeyEvent.KEYCODE_BACK && entryIndex == 1){
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        // Finishes every tracked activity whenever this screen is destroyed, not only after saving
        // or skipping.
        super.onDestroy();
        //销毁注册的activity
        ActivityStack.getInstance().finishAll();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding runs after super.onCreate, through the generated ModifyInfoActivity_ViewBinding.
        ButterKnife.bind(this);
    }
}
