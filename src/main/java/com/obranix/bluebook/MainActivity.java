/*
 * Runs the app's main screen: a bottom radio bar swaps four tab fragments inside one container, a
 * left drawer holds account and utility entries, and an invite popup shares a link. initData binds
 * the views, reads the login and switch values from the "user" preferences, shows the bookcase
 * tab, and then wires the radio, switch and event-bus listeners. A tab change goes from the radio
 * group to switchFragment, which hides the other three fragments and adds the chosen one on first
 * use. Events posted on the bus open or close the drawer, toggle the delete bar, or jump to the
 * choice tab, and each subscription is bound to the activity lifecycle. A successful share calls
 * umShareListener, which asks the presenter to add tickets for the stored user id.
 */
package com.obranix.bluebook;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import cn.droidlover.xdroidmvp.event.BusProvider;
import cn.droidlover.xdroidmvp.imageloader.ILFactory;
import cn.droidlover.xdroidmvp.mvp.XActivity;

import com.obranix.bluebook.net.Api;
import com.obranix.bluebook.activity.LoadActivity;
import com.obranix.bluebook.activity.MySubscriptionActivity;
import com.obranix.bluebook.activity.SimpleWebActivity;
import com.obranix.bluebook.activity.login.BookTicketActivity;
import com.obranix.bluebook.activity.login.SuggestionActivity;
import com.obranix.bluebook.activity.login.UserDiscussActivity;
import com.obranix.bluebook.activity.login.UserMsgActivity;
import com.obranix.bluebook.activity.login.UserRankActivity;
import com.obranix.bluebook.event.BookCaseDownViewEvent;
import com.obranix.bluebook.event.DrawerlayoutOpenEvent;
import com.obranix.bluebook.event.JumpFragmentEvent;
import com.obranix.bluebook.event.ShowDeleteEvent;
import com.obranix.bluebook.fragment.BookCaseFragment;
import com.obranix.bluebook.fragment.ChoiceFragment;
import com.obranix.bluebook.fragment.ClassifyFragment;
import com.obranix.bluebook.fragment.RankListFragment;
import com.obranix.bluebook.manager.CacheManager;
import com.obranix.bluebook.present.MainActivityPresent;
import com.obranix.bluebook.service.Db;
import com.obranix.bluebook.service.LoadService;
import com.obranix.bluebook.view.ShSwitchView;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import de.hdodenhof.circleimageview.CircleImageView;

import rx.functions.Action1;

/**
 * One onClick switch handles every drawer entry registered in initData, because the activity is
 * its own click listener; newP supplies the presenter that getP returns.
 */
public class MainActivity extends XActivity<MainActivityPresent> implements View.OnClickListener {


    /**
     * Drawer entries. When login_state is true, login shows the stored nickname instead of its
     * layout text.
     */
    TextView login, discuss, grade, ticket, my_subscription, feedback, invite, shopkeeper, downloadCenter;
    ;
    DrawerLayout dlLeft;
    FrameLayout mainView;

    LinearLayout mainviewdown, DelLayout;
    LinearLayout mainLinearLayout;
    Button DelBtn;
    View LineView;
    private String nickName;
    private String avatar;
    LinearLayout leftShow;
    CircleImageView headImg;

    LinearLayout help, clearCache, message;
    TextView txtCache, textView;

    RadioButton rbBookcase, rbChoose, rbCalssify, rbList;
    RadioGroup mainRadioGroup;
    ShSwitchView chooseSwitch;
    FrameLayout containerMain;
    private FragmentManager manager;
    private FragmentTransaction transaction;
    /**
     * Taken from the launching intent's "position" extra, defaulting to 0. Only the value 2 has an
     * effect, which is to check the classify tab.
     */
    private int position = 0;
    /**
     * All four tab fragments are created with the activity, but initData can swap them for the
     * instances the fragment manager restored, so switchFragment hides and shows the attached
     * instances.
     */
    private BookCaseFragment bookCaseFragment = new BookCaseFragment();
    private ChoiceFragment choiceFragment = new ChoiceFragment();
    private ClassifyFragment classifyFragment = new ClassifyFragment();
    private RankListFragment rankListFragment = new RankListFragment();
    /**
     * Holds the "add_case" value only as it was at startup; switchListener writes later changes to
     * the preferences, not to this field.
     */
    private boolean isAddcase;
    /**
     * The "user" preferences file, read in initData and written by switchListener.
     */
    SharedPreferences sp;
    /**
     * Empty when nothing is stored. It goes into every StartActivity bundle and into the ticket
     * request after a share.
     */
    String user_id;
    private boolean login_state;
    private boolean isExit = false;

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void initData(Bundle bundle) {

        containerMain = (FrameLayout) findViewById(R.id.container_main);
        rbBookcase = (RadioButton) findViewById(R.id.rb_bookcase);
        rbChoose = (RadioButton) findViewById(R.id.rb_choose);
        rbCalssify = (RadioButton) findViewById(R.id.rb_calssify);
        rbList = (RadioButton) findViewById(R.id.rb_list);
        mainRadioGroup = (RadioGroup) findViewById(R.id.main_radioGroup);

        headImg = (CircleImageView) findViewById(R.id.head_img);
        login = (TextView) findViewById(R.id.login);
        discuss = (TextView) findViewById(R.id.discuss);
        grade = (TextView) findViewById(R.id.grade);
        feedback = (TextView) findViewById(R.id.feedback);
        ticket = (TextView) findViewById(R.id.ticket);
        my_subscription = (TextView) findViewById(R.id.my_subscription);
        shopkeeper = (TextView) findViewById(R.id.shopkeeper);
        dlLeft = (DrawerLayout) findViewById(R.id.dl_left);

        mainviewdown = (LinearLayout) findViewById(R.id.main_view_down);
        DelLayout = (LinearLayout) findViewById(R.id.Del_Layout);
        DelBtn = (Button) findViewById(R.id.Del_Btn);
        LineView = findViewById(R.id.Line_View);
        leftShow = (LinearLayout) findViewById(R.id.left_show);
        mainView = (FrameLayout) findViewById(R.id.main_view);
        mainLinearLayout = (LinearLayout) findViewById(R.id.main_linearLayout);
        downloadCenter = (TextView) findViewById(R.id.download_center);
        invite = (TextView) findViewById(R.id.invite);
        help = (LinearLayout) findViewById(R.id.help);
        txtCache = (TextView) findViewById(R.id.txt_cache);
        clearCache = (LinearLayout) findViewById(R.id.clear_cache);
        textView = (TextView) findViewById(R.id.textView);
        chooseSwitch = (ShSwitchView) findViewById(R.id.choose_switch);
        message = (LinearLayout) findViewById(R.id.message);
        headImg.setOnClickListener(this);
        login.setOnClickListener(this);
        discuss.setOnClickListener(this);
        grade.setOnClickListener(this);
        ticket.setOnClickListener(this);
        my_subscription.setOnClickListener(this);
        feedback.setOnClickListener(this);
        invite.setOnClickListener(this);
        shopkeeper.setOnClickListener(this);
        downloadCenter.setOnClickListener(this);
        help.setOnClickListener(this);
        message.setOnClickListener(this);
        clearCache.setOnClickListener(this);
        // Starts LoadService each time the screen is set up. When the service is already running,
        // Android only delivers another start command to it.
        startService(new Intent(this, LoadService.class));


        sp = getSharedPreferences("user", Context.MODE_PRIVATE);
        isAddcase = sp.getBoolean("add_case", false);
        // Only a saved true changes the switch; when the value is false, the switch keeps its
        // layout default.
        if (isAddcase == true) {
            chooseSwitch.setOn(true);
        }
        user_id = sp.getString("user_id", "");
        avatar = sp.getString("avatar", "");
        nickName = sp.getString("nickName", "");
        login_state = sp.getBoolean("login_state", false);
        // The cache size is computed once here. The clear-cache dialog later sets the label to a
        // fixed zero text rather than measuring again.
        txtCache.setText("清除缓存:" + CacheManager.getInstance().getCacheSize());
        // When logged in, an empty avatar string falls back to the bundled image; otherwise the
        // avatar address is loaded from the network. When logged out, the head image and label
        // keep their layout defaults.
        if (login_state) {
            if(avatar.equals("")){
                headImg.setImageResource(R.mipmap.avatar2);
            }else {
                ILFactory.getLoader().loadNet(headImg,avatar,null);
            }
            login.setText(nickName);
        }
        manager = getSupportFragmentManager();
        // A recreated screen gets back the fragments its manager restored, so the fields point at
        // those rather than at new ones.
        for (Fragment restored : manager.getFragments()) {
            if (restored instanceof BookCaseFragment) {
                bookCaseFragment = (BookCaseFragment) restored;
            } else if (restored instanceof ChoiceFragment) {
                choiceFragment = (ChoiceFragment) restored;
            } else if (restored instanceof ClassifyFragment) {
                classifyFragment = (ClassifyFragment) restored;
            } else if (restored instanceof RankListFragment) {
                rankListFragment = (RankListFragment) restored;
            }
        }
        // The bookcase fragment is added only when it is not attached yet, so a restored one is
        // not added a second time. commitAllowingStateLoss lets this commit run even after state
        // was saved, but this change may then be missing from a later restore.
        transaction = manager.beginTransaction();
        if (!bookCaseFragment.isAdded()) {
            transaction.add(R.id.container_main, bookCaseFragment);
        }
        transaction.show(bookCaseFragment);
        transaction.commitAllowingStateLoss();

        // The listeners are set only after the first commit, so the initial bookcase display
        // bypasses switchFragment. Later check changes, such as the position check at the end, go
        // through it.
        radioGroupListener();
        switchListener();
        getEvent();
        DelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        // When isShow is true, the delete bar appears and the bottom bar is removed from layout
        // with GONE; false reverses this. The same flag is passed to the bookcase fragment through
        // setFinish.
        BusProvider.getBus().toObservable(ShowDeleteEvent.class).compose(this.<ShowDeleteEvent>bindToLifecycle()).subscribe(new Action1<ShowDeleteEvent>() {
            @Override
            public void call(ShowDeleteEvent showDeleteEvent) {
                if (showDeleteEvent.isShow()) {
                    DelLayout.setVisibility(View.VISIBLE);
                    mainviewdown.setVisibility(View.GONE);
                } else {
                    DelLayout.setVisibility(View.GONE);
                    mainviewdown.setVisibility(View.VISIBLE);
                }
                bookCaseFragment.setFinish(showDeleteEvent.isShow());
            }
        });


        // Checking the choice button fires the radio group listener, which then switches to tab
        // index 1.
        BusProvider.getBus().toObservable(JumpFragmentEvent.class).compose(this.<JumpFragmentEvent>bindToLifecycle()).subscribe(new Action1<JumpFragmentEvent>() {
            @Override
            public void call(JumpFragmentEvent jumpFragmentEvent) {
                rbChoose.setChecked(true);
            }
        });
        // This runs after radioGroupListener is wired, so checking the classify button here leads
        // to switchFragment(2).
        position = getIntent().getIntExtra("position", 0);
        if (position == 2) {
            rbCalssify.setChecked(true);
        }
    }

    /**
     * Maps the checked button id to a tab index from 0 to 3. An unknown id keeps the default of 0,
     * which shows the bookcase.
     */
    private void radioGroupListener() {
        mainRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                int index = 0;
                Log.e("xc---", "xc-switchFragment =1111111111- index= " + checkedId + "=time=" + System.currentTimeMillis());
                switch (checkedId) {
                    case R.id.rb_bookcase:
                        index = 0;
                        break;
                    case R.id.rb_choose:
                        index = 1;
                        break;
                    case R.id.rb_calssify:
                        index = 2;
                        break;
                    case R.id.rb_list:
                        index = 3;
                        break;
                    default:
                        break;
                }

                switchFragment(index);
            }
        });
    }

    /*收到新的Intent时，index为2则切换到分类页*/
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // The default of -1 means an intent without the "index" extra changes nothing.
        // RadioButton.toggle only acts on an unchecked button, so if classify is already checked,
        // nothing happens and no listener fires.
        int index = intent.getIntExtra("index",-1);
        if (index == 2){
            RadioButton r = (RadioButton)findViewById(R.id.rb_calssify);
            r.toggle();
        }
    }

    /**
     * Each branch hides the other three fragments, adds the chosen one under its tag on first use,
     * shows it, and puts the transaction on the back stack. Hiding rather than replacing keeps
     * each fragment's views and state between tab changes. An index outside 0 to 3 commits an
     * empty transaction.
     */
    private void switchFragment(int index) {

        FragmentTransaction transaction = manager.beginTransaction();
        if (index == 0) {

            transaction.hide(choiceFragment);
            transaction.hide(classifyFragment);
            transaction.hide(rankListFragment);

            // Both checks are needed. initData adds the bookcase fragment without a tag, so the
            // tag lookup alone would miss it; isAdded catches that case.
            if (manager.findFragmentByTag("bookCaseFragment") == null && !bookCaseFragment.isAdded()) {
                transaction.add(R.id.container_main, bookCaseFragment, "bookCaseFragment");
            }
            transaction.show(bookCaseFragment);
            transaction.addToBackStack(null);

        } else if (index == 1) {

            transaction.hide(classifyFragment);
            transaction.hide(rankListFragment);
            transaction.hide(bookCaseFragment);

            if (manager.findFragmentByTag("choiceFragment") == null && !choiceFragment.isAdded()) {
                transaction.add(R.id.container_main, choiceFragment, "choiceFragment");
            }
            transaction.show(choiceFragment);
            transaction.addToBackStack(null);

        } else if (index == 2) {

            transaction.hide(rankListFragment);
            transaction.hide(bookCaseFragment);
            transaction.hide(choiceFragment);

            if (manager.findFragmentByTag("classifyFragment") == null && !classifyFragment.isAdded()) {
                transaction.add(R.id.container_main, classifyFragment, "classifyFragment");
            }
            transaction.show(classifyFragment);
            transaction.addToBackStack(null);

        } else if (index == 3) {

            transaction.hide(bookCaseFragment);
            transaction.hide(choiceFragment);
            transaction.hide(classifyFragment);
            // This class adds the rank fragment only here and always with this tag, so after the
            // first visit the tag lookup finds it.
            if (manager.findFragmentByTag("rankListFragment") == null) {
                transaction.add(R.id.container_main, rankListFragment, "rankListFragment");
            }
            transaction.show(rankListFragment);
            transaction.addToBackStack(null);

        }
        // The catch means a tab change requested after the state is saved is dropped with a
        // printed stack trace, instead of ending the activity.
        try {
            //执行提交。在Activity保存状态之后执行commit()将引发异常
            transaction.commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getLayoutId() {
        // Layout resource for this screen; every findViewById in initData looks up an id from it.
        return R.layout.activity_main_book;
    }

    public void switchListener() {

        // Each flip is written at once with commit(), which writes synchronously, unlike apply().
        // The value comes from chooseSwitch.isOn() rather than from the callback's argument.
        chooseSwitch.setOnSwitchStateChangeListener(new ShSwitchView.OnSwitchStateChangeListener() {
            @Override
            public void onSwitchStateChange(boolean on) {

                if (chooseSwitch.isOn()) {
                    sp.edit().putBoolean("add_case",true).commit();
                } else {
                    sp.edit().putBoolean("add_case",false).commit();
                }
            }
        });
    }

    @Override
    public MainActivityPresent newP() {
        // getP returns this presenter; umShareListener uses it to add tickets after a successful
        // share.
        return new MainActivityPresent();

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // On the back key going down, the activity finishes before the default key handling runs,
        // so the screen closes even though switchFragment has put tab transactions on the back
        // stack.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    public void getEvent() {
        BusProvider.getBus().toObservable(DrawerlayoutOpenEvent.class).compose(this.<DrawerlayoutOpenEvent>bindToLifecycle()).subscribe(new Action1<DrawerlayoutOpenEvent>() {
            @Override
            public void call(DrawerlayoutOpenEvent drawerlayoutOpenEvent) {
                // A tag of 1 opens the drawer from the start edge; any other tag closes it.
                if (drawerlayoutOpenEvent.getTag() == 1) {
                    dlLeft.openDrawer(Gravity.START);
                } else {
                    dlLeft.closeDrawer(Gravity.START);
                }
            }
        });

        BusProvider.getBus().toObservable(BookCaseDownViewEvent.class).compose(this.<BookCaseDownViewEvent>bindToLifecycle()).subscribe(new Action1<BookCaseDownViewEvent>() {
            @Override
            public void call(BookCaseDownViewEvent bookCaseDownViewEvent) {
                // A num of 1 swaps the bottom bar for the delete bar. Unlike ShowDeleteEvent, this
                // handler uses INVISIBLE, so the hidden bar still takes up its space in the
                // layout.
                if (bookCaseDownViewEvent.getNum() == 1) {
                    mainviewdown.setVisibility(View.INVISIBLE);
                    DelLayout.setVisibility(View.VISIBLE);
                } else {
                    mainviewdown.setVisibility(View.VISIBLE);
                    DelLayout.setVisibility(View.INVISIBLE);
                }
            }
        });
    }

    /**
     * Set in the invite branch before the share content is built. The copy handler reads this
     * field when it is tapped.
     */
    private String share_url;

    /**
     * Every drawer entry that opens another screen passes user_id under the "user_id" key; the
     * value is an empty string when none was stored.
     */
    public void StartActivity(Class<?> c) {
        Intent intent = new Intent(context, c);
        Bundle bundle = new Bundle();
        bundle.putString("user_id", user_id);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.login:
                if (login_state) {
                }
                break;
            case R.id.head_img:
                if (login_state) {
                }
                break;
            case R.id.discuss:
                StartActivity(UserDiscussActivity.class);
                break;
            case R.id.grade:
                StartActivity(UserRankActivity.class);
                break;
            case R.id.ticket:
                StartActivity(BookTicketActivity.class);
                break;
            case R.id.my_subscription:
                StartActivity(MySubscriptionActivity.class);
                break;
            case R.id.feedback:
                StartActivity(SuggestionActivity.class);
                break;
            case R.id.invite:
                // The same link is used for both the share content and the copy-to-clipboard
                // action.
                share_url = "http://android.myapp.com/myapp/detail.htm?apkName=com.example.reader&ADTAG=mobile";
                final UMWeb web = new UMWeb(share_url);
                web.setTitle("星河步道");
                web.setDescription("星河步道APP主要展示星河步道文化，市民游客可以使用星河步道APP享受服务预订、线路导览、景点推荐等旅游服务功能");
                web.setThumb(new UMImage(this, R.mipmap.share_logo));

                // Sets the window's alpha to 0.3 while the popup is open. The dismiss listener
                // below sets it back to 1.
                WindowManager.LayoutParams attributes = getWindow().getAttributes();
                attributes.alpha = 0.3f;
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                getWindow().setAttributes(attributes);

                // Sets the same thumbnail a second time on the same share object.
                web.setThumb(new UMImage(this, R.mipmap.share_logo));

                View popupWindow_view = View.inflate(this, R.layout.share_pop, null);

                //创建 PopupWindow 对象，指定宽度和高度
                final PopupWindow popupWindow = new PopupWindow(popupWindow_view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
                // One view per share target in the popup layout; each one gets a click listener
                // below.
                LinearLayout weixin = (LinearLayout) popupWindow_view.findViewById(R.id.dialog_weixin_share);
                LinearLayout weixinci = (LinearLayout) popupWindow_view.findViewById(R.id.dialog_weixin_circle_share);
                LinearLayout qq = (LinearLayout) popupWindow_view.findViewById(R.id.dialog_qq_share);
                LinearLayout qqz = (LinearLayout) popupWindow_view.findViewById(R.id.dialog_qqZone_share);
                LinearLayout sina = (LinearLayout) popupWindow_view.findViewById(R.id.dialog_sina_share);
                LinearLayout copy = (LinearLayout) popupWindow_view.findViewById(R.id.dialog_copy);
                //显示PopupWindow
                popupWindow.showAtLocation(invite, Gravity.BOTTOM, 0, 0);
                // Each platform button shares the same web object with the shared umShareListener
                // and then dismisses the popup, which also runs the alpha restore.
                weixin.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        new ShareAction(MainActivity.this).withMedia(web).setPlatform(SHARE_MEDIA.WEIXIN).setCallback(umShareListener).share();
                        popupWindow.dismiss();
                    }
                });
                weixinci.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        new ShareAction(MainActivity.this).withMedia(web).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE).setCallback(umShareListener).share();
                        popupWindow.dismiss();
                    }
                });
                qq.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        new ShareAction(MainActivity.this).withMedia(web).setPlatform(SHARE_MEDIA.QQ).setCallback(umShareListener).share();
                        popupWindow.dismiss();
                    }
                });
                qqz.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        new ShareAction(MainActivity.this).withMedia(web).setPlatform(SHARE_MEDIA.QZONE).setCallback(umShareListener).share();
                        popupWindow.dismiss();
                    }
                });
                sina.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        new ShareAction(MainActivity.this).withMedia(web).setPlatform(SHARE_MEDIA.SINA).setCallback(umShareListener).share();
                        popupWindow.dismiss();
                    }
                });
                copy.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Uses the android.content ClipboardManager and its plain-text setText.
                        ClipboardManager c = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                        c.setText(share_url);//将分享链接放入剪切板
                        Toast.makeText(MainActivity.this, "复制链接成功", Toast.LENGTH_SHORT).show();
                        popupWindow.dismiss();
                    }
                });
                //关闭后恢复屏幕背景透明度
                popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        WindowManager.LayoutParams lp = getWindow().getAttributes();
                        lp.alpha = 1f;
                        getWindow().setAttributes(lp);
                    }
                });

                break;
            case R.id.shopkeeper:
                // Opens the web screen with a title and the address returned by Api.server, passed
                // under the "title" and "url" keys.
                Intent intent = new Intent(this, SimpleWebActivity.class);
                Bundle b = new Bundle();
                b.putString("title", "关于星河书城");
                b.putString("url", Api.server("http://book.bookcity.example/novel/index.php/config/html/ABOUT_US"));
                intent.putExtras(b);
                startActivity(intent);
                break;
            case R.id.download_center:
                StartActivity(LoadActivity.class);
                break;
            case R.id.help:
                break;
            case R.id.message:
                StartActivity(UserMsgActivity.class);
                break;
            case R.id.clear_cache:
                // A confirmation dialog; the negative button has a null listener, so it only
                // closes the dialog.
                new AlertDialog.Builder(MainActivity.this)
                        .setTitle("清空本地缓存")
                        .setMessage("清空本地缓存将会清空所有已下载书籍，确定要清除吗？")
                        .setNegativeButton("取消", null).setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // First clears all rows from the book database, then clears the
                                // cache, and then sets the label to fixed text without
                                // re-measuring the cache.
                                Db.getInstance(MainActivity.this).deleteAll();
                                CacheManager.getInstance().clearCache(false, true);
                                txtCache.setText("清除缓存:0.00B");
                                Toast.makeText(context, "清除成功", Toast.LENGTH_SHORT).show();
                            }

                        })
                        .create()
                        .show();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The share library receives the activity result so its callbacks can run after the user
        // comes back from another app.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 分享面板的回调
     */
    UMShareListener umShareListener = new UMShareListener() {
        /**
         * @descrption 分享开始的回调
         * @param platform 平台类型
         */
        @Override
        public void onStart(SHARE_MEDIA platform) {
        }

        /**
         * @descrption 分享成功的回调
         * @param platform 平台类型
         */
        @Override
        public void onResult(SHARE_MEDIA platform) {
            // Shows a toast and asks the presenter to add tickets with the stored user_id and the
            // count "1". The user_id is empty when nobody is logged in.
            Log.d("plat", "platform" + platform);
            Toast.makeText(MainActivity.this, "邀请好友成功啦", Toast.LENGTH_SHORT).show();
            getP().addTickects(user_id,"1");
        }

        /**
         * @descrption 分享失败的回调
         * @param platform 平台类型
         * @param t 错误原因
         */
        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            Toast.makeText(MainActivity.this, " 邀请好友失败啦", Toast.LENGTH_SHORT).show();
            // The throwable can be null, so the message is logged only when it is present.
            if (t != null) {
                Log.d("throw", "throw:" + t.getMessage());
            }
        }

        /**
         * @descrption 分享取消的回调
         * @param platform 平台类型
         */
        @Override
        public void onCancel(SHARE_MEDIA platform) {
            // Cancelling only shows a toast; no ticket request is made.
            Toast.makeText(MainActivity.this, "取消邀请", Toast.LENGTH_SHORT).show();
        }
    };

    @Override
    protected void onDestroy() {
        // Nothing is released here by hand; the bus subscriptions end through bindToLifecycle.
        super.onDestroy();
    }
}
