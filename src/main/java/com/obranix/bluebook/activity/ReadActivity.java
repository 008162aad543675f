/*
 * Shows a book page by page and lets the reader change theme, font and brightness, download the
 * book or switch its source, while keeping a server record of the chapter reached. Setup runs
 * initDatas, which finds the views, reads the intent extras and sets the readfrom mode.
 * configViews then builds the page widget and picks where chapters come from: a single storage
 * entry, the download database for readfrom "down", or the network chain getSite, getTables,
 * getSources, getChapters, showBookToc and readCurrentChapter. Chapter text is fetched by
 * getChapterRead, parsed with rules stored per source table in SharedPreferences, cached, and
 * passed to showChapterRead, whose startRead flag lets only the first arrival after a reset start
 * or move the widget. Progress is sent through sendChapter on pause, destroy, back and source
 * change.
 */
package com.obranix.bluebook.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatDelegate;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.ListPopupWindow;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.githang.statusbar.StatusBarCompat;
import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.obranix.bluebook.net.Api;
import com.obranix.bluebook.MainActivity;
import com.obranix.bluebook.R;
import com.obranix.bluebook.activity.detail.BookDetailActivity;
import com.obranix.bluebook.adapter.ChaptersListAdapter;
import com.obranix.bluebook.adapter.ReadThemeAdapter;
import com.obranix.bluebook.adapter.TocListAdapter;
import com.obranix.bluebook.bean.ChangeHttpBean;
import com.obranix.bluebook.bean.SiteBean;
import com.obranix.bluebook.bean.login.BookTicketBean;
import com.obranix.bluebook.bean.login.IsexistBean;
import com.obranix.bluebook.bean.read.BookMixAToc;
import com.obranix.bluebook.bean.read.ChapterRead;
import com.obranix.bluebook.bean.read.ReadChapterBean;
import com.obranix.bluebook.bean.read.Recommend;
import com.obranix.bluebook.bean.support.DownloadMessage;
import com.obranix.bluebook.bean.support.ReadTheme;
import com.obranix.bluebook.component.AppComponent;
import com.obranix.bluebook.component.DaggerBookComponent;
import com.obranix.bluebook.event.AddCaseEvent;
import com.obranix.bluebook.event.BookCaseRefreshEvent;
import com.obranix.bluebook.manager.CacheManager;
import com.obranix.bluebook.manager.CollectionsManager;
import com.obranix.bluebook.manager.SettingManager;
import com.obranix.bluebook.manager.ThemeManager;
import com.obranix.bluebook.service.Chpterbean;
import com.obranix.bluebook.service.Db;
import com.obranix.bluebook.service.DownloadData;
import com.obranix.bluebook.service.GetUsrlsBean;
import com.obranix.bluebook.service.ParserService;
import com.obranix.bluebook.utils.FileUtils;
import com.obranix.bluebook.utils.FormatUtils;
import com.obranix.bluebook.utils.LogUtils;
import com.obranix.bluebook.utils.NetworkUtils;
import com.obranix.bluebook.utils.ScreenUtils;
import com.obranix.bluebook.utils.SharedPreferencesUtil;
import com.obranix.bluebook.view.ScrollBarListView;
import com.obranix.bluebook.view.readview.BaseReadView;
import com.obranix.bluebook.view.readview.OnReadStateChangeListener;
import com.obranix.bluebook.view.readview.OverlappedWidget;

import rx.functions.Action1;
import rx.Observable;
import rx.Subscriber;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Response;

import org.apache.commons.lang3.StringEscapeUtils;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Reader screen. It implements OnClickListener so that a single onClick switch serves every button
 * wired in initDatas. The inner ReadListener, Receiver and the two change listeners feed page,
 * battery, time and settings events back into the same fields.
 */
public class ReadActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Ticket balance from the last getUserBookTickets reply. Until that reply arrives it is the
     * empty bean created when the download popup opens, and the confirm button reads it either
     * way.
     */
    BookTicketBean ticketBean;
    LinearLayout mIvBack;
    View mTopLine;
    TextView mTvBookReadReading;
    FrameLayout flReadWidget;
    LinearLayout mLlBookReadTop;
    TextView mTvBookReadSettings;
    TextView changeHttp;
    TextView mTvBookReadToc;
    private LinearLayout mLlBookReadBottom;
    RelativeLayout mRlBookReadRoot;
    TextView mTvDownloadProgress;
    LinearLayout rlReadAaSet;
    ImageView ivBrightnessMinus;
    SeekBar seekbarLightness;
    ImageView ivBrightnessPlus;
    TextView tvFontsizeMinus;
    SeekBar seekbarFontSize;
    TextView tvFontsizePlus;
    GridView gvTheme;
    RadioButton tvDefault;
    RadioButton tvFzkatong;
    RadioButton tvBysong;
    RadioGroup rgTextType;
    TextView tvAddMark;
    TextView tvClear;
    ListView lvMark;
    LinearLayout rlReadMark;
    LinearLayout readMale;
    LinearLayout readFemale;
    ImageView btn_boy;
    ImageView btn_girl;
    TextView escRead;
    LinearLayout readLinear;
    TextView bookTitle;
    CheckBox cbVolume;
    CheckBox cbAutoBrightness;
    TextView tvDownload;
    RadioButton tvYapi;
    LinearLayout firstLinear;
    private String bookId;
    private String bookName;
    /**
     * Entry mode from the "from" extra, set to "" when absent. Code compares it with "down",
     * "change", "chapter" and "bookcase", and it decides the loading path, the widget's start
     * index, back navigation and whether progress is sent.
     */
    private String readfrom;
    private String change="";
    /**
     * Chapter title from the "chapterName" extra. When readfrom is "change", getChapters matches
     * it against each entry's org_title.
     */
    private String getChapterName="";
    private String chapterName;
    /**
     * Chapter index from the "num" extra. When readfrom is "chapter", it becomes currentChapter
     * and the widget's start index.
     */
    private int num;
    String content="";
    String title="";
    // 用来置于Window的View
    private View decodeView;
    // 状态栏高度
    int statusBarHeight = -1;

    /**
     * Chapter list given to the page widget at construction. configViews appends to it, and
     * showBookToc clears and refills it in place; it is never reassigned.
     */
    private List<BookMixAToc.ChaptersBean> mChapterList = new ArrayList<>();
    private TocListAdapter mTocListAdapter;
    private BaseReadView mPageWidget;

    private ListPopupWindow mTocListPopupWindow;
    /**
     * Index into mChapterList of the chapter being read. getChapters, the contents popup,
     * showChapterRead and ReadListener.onChapterChanged set it.
     */
    private int currentChapter = 0;
    private Recommend.RecommendBooks recommendBooks;
    /**
     * Set by the first showChapterRead after a reset, so only that call starts or moves the
     * widget. Later calls, such as prefetched neighbours, only update the cache. onClickToc and
     * onLoadChapterFailure clear it again.
     */
    private boolean startRead = false;
    /**
     * Reader theme index, -1 until initAASet reads it from SettingManager. The theme grid changes
     * it, and showChapterRead passes it to the widget's init.
     */
    private int curTheme = -1;
    private Receiver receiver = new Receiver();
    private IntentFilter intentFilter = new IntentFilter();
    private SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");

    /**
     * System auto-brightness state captured in initAASet. onDestroy restores it, whatever the
     * reader toggled in between.
     */
    private boolean isAutoLightness = false;

    /**
     * True for books opened from storage, either by the "isFromSD" extra or by a view intent.
     * configViews then shows one chapter named after the book and hides the source switch.
     */
    private boolean isFromSD = false;
    /**
     * Assigned in configViews. getSources and getChapters use this field, so neither may run
     * before configViews.
     */
    Gson gson;
    /**
     * Stored flag from the "user" preferences. When it is true and the book is not a favourite,
     * leaving the reader first asks whether to add the book to the shelf.
     */
    private boolean add_case;

    /**
     * Table of contents loaded by getChapters. It stays null for storage and downloaded books, and
     * both sendChapter and downloadBook read it.
     */
    private BookMixAToc bookMixAToc;
    @Override
    public int getLayoutId() {
        if (android.os.Build.VERSION.SDK_INT>= android.os.Build.VERSION_CODES.M){
            StatusBarCompat.setStatusBarColor(this, Color.rgb(47, 105, 255), true);
        }
        //隐藏系统状态栏
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
        return R.layout.activity_read;
    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        // Builds the book component on top of the app component and injects this activity, which
        // provides the service used for the ticket calls.
        DaggerBookComponent.builder()
                .appComponent(appComponent)
                .build()
                .inject(this);
    }


    @Override
    protected void transparent19and20() {

    }

    @Override
    public void initDatas() {
        // Reads the status bar height through the internal dimension resource. On any failure
        // statusBarHeight stays -1, and onClickToc then uses that value for both the popup offset
        // and the padding.
        try {
            //通过反射来取得类名为com.android.internal.R$dimen的对象clazz
            Class<?> c = Class.forName("com.android.internal.R$dimen");
            Object obj = c.newInstance(); //新建实例
            //通过getField方法取得状态栏高度所对应的属性status_bar_height
            Field field = c.getField("status_bar_height");
            //再通过get()方法以对象为参数获取该属性的值
            int x = Integer.parseInt(field.get(obj).toString());
            //然后根据所获取的值再利用getDimensionPixelSize方法获得状态栏高度的大小
            statusBarHeight = getResources().getDimensionPixelSize(x);
        } catch (Exception e) {
            e.printStackTrace();
        }
        mIvBack = (LinearLayout) findViewById(R.id.ivBack);
        //状态栏背景
        mTopLine = (View) findViewById(R.id.top_line);
        //顶部状态栏
        mTvBookReadReading = (TextView) findViewById(R.id.tvBookReadReading);
        flReadWidget = (FrameLayout) findViewById(R.id.flReadWidget);
        //底部状态栏
        mLlBookReadTop = (LinearLayout) findViewById(R.id.llBookReadTop);
        mTvBookReadSettings = (TextView) findViewById(R.id.tvBookReadSettings);
        changeHttp= (TextView) findViewById(R.id.changeHttp);
        mTvBookReadToc = (TextView) findViewById(R.id.tvBookReadToc);
        mLlBookReadBottom = (LinearLayout) findViewById(R.id.llBookReadBottom);
        //整个根布局
        mRlBookReadRoot = (RelativeLayout) findViewById(R.id.rlBookReadRoot);
        //下载提示框
        mTvDownloadProgress = (TextView) findViewById(R.id.tvDownloadProgress);
        //字体框
        rlReadAaSet = (LinearLayout) findViewById(R.id.rlReadAaSet);
        ivBrightnessMinus = (ImageView) findViewById(R.id.ivBrightnessMinus);
        seekbarLightness = (SeekBar) findViewById(R.id.seekbarLightness);
        ivBrightnessPlus = (ImageView) findViewById(R.id.ivBrightnessPlus);
        tvFontsizeMinus = (TextView) findViewById(R.id.tvFontsizeMinus);
        seekbarFontSize = (SeekBar) findViewById(R.id.seekbarFontSize);
        tvFontsizePlus = (TextView) findViewById(R.id.tvFontsizePlus);
        gvTheme = (GridView) findViewById(R.id.gvTheme);
        tvDefault = (RadioButton) findViewById(R.id.tv_default);
        tvFzkatong = (RadioButton) findViewById(R.id.tv_fzkatong);
        tvBysong = (RadioButton) findViewById(R.id.tv_bysong);
        rgTextType = (RadioGroup) findViewById(R.id.rg_textType);
        //书签
        tvAddMark = (TextView) findViewById(R.id.tvAddMark);
        tvClear = (TextView) findViewById(R.id.tvClear);
        lvMark = (ListView) findViewById(R.id.lvMark);
        rlReadMark = (LinearLayout) findViewById(R.id.rlReadMark);
        //朗读
        readMale = (LinearLayout) findViewById(R.id.read_male);
        readFemale = (LinearLayout) findViewById(R.id.read_female);
        btn_boy = (ImageView) findViewById(R.id.btn_boy);
        btn_girl = (ImageView) findViewById(R.id.btn_girl);
        escRead = (TextView) findViewById(R.id.esc_read);
        readLinear = (LinearLayout) findViewById(R.id.readLinear);
        //书名
        bookTitle = (TextView) findViewById(R.id.book_title);
        //音量设置
        cbVolume = (CheckBox) findViewById(R.id.cbVolume);
        cbAutoBrightness = (CheckBox) findViewById(R.id.cbAutoBrightness);
        //缓存
        tvDownload = (TextView) findViewById(R.id.tvDownload);
        tvYapi = (RadioButton) findViewById(R.id.tv_yapi);
        firstLinear= (LinearLayout) findViewById(R.id.first_linear);

        // Every one of these clicks goes to onClick, which switches on the view id.
        changeHttp.setOnClickListener(this);
        firstLinear.setOnClickListener(this);
        mIvBack.setOnClickListener(this);
        mTvBookReadReading.setOnClickListener(this);
        mTvBookReadSettings.setOnClickListener(this);
        tvDownload.setOnClickListener(this);
        mTvBookReadToc.setOnClickListener(this);
        ivBrightnessMinus.setOnClickListener(this);
        ivBrightnessPlus.setOnClickListener(this);
        tvFontsizeMinus.setOnClickListener(this);
        tvFontsizePlus.setOnClickListener(this);

        // Registered here, before configViews runs initPagerWidget. The saved font's radio button
        // is checked there, which fires this listener again and rewrites the same stored value.
        TextTypeRgListener();

        // user_id and add_case come from the "user" preferences; user_id is a parameter of every
        // server call below.
        SharedPreferences sp = getSharedPreferences("user",MODE_PRIVATE);
         user_id=sp.getString("user_id","");
        add_case=sp.getBoolean("add_case",false);
        // If the "recommendBooks" extra is missing or of the wrong type, bookId and bookName stay
        // unset. The exception is only printed.
        try {
            recommendBooks = (Recommend.RecommendBooks) getIntent()
                    .getSerializableExtra("recommendBooks");
            bookId = recommendBooks._id;
            bookName = recommendBooks.title;
            isFromSD = getIntent().getBooleanExtra("isFromSD", false);
            bookTitle.setText(recommendBooks.title);
        }catch (Exception e){
            e.printStackTrace();
        }


        if (Intent.ACTION_VIEW.equals(getIntent().getAction())) {
            //外部调用
            String path = Uri.decode(getIntent().getDataString().replace("file://", ""));
            String bookName;
            if (path.lastIndexOf(".") > path.lastIndexOf("/")) {
                bookName = path.substring(path.lastIndexOf("/") + 1, path.lastIndexOf("."));
            }else {
                bookName = path.substring(path.lastIndexOf("/") + 1);
            }
            this.bookName = bookName;
            // Removes the book from the collection and replaces any extra-supplied data with a
            // fresh RecommendBooks marked isFromSD.
            CollectionsManager.getInstance().remove(bookName);
            recommendBooks = new Recommend.RecommendBooks();
            recommendBooks.isFromSD = true;
            recommendBooks.title = bookName;

            isFromSD = true;
        }

        // Battery and minute-tick broadcasts feed Receiver. The filter is registered later, in
        // initPagerWidget.
        intentFilter.addAction(Intent.ACTION_BATTERY_CHANGED);
        intentFilter.addAction(Intent.ACTION_TIME_TICK);
        CollectionsManager.getInstance().setRecentReadingTime(bookId);
        Observable.timer(1000L, TimeUnit.MILLISECONDS)
                .subscribe(new Action1<Long>() {
                    @Override
                    public void call(Long value) {

                    }
                });
        // readfrom is never left null, so the many equals calls on it later cannot throw.
        readfrom=getIntent().getStringExtra("from");
        if (readfrom == null) {
            readfrom = "";
        }

    }

    /**
     * First step of network loading. It fetches the source list and, for each source, stores the
     * encoding and the content and title rules in preferences named after that source's table.
     * getChapterRead reads them from there later.
     */
    public void getSite(){
        com.zhy.http.okhttp.OkHttpUtils
                .get()
                .url(Api.server("http://api.example/novel/index.php/book/site_list"))
                .build()
                .execute(new com.zhy.http.okhttp.callback.StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // The same escaped toast literal is shown on every load failure in this
                        // class.
                        Toast.makeText(ReadActivity.this,"\u52a0\u8f7d\u5931\u8d25,\u8bf7\u6362\u6e90",Toast.LENGTH_SHORT).show();
                        dismissDialog();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Gson gson = new Gson();
                        SiteBean siteBean = gson.fromJson(response, SiteBean.class);
                        for (int i=0;i<siteBean.getData().size();i++){
                            // One preferences file per table name. Each of the five values is
                            // committed synchronously on its own.
                            SharedPreferences sp = getSharedPreferences(siteBean.getData().get(i).getTable_name(), Context.MODE_PRIVATE);
                            sp.edit().putString("encoding",siteBean.getData().get(i).getEncoding()).commit();
                            sp.edit().putString("reg_content",siteBean.getData().get(i).getReg_content()).commit();
                            sp.edit().putString("reg_title",siteBean.getData().get(i).getReg_title()).commit();
                            sp.edit().putString("replace_content",siteBean.getData().get(i).getReplace_content()).commit();
                            sp.edit().putString("replace_title",siteBean.getData().get(i).getReplace_title()).commit();

                        }
                        // The chapters are asked for only now, so the rules are stored before a page is parsed.
                        getTables(recommendBooks.title,recommendBooks.author);


                    }
                });
    }
    private int chapterNum;
    /**
     * Second step. It reads the chosen source table ("bookChange", empty on first opening) from
     * the book's preferences, which are named title plus author. It then asks the server for the
     * user's saved chapter in that table and continues with getSources.
     */
    public void getTables(String bookname,String author){
        final SharedPreferences sp = getSharedPreferences(bookname + author, Context.MODE_PRIVATE);
        final String table=sp.getString("bookChange", "");
        com.zhy.http.okhttp.OkHttpUtils
                .getInstance();
        com.zhy.http.okhttp.OkHttpUtils
                .post()
                .url(Api.server("http://api.example/novel/index.php/user/get_user_chapter_history"))
                .addParams("table_name", table)
                .addParams("author", author)
                .addParams("book_name", bookname)
                .addParams("user_id", user_id)
                .build()
                .execute(new com.zhy.http.okhttp.callback.StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Toast.makeText(ReadActivity.this,"\u52a0\u8f7d\u5931\u8d25,\u8bf7\u6362\u6e90",Toast.LENGTH_SHORT).show();
                        dismissDialog();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Gson gson = new Gson();
                        ReadChapterBean chapterBean = gson.fromJson(response, ReadChapterBean.class);
                        // chapterNum takes the server's current_chapter, which is a chapter id,
                        // not an index; getChapters turns it into an index later. An empty history
                        // gives 0, and a value that does not parse leaves chapterNum unchanged.
                        if (chapterBean.getData().size()>0){
                            try {
                                chapterNum=Integer.parseInt(chapterBean.getData().get(0).getCurrent_chapter());
                            }catch (Exception e){
                                e.printStackTrace();
                            }

                        }else {
                            chapterNum=0;
                        }
                        getSources(bookname, author, sp, table);
                    }
                });
    }

    /** The book's sources, asked once the history has come, so that getChapters maps its chapter to an index. */
    private void getSources(String bookname, String author, final SharedPreferences sp, final String table) {
        com.zhy.http.okhttp.OkHttpUtils
                .getInstance();
        com.zhy.http.okhttp.OkHttpUtils
                .post()
                .url(Api.server("http://api.example/novel/index.php/book/source_list"))
                .addParams("book_name", bookname)
                .addParams("author", author)
                .build()
                .execute(new com.zhy.http.okhttp.callback.StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Toast.makeText(ReadActivity.this,"\u52a0\u8f7d\u5931\u8d25,\u8bf7\u6362\u6e90",Toast.LENGTH_SHORT).show();
                        dismissDialog();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // Uses the gson field, which configViews sets.
                        final ChangeHttpBean changeHttpBean = gson.fromJson
                                (response,
                                        ChangeHttpBean.class);
                        // With no stored table, the first source's URL is loaded and its table is
                        // saved as bookChange, so getChapterRead and later openings use the same
                        // table. With a stored table, only sources whose table matches are loaded.
                        // If none matches, getChapters is never called and no chapter appears.
                        for (int i=0;i<changeHttpBean.getData().size();i++){
                            if ("".equals(table)){
                                getChapters(changeHttpBean.getData().get(0).getBook_url());
                                sp.edit().putString("bookChange",changeHttpBean.getData().get(0).getBook_table()).commit();
                            }else {
                                if (table.equals(changeHttpBean.getData().get(i).getBook_table())){
                                    getChapters(changeHttpBean.getData().get(i).getBook_url());
                                }
                            }

                        }

                    }
                });

    }
    /**
     * Read from the "user" preferences in initDatas and sent in every server call. It is an empty
     * string when no user is stored.
     */
    private String user_id;
    @Override
    public void configViews() {
        // Kept for hideReadBar and showReadBar, which set its system UI flags.
        decodeView = getWindow().getDecorView();
        //加载显示状态栏
        /**
         * 重新布置匹配全面屏状态
         */
        RelativeLayout.LayoutParams paramsTop = (RelativeLayout.LayoutParams) mLlBookReadTop.getLayoutParams();
        // Pushes the top bar down by the status bar height minus 2 px, so it sits just under the
        // status bar.
        paramsTop.topMargin = ScreenUtils.getStatusBarHeight(this) - 2;
        mLlBookReadTop.setLayoutParams(paramsTop);


        // initAASet must run before the branches below because it sets curTheme, which
        // showChapterRead passes to the widget. initPagerWidget must also run first because
        // showChapterRead drives mPageWidget.
        initTocList();
        initAASet();
        initPagerWidget();
        gson = new Gson();
        // Storage book: one chapter titled with the book name, shown at once with no fetched data.
        if (isFromSD) {
            //存在SD卡
            BookMixAToc.ChaptersBean chapter = new BookMixAToc.ChaptersBean();
            chapter.setTitle(recommendBooks.title);
            mChapterList.add(chapter);
            showChapterRead(null, currentChapter);
            gone(changeHttp);
        }else if (readfrom.equals("down")){
            Db db = Db.getInstance(this);
            DownloadData data = db.getData(bookName);
             GetUsrlsBean getUsrlsBean = gson.fromJson(data.getUrls(), GetUsrlsBean.class);
            List<GetUsrlsBean.ListBean> list = getUsrlsBean.getList();
             List<BookMixAToc.ChaptersBean> chapters=new ArrayList<>();
            for (int i=0;i<list.size();i++){
             BookMixAToc.ChaptersBean chaptersBean=new BookMixAToc.ChaptersBean();
                chaptersBean.setTitle(list.get(i).getTitle());
                chaptersBean.setUrls(list.get(i).getUrls());
                chaptersBean.setBook_id(list.get(i).getBook_id());
                chaptersBean.setChapter_id(list.get(i).getChapter_id());
                chaptersBean.setCreate_date(list.get(i).getCreate_date());
                chaptersBean.setContent_urls(list.get(i).getContent_urls());
                chaptersBean.setLeading(list.get(i).getLeading());
                chaptersBean.setOrder_id(list.get(i).getOrder_id());
                chaptersBean.setOrg_title(list.get(i).getOrg_title());
                chaptersBean.setParsers((List) list.get(i).getParsers());
                chapters.add(chaptersBean);
                recommendBooks._id=list.get(i).getBook_id();
            }

            BookMixAToc aToc=new BookMixAToc();
            aToc.setChapters(chapters);
            mChapterList.addAll(aToc.getChapters());
            showChapterRead(null, currentChapter);
        }else{
            // Network book: getSite starts the request chain that ends in showBookToc.
            getSite();
        }

    }



    /**
     * Each font radio button loads its asset font into the widget and stores the asset path under
     * "typeface" in the "txt" preferences. The default button stores "", which initPagerWidget
     * reads as the default font.
     */
    public void TextTypeRgListener(){
        final AssetManager mgr = getAssets();//得到AssetManager
        final SharedPreferences sp = getSharedPreferences("txt", MODE_PRIVATE);
        rgTextType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                if (checkedId==R.id.tv_yapi){
                    Typeface typeface = Typeface.createFromAsset(mgr, "font/yapi.ttf");//根据路径得到Typeface
                    mPageWidget.setTextTypeFace(typeface);
                    sp.edit().putString("typeface","font/yapi.ttf").commit();
                }
                if (checkedId==R.id.tv_default){
                    Typeface typeface = Typeface.createFromAsset(mgr, "font/qihei.ttf");//根据路径得到Typeface
                    mPageWidget.setTextTypeFace(typeface);
                    sp.edit().putString("typeface","").commit();
                }
                if (checkedId==R.id.tv_fzkatong){
                    Typeface typeface = Typeface.createFromAsset(mgr, "font/fan.ttf");//根据路径得到Typeface
                    mPageWidget.setTextTypeFace(typeface);
                    sp.edit().putString("typeface","font/fan.ttf").commit();
                }
                if (checkedId==R.id.tv_bysong){
                    Typeface typeface = Typeface.createFromAsset(mgr, "font/bysong.ttf");//根据路径得到Typeface
                    mPageWidget.setTextTypeFace(typeface);
                    sp.edit().putString("typeface","font/bysong.ttf").commit();
                }


            }
        });
    }

    /**
     * 初始化亮度和字体设置界面
     */
    private void initAASet() {
        // curTheme is read before the grid adapter is built, so the adapter can mark the stored
        // theme as selected.
        curTheme = SettingManager.getInstance().getReadTheme();
        ThemeManager.setReaderTheme(curTheme, mRlBookReadRoot);

        seekbarFontSize.setMax(10);
        // Inverse of calcFontSize: progress = (fontDp - 12) / 1.7, truncated. For example, a
        // stored 22 dp gives 5.88, so the progress is 5.
        int progress = (int)((ScreenUtils.pxToDpInt(SettingManager.getInstance().getReadFontSize()) - 12) / 1.7f);
        seekbarFontSize.setProgress(progress);
        seekbarFontSize.setOnSeekBarChangeListener(new SeekBarChangeListener());

        cbAutoBrightness.setChecked(SettingManager.getInstance().isAutoBrightness());
        cbAutoBrightness.setOnCheckedChangeListener(new ChechBoxChangeListener());

        // The lightness listener acts only on user changes, so setting the stored progress here
        // does not write brightness back.
        seekbarLightness.setMax(100);
        seekbarLightness.setOnSeekBarChangeListener(new SeekBarChangeListener());
        seekbarLightness.setProgress(SettingManager.getInstance().getReadBrightness());
        isAutoLightness = ScreenUtils.isAutoBrightness(this);
        // Applies the stored auto-brightness choice. stopAutoLightness also applies the saved
        // manual level to the screen.
        if (SettingManager.getInstance().isAutoBrightness()) {
            startAutoLightness();
        } else {
            stopAutoLightness();
        }
        cbVolume.setChecked(SettingManager.getInstance().isVolumeFlipEnable());
        cbVolume.setOnCheckedChangeListener(new ChechBoxChangeListener());

        gvAdapter = new ReadThemeAdapter(this,
                themes = ThemeManager.getReaderThemeData(curTheme),
                curTheme);
        gvTheme.setAdapter(gvAdapter);
        // The last grid entry switches to night mode and every other position is a day theme. With
        // 6 themes, positions 0 to 4 are day and 5 is night.
        gvTheme.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                if (position < themes.size() - 1) {
                    changedMode(false, position);
                }else {
                    changedMode(true, position);
                }
            }
        });
    }

    /**
     * 初始化根据设定界面配置PageWidget
     */
    private void initPagerWidget() {
        // Builds the widget with the chapter list and a ReadListener and registers the battery and
        // time receiver. It then applies night colours if stored, applies the saved font and
        // places the widget in the frame.
        mPageWidget = new OverlappedWidget(getApplicationContext(),
                recommendBooks.author, bookName, mChapterList, new ReadListener());
        registerReceiver(receiver, intentFilter);
        boolean isNight = SharedPreferencesUtil.getInstance().getBoolean("isNight", false);
        if (isNight) {
            mPageWidget.setTextColor(
                    ContextCompat.getColor(getApplicationContext(), R.color.chapter_content_night),
                    ContextCompat.getColor(getApplicationContext(), R.color.chapter_title_night)
            );
        }
        SharedPreferences sp = getSharedPreferences("txt", MODE_PRIVATE);
        String typefacePath=sp.getString("typeface","");
        final AssetManager mgr = getAssets();//得到AssetManager
        // An empty path means the default font. "font/fan.ttf" and "font/bysong.ttf" map to their
        // own buttons, and any other stored path checks the yapi button.
        if (typefacePath.equals("")){
            Typeface typeface = Typeface.createFromAsset(mgr, "font/qihei.ttf");//根据路径得到Typeface
            mPageWidget.setTextTypeFace(typeface);
            tvDefault.setChecked(true);
        }else {
            Typeface typeface = Typeface.createFromAsset(mgr, typefacePath);//根据路径得到Typeface
            mPageWidget.setTextTypeFace(typeface);
            if (typefacePath.equals("font/fan.ttf")){
                tvFzkatong.setChecked(true);
            }else if (typefacePath.equals("font/bysong.ttf")){
                tvBysong.setChecked(true);
            }else {
                tvYapi.setChecked(true);
            }
        }

        // Clears the frame first so that only this widget is shown.
        flReadWidget.removeAllViews();
        flReadWidget.addView(mPageWidget);
        SharedPreferences user = getSharedPreferences("user", MODE_PRIVATE);
        // The first-read guide keeps showing until a tap on it stores "2" under isFirstRead.
        String firstRead = user.getString("isFirstRead", "");
        if (!firstRead.equals("2")){
            firstLinear.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Last network step. It loads the table of contents from a source URL, picks the starting
     * chapter according to readfrom, and hands the list to showBookToc.
     */
    public void getChapters(String url){
        com.zhy.http.okhttp.OkHttpUtils
                .get()
                .url(url)
                .build()
                .execute(new com.zhy.http.okhttp.callback.StringCallback() {
                    @Override
                    public void onError(Call call, Exception e,int id) {
                        dismissDialog();
                        Toast.makeText(ReadActivity.this,"\u52a0\u8f7d\u5931\u8d25,\u8bf7\u6362\u6e90",Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        bookMixAToc = gson.fromJson(response, BookMixAToc.class);
                        // Coming from a source change, the chapter whose org_title equals the
                        // passed name becomes current. With no match, changeNum and currentChapter
                        // keep their earlier values.
                        if (readfrom.equals("change")){
                            getChapterName = getIntent().getStringExtra("chapterName");
                            for (int i=0;i<bookMixAToc.getChapters().size();i++){
                                if (bookMixAToc.getChapters().get(i).getOrg_title().equals(getChapterName)){
                                    changeNum=i;
                                    currentChapter=changeNum;
                                    break;
                                }
                            }

                        }else if(readfrom.equals("chapter")){
                            // "num" is the 0-based chapter index; without it reading starts at the first chapter.
                            num=getIntent().getIntExtra("num",0);
                            currentChapter=num;
                        }else {
                            // Default path: turns the saved chapter id into an index. If
                            // chapterNum is 1052 and the entry at index 3 has chapter_id "1052",
                            // chapterNum becomes 3; with no match it keeps the id. currentChapter
                            // is not touched here; chapterNum is what showChapterRead passes to
                            // chapterinit.
                            for (int i=0;i<bookMixAToc.getChapters().size();i++){
                                if (chapterNum==Integer.parseInt(bookMixAToc.getChapters().get(i).getChapter_id())){
                                    chapterNum=i;
                                    break;
                                }
                            }

                        }

                        showBookToc(bookMixAToc.getChapters());
                    }
                });
    }

    /**
     * 展示目录
     *
     * @param chapters
     */
    public void showBookToc(List<BookMixAToc.ChaptersBean> chapters) {
        // Refills the list in place instead of replacing the list object given to the widget, then
        // reads the current chapter.
        mChapterList.clear();
        mChapterList.addAll(chapters);
        readCurrentChapter();
    }

    /**
     * 阅读当前章节
     */
    public void readCurrentChapter() {
        // 判断是否有当前章节的内容
        ChapterRead.DataBean file = CacheManager.getInstance().getChapterFile
                (bookName + recommendBooks.author, currentChapter);
        // The cached copy is used unless readfrom is "change" or "chapter", which always refetch.
        // A fetch uses the chapter's first content URL, and any exception on the way, such as an
        // index past the list, is only printed.
        if (file == null || readfrom.equals("change")||readfrom.equals("chapter")) {
            // 去网络获取
            try {
                getChapterRead(mChapterList.get(currentChapter).getContent_urls().get(0), currentChapter);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // 展示
            showChapterRead(null, currentChapter);
        }

    }

    /**
     * Fetches one chapter page and parses it with the current source's rules. The book's
     * preferences give the table name under bookChange, and that table's preferences, written by
     * getSite, give the encoding and the rules. The currentChapter parameter shadows the field, so
     * prefetched chapters keep their own index.
     */
    private void getChapterRead(String url,final int currentChapter) {
        SharedPreferences sp = getSharedPreferences(bookName + recommendBooks.author, Context
                .MODE_PRIVATE);
        String bookChange = sp.getString("bookChange", "");
        //get方式
        SharedPreferences sp1 = getSharedPreferences(bookChange, Context.MODE_PRIVATE);
       final String encoding = sp1.getString("encoding", "");
       final String reg_content = sp1.getString("reg_content", "");
        final String reg_title = sp1.getString("reg_title", "");
        final String replace_content = sp1.getString("replace_content", "");
        final String replace_title = sp1.getString("replace_title", "");
        com.zhy.http.okhttp.OkHttpUtils
                .get()
                .url(url)
                .build()
                .execute(new com.zhy.http.okhttp.callback.Callback(){
                    @Override
                    public Object parseNetworkResponse(Response response, int id) throws Exception {
                        // Decodes the body with the table's stored encoding before onResponse
                        // receives it.
                        byte[] b = response.body().bytes();
                        return new String(b, encoding);
                    }

                    @Override
                    public void onError(Call call, Exception e,int id) {
                        Toast.makeText(ReadActivity.this,"\u52a0\u8f7d\u5931\u8d25,\u8bf7\u6362\u6e90",Toast.LENGTH_SHORT).show();
                        dismissDialog();
                    }

                    @Override
                    public void onResponse(Object response, int id) {
                        dismissDialog();
                        // An empty page is ignored and no toast is shown.
                        if (!response.equals("")){
                            // Drops every character outside the listed set, then unescapes HTML
                            // entities so the parser's rules match plain text.
                            String s = ((String) response).replaceAll("[^\u4e00-\u9fa5a-zA-Z0-9;<>&() / \"='，。、；！：（）“”《》？——]", "");
                            String document = StringEscapeUtils.unescapeHtml4(s);
                            ChapterRead.DataBean dataBean =ParserService.getDataBeanFromHtml
                                    (document,reg_content,reg_title,
                                replace_content,
                                replace_title);
                            // Passing the parameter index puts each prefetched chapter in its own
                            // cache slot. addRead then reports that same index.
                            showChapterRead(dataBean, currentChapter);
                            addRead(user_id,currentChapter);
                        }

                    }
                });
    }

    /**
     * Reports a read chapter index to the server as URL path segments. Both callbacks only close
     * the dialog.
     */
    public void addRead(String user_id,int currentChapter){
        String url=Api.server("http://api.example/novel/index.php/user/read_a_chapter/"
                +user_id+"/"+currentChapter);
        com.zhy.http.okhttp.OkHttpUtils
                .get()
                .url(url)
                .build()
                .execute(new com.zhy.http.okhttp.callback.StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        dismissDialog();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                       dismissDialog();
                    }
                });
    }

    /**
     * 展示章节内容
     *
     * @param currentChapter
     */
    public synchronized void showChapterRead(final ChapterRead.DataBean dataBean, final int currentChapter) {
        // Caches non-null data, replacing a stored copy that differs, then starts or moves the
        // widget only while startRead is false. Null data, as from the storage, download and cache
        // paths, skips the cache step.
        dismissDialog();
        if (dataBean != null) {
            ChapterRead.DataBean temp = CacheManager.getInstance().getChapterFile
                    (bookName + recommendBooks.author, currentChapter);
            // equals against a null cache entry is false, so a first fetch also reaches the delete
            // check, which then finds no file.
            if (!dataBean.equals(temp)) {
                // 更新的和已缓存的不一样，删除原有缓存，换成新的缓存
                File chapterFile = new File(FileUtils.getChapterPath(
                        bookName + recommendBooks.author, currentChapter));
                if (chapterFile.exists()) {
                    try {
                        FileUtils.deleteFile(chapterFile);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
            CacheManager.getInstance().saveChapterFile
                    (bookName + recommendBooks.author, currentChapter, dataBean);
        }

        // First call after a reset. An unprepared widget is initialised at the mode's start index:
        // num, changeNum or chapterNum, or plain init for downloads. A prepared widget jumps to
        // currentChapter instead, as after a pick in the contents popup.
        if (!startRead) {
            startRead = true;
            this.currentChapter = currentChapter;
            if (!mPageWidget.isPrepared) {
                if (readfrom.equals("chapter")){
                    mPageWidget.chapterinit(curTheme,num);
                }else if (readfrom.equals("change")) {
                    mPageWidget.chapterinit(curTheme,changeNum);
                }else if (readfrom.equals("down")){
                    mPageWidget.init(curTheme);
                }else{
                    mPageWidget.chapterinit(curTheme, chapterNum);
                }
            } else {
                mPageWidget.jumpToChapter(this.currentChapter);
            }
            try {
                dismissDialog();
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * Index of the chapter that getChapters matched by title after a source change.
     */
    private int changeNum;
    /**
     * Opens the source switch screen with the book's title, author, data and chapterName, saves
     * progress, then finishes this screen. Downloaded books only get a toast.
     */
    public void changeHttp(){
        if (readfrom.equals("down")){
            Toast.makeText(ReadActivity.this,"\u6b63\u5728\u9605\u8bfb\u672c\u5730\u4e66\u7c4d",Toast.LENGTH_SHORT).show();
        }else {
            Intent intent=new Intent(this,ChangeHttpActivity.class);
            Bundle bundle=new Bundle();
            bundle.putString("bookName",recommendBooks.title);
            bundle.putString("author",recommendBooks.author);
            bundle.putSerializable("recommendBooks",recommendBooks);
            bundle.putString("chapterName",chapterName);
            intent.putExtras(bundle);
            startActivity(intent);
            sendChapter();
            finish();
        }


    }
    /**
     * Chapter id last computed by sendChapter; it is kept between calls.
     */
    private int sendNum;
    /**
     * Sends the saved chapter as a chapter id. sendP[0] is the chapter index from SettingManager's
     * progress for title plus author, and the loop takes that entry's chapter_id; index 3 with id
     * "1052" sends 1052. An index past the list keeps sendNum's previous value, 0 at first.
     * Without a loaded table of contents, as for storage and downloaded books, the exception is
     * caught and nothing is sent.
     */
    public void sendChapter(){
        int[] sendP = SettingManager.getInstance().getReadProgress(bookName+recommendBooks.author );
        SharedPreferences sharedPreferences = getSharedPreferences
                (bookName + recommendBooks.author, Context.MODE_PRIVATE);
        String booksp=sharedPreferences.getString("bookChange","");
        try {
            if (bookMixAToc.getChapters()!=null&&bookMixAToc.getChapters().size()>0){
                if (bookMixAToc.getChapters().size()>0){
                    for (int i=0;i<bookMixAToc.getChapters().size();i++){
                        if (sendP[0]==i){

                            sendNum=Integer.parseInt(bookMixAToc.getChapters().get(i).getChapter_id());
                        }
                    }
                }

            }
            if (!readfrom.equals("down")){
                sendBookChapter(recommendBooks.author, user_id,
                        bookName,
                        booksp,sendNum);
            }
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    /**
     * Swaps the settings panel for the reading panel and wires its buttons. Either start button
     * unchecks cbVolume, whose listener turns off volume-key page flips. The exit button releases
     * reading and checks cbVolume again.
     */
    public void readBook() {
        gone(rlReadAaSet);
        visible(readLinear);
        readMale.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                btn_boy.setSelected(true);
                btn_girl.setSelected(false);
                hideReadBar();
                // The two start buttons differ only in the argument passed, "3" or "0", and in
                // which icon is selected.
                mPageWidget.begainRead("3");
                gone(readLinear);
                cbVolume.setChecked(false);

            }
        });
        readFemale.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                btn_boy.setSelected(false);
                btn_girl.setSelected(true);
                hideReadBar();
                mPageWidget.begainRead("0");
                cbVolume.setChecked(false);
                gone(readLinear);
            }
        });
        escRead.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mPageWidget.releaseRead();
                gone(readLinear);
                cbVolume.setChecked(true);
                hideReadBar();
            }
        });

    }

    private ReadThemeAdapter gvAdapter;
    private List<ReadTheme> themes;

    /**
     * Stores the night flag, sets the app-wide night mode, selects the theme in the grid and
     * repaints the widget. A position below 0 takes the theme from SettingManager instead. Night
     * mode always passes theme 5 to the widget, while curTheme keeps the grid position.
     */
    private void changedMode(boolean isNight, int position) {
        SharedPreferencesUtil.getInstance().putBoolean("isNight", isNight);
        AppCompatDelegate.setDefaultNightMode(isNight ? AppCompatDelegate.MODE_NIGHT_YES : AppCompatDelegate.MODE_NIGHT_NO);
        if (position >= 0) {
            // 日间模式也执行修改Theme
            curTheme = position;
        } else {
            // 从设置里面取当前Theme
            curTheme = SettingManager.getInstance().getReadTheme();
        }
        gvAdapter.select(curTheme);
        try {
            mPageWidget.setTheme(isNight ? 5 : curTheme);
            mPageWidget.setTextColor(
                    ContextCompat.getColor(getApplicationContext(), isNight ? R.color.chapter_content_night : R.color.chapter_content_day),
                    ContextCompat.getColor(getApplicationContext(), isNight ? R.color.chapter_title_night : R.color.chapter_title_day)
            );
            ThemeManager.setReaderTheme(curTheme, mRlBookReadRoot);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * Toggles the font and brightness panel, but only while the bottom bar is shown.
     */
    public void setting() {
        if (isVisible(mLlBookReadBottom)) {
            if (isVisible(rlReadAaSet)) {
                // 当前界面是字体界面
                gone(rlReadAaSet);
            } else {
                visible(rlReadAaSet);
            }
        }
    }


    /**
     * Hides the bars and, unless the book is a download, dims the window to 30% opacity and shows
     * a popup with the user's ticket count. Confirming requires the book's "down" flag to be unset
     * and at least one ticket.
     */
    public void downloadBook() {
        hideReadBar();
        if (readfrom.equals("down")){
            Toast.makeText(ReadActivity.this,"\u6b63\u5728\u9605\u8bfb\u672c\u5730\u4e66\u7c4d",Toast.LENGTH_SHORT).show();
        }else {
            WindowManager.LayoutParams params =getWindow().getAttributes();
            params.alpha= 0.3f;
            getWindow().setAttributes(params);
            ticketBean = new BookTicketBean();
            View view = View.inflate(ReadActivity.this, R.layout.down_load_pop, null);
            final TextView num= (TextView) view.findViewById(R.id.ticket_num);
            // Loads the ticket count off the main thread. An empty count shows one fixed text;
            // otherwise the count is placed between two fixed texts.
            service.getUserBookTickets(user_id,0)
                    .subscribeOn(rx.schedulers.Schedulers.io())
                    .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<BookTicketBean>() {
                        @Override
                        public void onCompleted() {
                            dismissDialog();
                        }

                        @Override
                        public void onError(Throwable e) {

                            dismissDialog();
                        }

                        @Override
                        public void onNext(BookTicketBean bookTicketBean) {
                            dismissDialog();
                            ticketBean = bookTicketBean;
                            if (bookTicketBean.getNum().equals("")) {
                                num.setText("\u5269\u4f590\u5f20\u4e66\u7968");
                            } else {
                                num.setText("\u5269\u4f59" + bookTicketBean.getNum()+"\u5f20\u4e66\u7968");
                            }
                        }
                    });

            final TextView yesButton = (TextView) view.findViewById(R.id.yes);
            final TextView noButton = (TextView) view.findViewById(R.id.no);
            final PopupWindow pop = new PopupWindow(view, RelativeLayout.LayoutParams.WRAP_CONTENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT, true);
            pop.setBackgroundDrawable(new ColorDrawable(0));
            pop.showAtLocation(tvDownload, Gravity.CENTER, 0, 0);
            yesButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    SharedPreferences sp = getSharedPreferences
                            (bookName + recommendBooks.author, Context.MODE_PRIVATE);
                    boolean down = sp.getBoolean("down", false);
                    try {
                        if (down) {
                            Toast.makeText(ReadActivity.this, "\u5df2\u7ecf\u7f13\u5b58\u8fc7\u8be5\u4e66\u7c4d", Toast.LENGTH_SHORT).show();
                        } else {
                            if (ticketBean.getNum().equals("")) {
                                Toast.makeText(ReadActivity.this, "\u4e66\u7968\u4e0d\u8db3\uff0c\u4e0d\u80fd\u8fdb\u884c\u4e0b\u8f7d", Toast.LENGTH_SHORT).show();
                            } else {
                                if (Integer.parseInt(ticketBean.getNum()) < 1) {
                                    Toast.makeText(ReadActivity.this, "\u4e66\u7968\u4e0d\u8db3\uff0c\u4e0d\u80fd\u8fdb\u884c\u4e0b\u8f7d", Toast.LENGTH_SHORT).show();

                                }else {
                                    // Serialises the chapters with upper-camel-case field names
                                    // through the Chpterbean singleton. With no download rows yet,
                                    // the new row is inserted as "down" and also posted on the
                                    // bus; otherwise it is inserted as "pause".
                                    List<DownloadData> allData = Db.getInstance(ReadActivity.this).getAllData();
                                    Gson gson = new GsonBuilder()
                                            .setFieldNamingPolicy(FieldNamingPolicy
                                                    .UPPER_CAMEL_CASE)
                                            .create();
                                    Chpterbean.getInstance().setList(bookMixAToc.getChapters());
                                    String json=gson.toJson(Chpterbean.getInstance());
                                    if (allData.size()==0){
                                        cn.droidlover.xdroidmvp.event.BusProvider.getBus().post(new DownloadData(bookName, json, 1,
                                                bookMixAToc.getChapters().size(), "down", "no",recommendBooks.author));

                                        Db.getInstance(ReadActivity.this).insertData(new
                                                DownloadData(bookName, json, 1,
                                                bookMixAToc.getChapters().size(), "down", "no",recommendBooks.author));
                                    }else {
                                        Db.getInstance(ReadActivity.this).insertData(new
                                                DownloadData(bookName, json, 1,
                                                bookMixAToc.getChapters().size(), "pause", "no",recommendBooks.author));

                                    }

                                    Toast.makeText(ReadActivity.this, "\u5df2\u52a0\u5165\u4e0b\u8f7d\u961f\u5217", Toast.LENGTH_SHORT).show();
                                    // The "down" flag blocks a second download of this book. A
                                    // ticket is then deducted, and a book that is not a favourite
                                    // is added to the shelf.
                                    sp.edit().putBoolean("down", true).commit();
                                    cutTickect(user_id);
                                    if (recommendBooks.isFav!=1){
                                        bookAddCase(user_id,bookId);
                                        recommendBooks.isFav=1;
                                    }
                                }

                            }
                        }
                    }catch (Exception e){
                 e.printStackTrace();
            }
                   pop.dismiss();
                }
            });

            noButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    pop.dismiss();
                }
            });

            // Any dismissal, whether by yes, no or a tap outside, restores full opacity and shows
            // the bottom bar.
            pop.setOnDismissListener(new PopupWindow.OnDismissListener() {

                @Override
                public void onDismiss() {
                        visible(mLlBookReadBottom);
                    WindowManager.LayoutParams params =getWindow().getAttributes();
                    params.alpha= 1f;
                    getWindow().setAttributes(params);

                }
            });

        }

    }

    /**
     * For every mode except downloads, progress is sent on each pause. The widget's bitmaps are
     * recycled before the base pause runs.
     */
    @Override
    protected void onPause() {
        if (!readfrom.equals("down")){
            sendChapter();
        }
        mPageWidget.recyclerBmp();
        super.onPause();
    }

    /**
     * Deducts one of the user's tickets through the injected service and shows the queued toast
     * when the reply arrives.
     */
    public void cutTickect(String user_id){
        service.cutTickkect(user_id)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<IsexistBean>() {
                    @Override
                    public void onCompleted() {
                        dismissDialog();
                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissDialog();

                    }

                    @Override
                    public void onNext(IsexistBean isexistBean) {
                        dismissDialog();
                        Toast.makeText(ReadActivity.this, "\u5df2\u52a0\u5165\u4e0b\u8f7d\u961f\u5217", Toast.LENGTH_SHORT).show();
                    }
                });
    }


    private void initTocList() {
        // 隐藏底部状态栏
        gone(mLlBookReadBottom);


    }

    /**
     * Full-screen contents popup placed below the status bar, listing mChapterList and scrolled to
     * the saved chapter index. Picking a chapter resets startRead, so the chapter read next jumps
     * the widget there.
     */
    public void onClickToc() {
        final int[] sendC = SettingManager.getInstance().getReadProgress(bookName+recommendBooks.author );
        final ChaptersListAdapter adapter = new ChaptersListAdapter(this, mChapterList);
        View view=View.inflate(this,R.layout.chapterspop,null);
        final PopupWindow pop=new PopupWindow(view,LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT,true);
        pop.setBackgroundDrawable(new ColorDrawable(0));
        pop.showAtLocation(mTopLine, Gravity.TOP, 0, statusBarHeight);
        ScrollBarListView chapters_listView = (ScrollBarListView) view.findViewById(R.id
                .chapters_listView);
        // The custom scroll bar appears only for more than 20 chapters.
        if (mChapterList.size()>20){
            chapters_listView.getScrollBar().setVisibility(View.VISIBLE);
        }
        LinearLayout back = (LinearLayout) view.findViewById(R.id.back);
        LinearLayout catalog= (LinearLayout) view.findViewById(R.id.catalog);
        catalog.setPadding(0,statusBarHeight,0,0);
        TextView title= (TextView) view.findViewById(R.id.title);
        title.setText("\u76ee\u5f55");
        chapters_listView.getListView().setAdapter(adapter);
        if (sendC!=null){
            chapters_listView.getListView().setSelection(sendC[0]);
        }
        back.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                pop.dismiss();
            }
        });
        chapters_listView.getListView().setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                pop.dismiss();
                // Only the field changes here. readCurrentChapter fetches or reads that chapter,
                // and showChapterRead then moves the prepared widget with jumpToChapter.
                currentChapter=position;
                showDialog();
                startRead=false;
                readCurrentChapter();
                hideReadBar();
            }
        });


    }

    /**
     * Manual brightness goes down in steps of 2. A level of 3 drops to 1, and 2 or less does
     * nothing; in auto mode nothing changes.
     */
    public void brightnessMinus() {
        int pgs = SettingManager.getInstance().getReadBrightness();
        if (pgs > 2) {
            if (!SettingManager.getInstance().isAutoBrightness()) {
                seekbarLightness.setProgress(pgs - 2);
                ScreenUtils.setScreenBrightness(pgs - 2, this);
                SettingManager.getInstance().saveReadBrightness(pgs - 2);
            }
        }
    }

    /**
     * Goes up by 2 while the level is below 99, so 98 becomes 100 and 99 stays. In auto mode
     * nothing changes.
     */
    public void brightnessPlus() {
        int pgs = SettingManager.getInstance().getReadBrightness();
        if (pgs < 99) {
            if (!SettingManager.getInstance().isAutoBrightness()) {
                seekbarLightness.setProgress(pgs + 2);
                ScreenUtils.setScreenBrightness(pgs + 2, this);
                SettingManager.getInstance().saveReadBrightness(pgs + 2);
            }
        }
    }

    /**
     * Steps one seek bar unit. calcFontSize ignores any result outside 0 to 10, so the buttons
     * stop at the ends.
     */
    public void fontsizeMinus() {
          calcFontSize(seekbarFontSize.getProgress() - 1);
    }

    public void fontsizePlus() {
         calcFontSize(seekbarFontSize.getProgress() + 1);
    }
    /*****************************************
     *                工具
     ******************************************/

    class Receiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (mPageWidget != null) {
                if (Intent.ACTION_BATTERY_CHANGED.equals(intent.getAction())) {
                    // Passes 100 minus the battery level to the widget; level 80 gives 20.
                    int level = intent.getIntExtra("level", 0);
                    mPageWidget.setBattery(100 - level);
                }else if (Intent.ACTION_TIME_TICK.equals(intent.getAction())) {
                    // Formats the time as HH:mm on each minute tick.
                    mPageWidget.setTime(sdf.format(new Date()));
                }
            }

        }
    }

    /**
     * Adds the fullscreen flag and clears the colour of the base class's status bar view, when
     * that view exists.
     */
    @Override
    protected void hideStatusBar() {
        WindowManager.LayoutParams params = getWindow()
                .getAttributes();
        params.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
        getWindow().setAttributes(params);
        if (statusBarView != null) {
            statusBarView.setBackgroundColor(Color.TRANSPARENT); // 隐藏状态栏
        }
    }

    /**
     * Hides the download text, both bars and both panels, then dims the system bars.
     */
    private synchronized void hideReadBar() {
        gone(mTvDownloadProgress, mLlBookReadBottom, mLlBookReadTop, rlReadAaSet,readLinear);
        hideStatusBar();
        decodeView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LOW_PROFILE);
    }

    /**
     * Shows both bars and lays the content out fullscreen behind the status bar.
     */
    private synchronized void showReadBar() {
        visible(mLlBookReadBottom, mLlBookReadTop);
        showStatusBar();
        decodeView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
    }

    /**
     * The top bar's visibility decides whether the bars are shown or hidden.
     */
    private void toggleReadBar() {
        if (isVisible(mLlBookReadTop)) {
            hideReadBar();
        } else {
            showReadBar();
        }
    }

    /**
     * EventBus handler on the main thread. It shows download progress only when the bottom bar is
     * visible and the event is for this bookId. Complete messages hide after 2.5 s.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void downloadMessage(DownloadMessage event) {
        if (!isVisible(mLlBookReadBottom) || !bookId.equals(event.bookId)) {
            return;
        }
        visible(mTvDownloadProgress);
        mTvDownloadProgress.setText(event.message);

        // 自动消失
        if (event.isComplete) {
            mTvDownloadProgress.postDelayed(new Runnable() {
                @Override
                public void run() {
                    gone(mTvDownloadProgress);
                }
            }, 2500);
        }
    }

    /**
     * Both buttons go to the book's detail screen and finish. Accepting also stamps the reading
     * time, posts AddCaseEvent, and adds the book both locally and on the server. The accept path
     * skips progress for downloads, while the decline path sends it in every mode.
     */
    private void showJoinBookShelfDialog(final Recommend.RecommendBooks bean) {
        new AlertDialog.Builder(this)
                .setTitle(getString(R.string.book_read_add_book))
                .setMessage(getString(R.string.book_read_would_you_like_to_add_this_to_the_book_shelf))
                .setPositiveButton(getString(R.string.book_read_join_the_book_shelf), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        bean.recentReadingTime = FormatUtils.getCurrentTimeString
                                ("yyyy-MM-dd HH:mm:ss.SSS");
                        cn.droidlover.xdroidmvp.event.BusProvider.getBus().post(new AddCaseEvent());
                        CollectionsManager.getInstance().add(bean);
                        bookAddCase(user_id,bookId);
                        if(!readfrom.equals("down")){
                            sendChapter();
                        }
                        Intent intent=new Intent(ReadActivity.this,BookDetailActivity.class);
                        Bundle bundle=new Bundle();
                        bundle.putString("book_id",bookId);
                        bundle.putString("book_name",bookName);
                        intent.putExtras(bundle);
                        startActivity(intent);
                        finish();
                        dismissDialog();

                    }
                })
                .setNegativeButton(getString(R.string.book_read_not), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        sendChapter();
                        Intent intent=new Intent(ReadActivity.this,BookDetailActivity.class);
                        Bundle bundle=new Bundle();
                        bundle.putString("book_id",bookId);
                        bundle.putString("book_name",bookName);
                        intent.putExtras(bundle);
                        startActivity(intent);
                        finish();
                        dismissDialog();

                    }
                })
                .create()
                .show();
    }

    /**
     * Menu toggles the bars. Back first closes the open layer: the contents list popup, then the
     * font panel, then the bottom bar. Otherwise it leaves: to the main screen from the bookcase,
     * to the shelf dialog when add_case is set and the book is not a favourite, to the detail
     * screen for other network modes, and a plain finish for downloads.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
         boolean consumed = true;
        if (keyCode == KeyEvent.KEYCODE_MENU) {
            toggleReadBar();
        } else if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (mTocListPopupWindow != null && mTocListPopupWindow.isShowing()) {
                mTocListPopupWindow.dismiss();
            }  else if (isVisible(rlReadAaSet)) {
                gone(rlReadAaSet);            } else if (isVisible(mLlBookReadBottom)) {
                hideReadBar();
            } else if (readfrom.equals("bookcase")) {
                if(!readfrom.equals("down")){
                    sendChapter();
                }
                Intent intent = new Intent(this, MainActivity.class);
                startActivity(intent);
                finish();
            } else if (add_case && recommendBooks.isFav != 1) {
                // 未加入书架
                showJoinBookShelfDialog(recommendBooks);
            } else if (!readfrom.equals("down")) {
                if(!readfrom.equals("down")){
                    sendChapter();}
                Intent intent=new Intent(this,BookDetailActivity.class);
                Bundle bundle=new Bundle();
                bundle.putString("book_id",bookId);
                bundle.putString("book_name",bookName);
                intent.putExtras(bundle);
                startActivity(intent);
                finish();
            } else {
                finish();
                consumed = super.onKeyDown(keyCode, event);
            }

        } else if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
            // With volume flipping on, the key-down is consumed so the volume does not change;
            // onKeyUp turns the page.
            if (SettingManager.getInstance().isVolumeFlipEnable()) {
                return true;
            }
            consumed = super.onKeyDown(keyCode, event);
        } else if (keyCode == KeyEvent.KEYCODE_VOLUME_UP) {
            if (SettingManager.getInstance().isVolumeFlipEnable()) {
                return true;
            }
            consumed = super.onKeyDown(keyCode, event);
        } else {
            consumed = super.onKeyDown(keyCode, event);
        }
        return consumed;
    }
    /**
     * Adds the book to the user's shelf on the server. On success it posts BookCaseRefreshEvent on
     * the bus.
     */
    private void bookAddCase(String user_id,String book_id){
        com.zhy.http.okhttp.OkHttpUtils
                .get()
                .url(Api.server("http://api.example/novel/index.php/bookshelf/add_book/"
                        +user_id+"/"+book_id))
                .build()
                .execute(new com.zhy.http.okhttp.callback.StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        dismissDialog();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        cn.droidlover.xdroidmvp.event.BusProvider.getBus().post(new BookCaseRefreshEvent());

                    }
                });

    }
    /**
     * Volume down moves forward a page and volume up moves back, but only with volume flipping on.
     */
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        boolean consumed = true;
        if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
            if (SettingManager.getInstance().isVolumeFlipEnable()) {
                mPageWidget.nextPage();
                return true;
            }
        } else if (keyCode == KeyEvent.KEYCODE_VOLUME_UP) {
            if (SettingManager.getInstance().isVolumeFlipEnable()) {
                mPageWidget.prePage();
                return true;
            }
        }
        consumed = super.onKeyUp(keyCode, event);
        return consumed;
    }

    @Override
    protected void onDestroy() {
        // Sends progress and releases the widget's reading. It then unregisters the receiver,
        // catching the error if it was never registered, and puts system auto-brightness back to
        // the state captured in initAASet.
        super.onDestroy();
        if(!readfrom.equals("down")){
            sendChapter();
        }
        mPageWidget.releaseRead();
        // 取消注册
        try {
            unregisterReceiver(receiver);
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.e("Receiver not registered");
        }


        dismissDialog();

        if (isAutoLightness) {
            ScreenUtils.startAutoBrightness(this);
        } else {
            ScreenUtils.stopAutoBrightness(this);
        }
    }

        /**
         * Posts the reading history. table_name comes from bookChange, so getTables queries the
         * same table next time, and current_chapter is a chapter id, not an index.
         */
        public void sendBookChapter(String author, String user_id, String book_name, String
            table_name, int current_chapter){
        com.zhy.http.okhttp.OkHttpUtils
                .getInstance();
        com.zhy.http.okhttp.OkHttpUtils
                .post()
                .url(Api.server("http://api.example/novel/index.php/user/save_user_chapter_history"))
                .addParams("author", author)
                .addParams("user_id", user_id)
                .addParams("table_name", table_name)
                .addParams("book_name", book_name)
                .addParams("current_chapter", String.valueOf(current_chapter))
                .build()
                .execute(new com.zhy.http.okhttp.callback.StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        dismissDialog();
                    }

                    @Override
                    public void onResponse(String response, int id) {


                    }
                });
    }

    /**
     * Single dispatcher for the buttons wired in initDatas.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.first_linear:
                // Hides the first-read guide for good by storing "2", which initPagerWidget
                // checks.
                firstLinear.setVisibility(View.GONE);
                SharedPreferences user = getSharedPreferences("user", MODE_PRIVATE);
                user.edit().putString("isFirstRead","2").commit();
                break;
            case R.id.ivBack:
                // Mirrors the back key's leave paths, except that downloads finish directly.
                if (readfrom.equals("bookcase")) {
                    sendChapter();
                    Intent intent = new Intent(this, MainActivity.class);
                    startActivity(intent);
                    finish();
                }else if (readfrom.equals("down")){
                    finish();
                } else {
                    if (add_case) {
                        if (recommendBooks.isFav != 1) {

                            // 未加入书架
                            showJoinBookShelfDialog(recommendBooks);

                        }
                        else {
                            sendChapter();
                            Intent intent=new Intent(this,BookDetailActivity.class);
                            Bundle bundle=new Bundle();
                            bundle.putString("book_id",bookId);
                            bundle.putString("book_name",bookName);
                            intent.putExtras(bundle);
                            startActivity(intent);
                            finish();

                        }
                    } else {
                        sendChapter();
                        Intent intent=new Intent(this,BookDetailActivity.class);
                        Bundle bundle=new Bundle();
                        bundle.putString("book_id",bookId);
                        bundle.putString("book_name",bookName);
                        intent.putExtras(bundle);
                        startActivity(intent);
                        finish();
                    }


                }
                dismissDialog();
                break;
            case R.id.tvBookReadReading:
                readBook();
                break;
            case R.id.tvBookReadSettings:
                setting();
                break;
            case R.id.tvDownload:
                downloadBook();
                break;
            case R.id.tvBookReadToc:
                onClickToc();
                break;
            case R.id.ivBrightnessMinus:
                brightnessMinus();
                break;
            case R.id.ivBrightnessPlus:
                brightnessPlus();
                break;
            case R.id.tvFontsizeMinus:
                fontsizeMinus();
                break;
            case R.id.tvFontsizePlus:
                fontsizePlus();
                break;
            case R.id.changeHttp:
                changeHttp();
                break;
        }
    }

    /**
     * Shared by both seek bars, and only user drags act. Font progress goes through calcFontSize;
     * brightness is applied and saved only while auto-brightness is off.
     */
    class SeekBarChangeListener implements SeekBar.OnSeekBarChangeListener {

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            if (seekBar.getId() == seekbarFontSize.getId()) {
                if (fromUser) {
                    calcFontSize(progress);
                }
            }else if(seekBar.getId()==seekbarLightness.getId()){
                if (fromUser) {
                    if (!SettingManager.getInstance().isAutoBrightness()) {
                        ScreenUtils.setScreenBrightness(progress, ReadActivity.this);
                        SettingManager.getInstance().saveReadBrightness(progress);
                    }
                }
            }
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {

        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {

        }
    }

    /**
     * Saves the auto choice, turns on system auto-brightness and disables the seek bar.
     */
    private void startAutoLightness() {
        SettingManager.getInstance().saveAutoBrightness(true);
        ScreenUtils.startAutoBrightness(ReadActivity.this);
        seekbarLightness.setEnabled(false);
    }

    /**
     * Saves the manual choice and turns system auto-brightness off on Android 6.0 and later only.
     * It then applies the saved level to both the seek bar and the screen.
     */
    private void stopAutoLightness() {
        SettingManager.getInstance().saveAutoBrightness(false);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            ScreenUtils.stopAutoBrightness(ReadActivity.this);
        }
        int progress = SettingManager.getInstance().getReadBrightness();
        seekbarLightness.setProgress(progress);
        ScreenUtils.setScreenBrightness(progress, ReadActivity.this);
        seekbarLightness.setEnabled(true);
    }

    /**
     * Shared by both check boxes: cbVolume saves the volume-flip setting, and cbAutoBrightness
     * switches between auto and manual brightness. It also fires when code calls setChecked, as
     * readBook does.
     */
    private class ChechBoxChangeListener implements CompoundButton.OnCheckedChangeListener {
        @Override
        public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
            if (compoundButton.getId() == cbVolume.getId()) {
                SettingManager.getInstance().saveVolumeFlipEnable(b);
            } else if (compoundButton.getId() == cbAutoBrightness.getId()) {
                if (b) {
                    startAutoLightness();
                } else {
                    stopAutoLightness();
                }
            }
        }
    }

    /**
     * Maps progress 0 to 10 onto 12 to 29 dp in 1.7 dp steps; progress 5 gives 20.5 dp, converted
     * to px for the widget. Progress outside that range is ignored.
     */
    private void calcFontSize(int progress) {
        final int MIN = 12;
        final float BETWEEN = 1.7f;
        if (progress >= 0 && progress <= 10) {
            seekbarFontSize.setProgress(progress);
            mPageWidget.setFontSize(ScreenUtils.dpToPxInt(MIN + BETWEEN * progress));
        }
    }

    /**
     * Skips null views, so callers can pass several views at once without checking each one.
     */
    @Override
    protected void gone(View... views) {
        if (views != null && views.length > 0) {
            for (View view : views) {
                if (view != null) {
                    view.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Besides showing the views, every call shows mTvBookReadReading only while the network is
     * connected, and hides it otherwise.
     */
    @Override
    protected void visible(View... views) {
        if (views != null && views.length > 0) {
            for (View view : views) {
                if (view != null) {
                    view.setVisibility(View.VISIBLE);
                }
            }
        }
        if (!NetworkUtils.isConnected(getBaseContext())) {
            mTvBookReadReading.setVisibility(View.GONE);
        } else {
            mTvBookReadReading.setVisibility(View.VISIBLE);
        }
    }

    /**
     * INVISIBLE and GONE both count as hidden.
     */
    @Override
    protected boolean isVisible(View view) {
        return view.getVisibility() == View.VISIBLE;
    }


    // 监听者
    class ReadListener implements OnReadStateChangeListener {
        /**
         * Tracks the current chapter and prefetches uncached neighbours from one before to three
         * after. Index 0 and the last three chapters are never prefetched: chapter 5 of 100
         * fetches 4, 6, 7 and 8; chapter 0 fetches 1 to 3; chapter 8 of 10 fetches none.
         */
        @Override
        public void onChapterChanged(int chapter) {
            currentChapter = chapter;
            // 当前缓存页面
            for (int i = chapter - 1; i <= chapter + 3; i++) {
                if (i <= mChapterList.size()-4 && i > 0 && i != chapter) {
                    ChapterRead.DataBean file = CacheManager.getInstance().getChapterFile
                            (bookName + recommendBooks.author, i);
                    if (file == null) {
                        getChapterRead(mChapterList.get(i).getContent_urls().get(0), i);
                    }
                }
            }
        }

        @Override
        public void onPageChanged(int chapter, int page) {
        }

        /**
         * Resets startRead and refetches the chapter when it is not cached, so its arrival moves
         * the widget there.
         */
        @Override
        public void onLoadChapterFailure(int chapter) {
            startRead = false;
            ChapterRead.DataBean file = CacheManager.getInstance()
                    .getChapterFile(bookName + recommendBooks.author, chapter);
            if (file == null
                    ) {
                getChapterRead(mChapterList.get(chapter).getContent_urls().get(0), chapter);
            }
        }


        @Override
        public void onCenterClick() {
            toggleReadBar();
        }

        @Override
        public void onFlip() {
            hideReadBar();
        }
    }
}
