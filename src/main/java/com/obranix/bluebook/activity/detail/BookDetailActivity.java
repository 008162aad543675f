/*
 * Shows one book's detail screen and lets the user read it, add it to the bookshelf, subscribe,
 * comment, share, or queue it for download. initData shows a loading dialog, starts the
 * presenter's detail and ticket requests and fetches the site rules. The presenter answers through
 * Loaded and LoadTicket. Loaded fills the views, builds recommendBooks and calls getTables, which
 * picks a chapter source and hands its url to getChapters, which parses the table of contents into
 * bookMixAToc. The download, chapters and read actions in onClick rely on those fields already
 * being filled, and the first network callback to finish closes the shared loading dialog.
 */
package com.obranix.bluebook.activity.detail;

import android.content.BroadcastReceiver;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.IdRes;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.droidlover.xdroidmvp.mvp.XActivity;

import com.bumptech.glide.Glide;
import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.obranix.bluebook.net.Api;
import com.obranix.bluebook.R;
import com.obranix.bluebook.activity.BookSearchActivity;
import com.obranix.bluebook.activity.ReadActivity;
import com.obranix.bluebook.adapter.DiscussAdapter;
import com.obranix.bluebook.bean.ChangeHttpBean;
import com.obranix.bluebook.bean.SiteBean;
import com.obranix.bluebook.bean.bookinfo.BookDetailBean;
import com.obranix.bluebook.bean.login.BookTicketBean;
import com.obranix.bluebook.bean.read.BookMixAToc;
import com.obranix.bluebook.bean.read.Recommend;
import com.obranix.bluebook.event.AddCaseEvent;
import com.obranix.bluebook.event.WriteDiscussEvent;
import com.obranix.bluebook.present.detail.BookDetailPresent;
import com.obranix.bluebook.service.Chpterbean;
import com.obranix.bluebook.service.Db;
import com.obranix.bluebook.service.DownloadData;
import com.obranix.bluebook.utils.AvoidDoubleClickListener;
import com.obranix.bluebook.utils.ToastUtils;
import com.obranix.bluebook.view.GridViewInScrollView;
import com.obranix.bluebook.view.StarView;
import com.obranix.bluebook.view.loadding.CustomDialog;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 书籍详情
 */
public class BookDetailActivity extends XActivity<BookDetailPresent> implements View.OnClickListener {


    DiscussAdapter adapter;
    ImageView bookCover;
    TextView bookName;
    StarView starBar;
    TextView score;
    TextView bookState;
    TextView writer;
    TextView bookType;
    TextView chapters;
    GridViewInScrollView recyclerView;
    Button writeDiscuss;
    Button read;
    Button addCase;
    LinearLayout back;
    TextView date;
    RadioButton hotDis;
    RadioButton timeDis;

    RadioGroup rgDis;
    TextView favNum;
    TextView download;
    TextView robSofa;
    TextView subscription;
    LinearLayout linearSofa;
    ImageView search;
    ImageView share;
    ImageView txtDown;
    RelativeLayout moreDiscuss;
    TextView tvlongIntro;
    RelativeLayout txtLong;
    RelativeLayout moreChapters;
    private ImageView ivBookdetail;

    /**
     * True while the intro is collapsed to three lines; the txt_long click flips this flag
     * together with the line limit and the arrow visibility.
     */
    private boolean collapseLongIntro = true;

    /**
     * Bookshelf flag taken from the server's is_fav, where 1 means the book is already on the
     * shelf. Every add path sets it to 1 as soon as the request is sent, without waiting for a
     * reply, so a second tap is refused at once.
     */
    private int isFav;
    private String book_name;
    private String book_id;
    /**
     * Latest ticket balance delivered by LoadTicket; while it is still null the download popup
     * leaves the ticket text as the layout has it.
     */
    public BookTicketBean bookTicketBean;
    /**
     * Table of contents parsed by getChapters; it stays null until a source is fetched and parsed,
     * and the download and chapters actions reach it inside try blocks.
     */
    public BookMixAToc bookMixAToc;
    /**
     * Url of the chapter source chosen by getTables, passed on to the chapters screen.
     */
    private String chapterUrl;
    private String share_url;
    private String book_type;
    private String book_autor;
    private CustomDialog dialog;

    private Gson gson;
    private String user_id;
    /**
     * Built by Loaded from the detail response and null before that, which is why the download and
     * read actions check it first.
     */
    private Recommend.RecommendBooks recommendBooks;
    /**
     * Handle for the AddCaseEvent listener registered in Loaded, kept so that a later load can
     * cancel it.
     */
    private rx.Subscription addCaseSubscription;
    String table;


    @Override
    public void initData(Bundle savedInstanceState) {
        bookCover = (ImageView) findViewById(R.id.book_cover);
        bookName = (TextView) findViewById(R.id.book_name);
        starBar = (StarView) findViewById(R.id.starBar);
        score = (TextView) findViewById(R.id.score);
        bookState = (TextView) findViewById(R.id.book_state);
        writer = (TextView) findViewById(R.id.writer);
        bookType = (TextView) findViewById(R.id.book_type);
        chapters = (TextView) findViewById(R.id.chapters);
        recyclerView = (GridViewInScrollView) findViewById(R.id.recyclerView);
        writeDiscuss = (Button) findViewById(R.id.write_discuss);
        read = (Button) findViewById(R.id.read);
        addCase = (Button) findViewById(R.id.add_case);
        back = (LinearLayout) findViewById(R.id.back);
        date = (TextView) findViewById(R.id.date);
        hotDis = (RadioButton) findViewById(R.id.hot_dis);
        timeDis = (RadioButton) findViewById(R.id.time_dis);
        rgDis = (RadioGroup) findViewById(R.id.rg_dis);
        favNum = (TextView) findViewById(R.id.fav_num);
        download = (TextView) findViewById(R.id.download);
        robSofa = (TextView) findViewById(R.id.rob_sofa);
        subscription = (TextView) findViewById(R.id.subscription);
        linearSofa = (LinearLayout) findViewById(R.id.linear_sofa);
        search = (ImageView) findViewById(R.id.search);
        share = (ImageView) findViewById(R.id.share);
        txtDown = (ImageView) findViewById(R.id.txt_down);
        moreDiscuss = (RelativeLayout) findViewById(R.id.more_discuss);
        tvlongIntro = (TextView) findViewById(R.id.tvlongIntro);
        txtLong = (RelativeLayout) findViewById(R.id.txt_long);
        moreChapters = (RelativeLayout) findViewById(R.id.more_chapters);
        ivBookdetail = (ImageView) findViewById(R.id.iv_bookdetail);
        // These views all route to the shared onClick switch; writeDiscuss and addCase get their
        // own listeners further down.
        txtLong.setOnClickListener(this);
        robSofa.setOnClickListener(this);
        download.setOnClickListener(this);
        search.setOnClickListener(this);
        moreDiscuss.setOnClickListener(this);
        moreChapters.setOnClickListener(this);
        read.setOnClickListener(this);
        back.setOnClickListener(this);
        subscription.setOnClickListener(this);
        share.setOnClickListener(this);

        // Falls back to an empty string when the user preferences hold no user_id, and that value
        // is passed unchanged to every request.
        user_id = getSharedPreferences("user", Context.MODE_PRIVATE).getString("user_id", "");
        gson = new Gson();
        book_id = getIntent().getStringExtra("book_id");
        // Broadcasts the book_id with action.zxing; any answer arrives as action.zxingdown and is
        // handled by MessageReceiver.
        Intent intent = new Intent();
        intent.putExtra("zxing", book_id);
        intent.setAction("action.zxing");
        //发送广播
        sendBroadcast(intent);

        // Registered with the highest priority IntentFilter allows, so among ordered broadcasts it
        // is offered action.zxingdown ahead of lower-priority receivers.
        MessageReceiver receiver = new MessageReceiver();
        IntentFilter filter = new IntentFilter();
        filter.setPriority(IntentFilter.SYSTEM_HIGH_PRIORITY);
        filter.addAction("action.zxingdown");
        registerReceiver(receiver, filter);
        // This dialog is closed by whichever of the getSite, getTables or getChapters callbacks
        // finishes first, because dismissDialog also drops the instance.
        showDialog();
        adapter = new DiscussAdapter(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        // Results come back through Loaded and LoadTicket. The 0 given to getBooktickets is passed
        // to the presenter as is.
        getP().getBookDetail(book_id, user_id);
        getP().getBooktickets(user_id, 0);
        getSite();

        recyclerView.setNestedScrollingEnabled(false);

        // Each WriteDiscussEvent reloads the whole detail so both comment lists refresh;
        // bindToLifecycle ends this subscription with the activity.
        cn.droidlover.xdroidmvp.event.BusProvider.getBus().toObservable(WriteDiscussEvent.class).compose(this.<WriteDiscussEvent>bindToLifecycle()).subscribe(new rx.functions.Action1<WriteDiscussEvent>() {
            @Override
            public void call(WriteDiscussEvent shareStatusEvent) {
                getP().getBookDetail(book_id, user_id);
            }
        });

        table = getSharedPreferences(book_name, Context.MODE_PRIVATE).getString("bookChange", "");

        // Opens the comment writer with the same extras as the rob_sofa button, including an empty
        // parent_Id. AvoidDoubleClickListener drops repeated taps.
        writeDiscuss.setOnClickListener(new AvoidDoubleClickListener(3) {
            @Override
            public void onNoDoubleClick(View v) {
                Intent intent1 = new Intent(BookDetailActivity.this, BookWriteDiscussActivity.class);
                Bundle mBundle = new Bundle();
                mBundle.putString("user_Id", user_id);
                mBundle.putString("book_Id", book_id);
                mBundle.putString("parent_Id", "");
                intent1.putExtras(mBundle);
                startActivity(intent1);
            }
        });

        addCase.setOnClickListener(new AvoidDoubleClickListener() {


            @Override
            public void onNoDoubleClick(View v) {

                // With isFav at 1 only a toast is shown. Otherwise the add request is sent and the
                // flag is set straight away, so a tap before the reply is refused too.
                if (isFav == 1) {
                    ToastUtils.getSingleToast("已经加入书架，请勿重复加入", Toast.LENGTH_SHORT).show();
                } else {
                    getP().getAddCase(user_id, book_id);
                    isFav = 1;
                }
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_book_detail;
    }

    @Override
    public BookDetailPresent newP() {
        return new BookDetailPresent();
    }


    /**
     * Downloads the site list and, for each site, stores its encoding and its content and title
     * regex and replacement strings in a preferences file named after the site's table name,
     * overwriting older values. Each field is committed separately, so one site costs five writes.
     * A failed request only closes the dialog.
     */
    public void getSite() {

        OkHttpUtils
                .get()
                .url(Api.server("http://book.service.example/novel/index.php/book/site_list"))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {

                        dismissDialog();
                    }

                    @Override
                    public void onResponse(String s, int i) {
                        dismissDialog();
                        SiteBean siteBean = new Gson().fromJson(s, SiteBean.class);

                        for (int j = 0; j < siteBean.getData().size(); j++) {

                            SharedPreferences preferences = getSharedPreferences(siteBean.getData().get(j).getTable_name(), Context.MODE_PRIVATE);
                            preferences.edit().putString("encoding", siteBean.getData().get(j).getEncoding()).commit();
                            preferences.edit().putString("reg_content", siteBean.getData().get(j).getReg_content()).commit();
                            preferences.edit().putString("reg_title", siteBean.getData().get(j).getReg_title()).commit();
                            preferences.edit().putString("replace_content", siteBean.getData().get(j).getReplace_content()).commit();
                            preferences.edit().putString("replace_title", siteBean.getData().get(j).getReplace_title()).commit();


                        }

                    }
                });
    }


    /**
     * Presenter callback for the detail response. It can run more than once, since each
     * WriteDiscussEvent reloads the detail. It fills the header views, rebuilds recommendBooks,
     * registers the add-to-shelf listener and the comment sort toggle again, and ends by starting
     * getTables for the chapter source.
     */
    public void Loaded(final BookDetailBean data) {

        // The hot-ordered list (comments_num) is shown first, which matches the hot_dis option.
        adapter.setData(data.getComments_num());
        final BookDetailBean.DataBean dataBean = data.getData();
//       分享的url;
        share_url = dataBean.getUrl();
        book_name = dataBean.getName();
        book_type = dataBean.getCategory();
        book_autor = dataBean.getAuthor();
        // recommendBooks is the record that ReadActivity and BookChaptersActivity receive as a
        // Serializable extra, so it copies the title, id, author, cover and last-update fields
        // from the response.
        recommendBooks = new Recommend.RecommendBooks();
        recommendBooks.title = dataBean.getName();
        recommendBooks._id = dataBean.getBook_id();
        recommendBooks.author = dataBean.getAuthor();
        recommendBooks.cover = dataBean.getCover();
        recommendBooks.lastChapter = dataBean.getLast_update_content();
            recommendBooks.updated = dataBean.getLast_update_time();
        Glide.with(BookDetailActivity.this).load(dataBean.getCover()).placeholder(R.mipmap.default_book).error(R.mipmap.default_book).into(bookCover);
        bookName.setText(dataBean.getName());
        String isSubscribe = dataBean.isSubscribe;
        // An empty isSubscribe leaves the button untouched. "1" marks it subscribed and selected,
        // and any other value marks it unsubscribed. The subscription click later reads this
        // selected state to choose between adding and deleting.
        if (!TextUtils.isEmpty(isSubscribe)) {
            if (TextUtils.equals("1", isSubscribe)) {
                subscription.setText("已订阅");
                subscription.setSelected(true);
            } else {
                subscription.setText("订阅");
                subscription.setSelected(false);
            }
        }
        bookState.setText("状态：" + dataBean.getChapter_info());
        writer.setText("作者：" + dataBean.getAuthor());
        score.setText(dataBean.getStar() + "分" + "(" + dataBean.getComment_num() + "人评)");
        bookType.setText("分类：" + dataBean.getCategory());
        // When the time string is longer than eight characters its last eight are cut off, so a
        // 19-character value keeps its first 11 characters. Shorter values are shown whole.
        if (dataBean.getLast_update_time().length() > 8) {
            date.setText("更新于" + dataBean.getLast_update_time().substring
                    (0, dataBean.getLast_update_time().length() - 8));
        } else {
            date.setText("更新于" + dataBean.getLast_update_time());
        }

        // The sofa prompt is hidden and the list shown once at least one hot comment exists. With
        // none, both views keep their current visibility.
        if (data.getComments_num().size() > 0) {

            linearSofa.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        }

        favNum.setText("收藏人数   " + dataBean.getFav_num());

        tvlongIntro.setText(dataBean.getDescription());
        // The expand arrow is made visible only when the intro reports three or more lines;
        // nothing here hides it again.
        if (tvlongIntro.getLineCount() >= 3) {
            txtDown.setVisibility(View.VISIBLE);
        }
        chapters.setText("最新章节:" + dataBean.getLast_update_content());
        // The server's star value is halved for the star bar, so "8.6" shows 4.3 stars, and an
        // empty value shows 0.
        starBar.setStarMark(TextUtils.isEmpty(dataBean.getStar()) ? 0f : Float.parseFloat(dataBean.getStar()) / 2);

        // Copied into recommendBooks so the reader screen gets the shelf state along with the
        // book.
        isFav = data.getData().getIs_fav();
        recommendBooks.isFav = isFav;
        // Each load replaces the previous subscription, so one event adds the book once.
        if (addCaseSubscription != null) {
            addCaseSubscription.unsubscribe();
        }
        // Unlike the addCase button, this handler sends the add request and sets isFav without
        // checking the flag first.
        addCaseSubscription = cn.droidlover.xdroidmvp.event.BusProvider.getBus().toObservable(AddCaseEvent.class).compose(this.<AddCaseEvent>bindToLifecycle()).subscribe(new rx.functions.Action1<AddCaseEvent>() {
            @Override
            public void call(AddCaseEvent shareStatusEvent) {
                getP().getAddCase(user_id, book_id);
                isFav = 1;
            }
        });

        // Set again on every load, so the toggle always sorts the response from the latest call.
        // Each choice replaces the adapter data outright.
        rgDis.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {

                if (checkedId == R.id.hot_dis) {
                    adapter.setData(data.getComments_num());

                } else if (checkedId == R.id.time_dis) {
                    // The time-ordered comments arrive as CommentsTimeBean and are copied field by
                    // field into CommentsNumBean, the type the adapter's setData takes here.
                    List<BookDetailBean.CommentsNumBean> listTime = new ArrayList<>();
                    for (int i = 0; i < data.getComments_time().size(); i++) {
                        BookDetailBean.CommentsTimeBean bean = new BookDetailBean.CommentsTimeBean();
                        BookDetailBean.CommentsNumBean comments_numBean = new BookDetailBean.CommentsNumBean();
                        bean = data.getComments_time().get(i);
                        comments_numBean.setAvatar(bean.getAvatar());
                        comments_numBean.setNickname(bean.getNickname());
                        comments_numBean.setContent(bean.getContent());
                        comments_numBean.setUser_rank(bean.getUser_rank());
                        comments_numBean.setCreate_date(bean.getCreate_date());
                        comments_numBean.setLike_num(bean.getLike_num());
                        comments_numBean.setComment_num(bean.getComment_num());
                        comments_numBean.setIs_like(bean.getIs_like());
                        comments_numBean.setComment_id(bean.getComment_id());
                        comments_numBean.setUser_id(bean.getUser_id());
                        comments_numBean.setStar(bean.getStar());
                        listTime.add(comments_numBean);
                    }

                    adapter.setData(listTime);
                }

            }
        });

        // Passes the book name; getTables adds recommendBooks.author, so recommendBooks must
        // already be built above.
        getTables(dataBean.getName());
    }


    //    获取更改的表单
    public void getTables(String name) {


        // The preferences file named by the book name plus author remembers the chosen source
        // table under bookChange. The download action keeps its down flag in the same file.
        final SharedPreferences sharedPreferences = getSharedPreferences(name + recommendBooks.author, Context.MODE_PRIVATE);
        final String table = sharedPreferences.getString("bookChange", "");

        // Posts the name and author to get the list of sources that carry this book.
        OkHttpUtils
                .getInstance()
                .post()
                .url(Api.server("http://book.service.example/novel/index.php/book/source_list"))
                .addParams("book_name", name)
                .addParams("author", recommendBooks.author)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        Toast.makeText(BookDetailActivity.this, "服务器出错", Toast.LENGTH_SHORT).show();
                        dismissDialog();
                    }

                    @Override
                    public void onResponse(String s, int i) {
                        dismissDialog();
                        ChangeHttpBean changeHttpBean = gson.fromJson(s, ChangeHttpBean.class);
                        // With nothing remembered, the first source's url is fetched and its table
                        // saved, so later visits pick it again. Otherwise only a source whose
                        // table equals the saved one is fetched. If none matches, no chapter
                        // request is made and chapterUrl keeps its old value.
                        for (int j = 0; j < changeHttpBean.getData().size(); j++) {
                            if ("".equals(table)) {
                                getChapters(changeHttpBean.getData().get(0).getBook_url());
                                sharedPreferences.edit().putString("bookChange", changeHttpBean.getData().get(0).getBook_table()).commit();
                                chapterUrl = changeHttpBean.getData().get(0).getBook_url();
                            } else if (table.equals(changeHttpBean.getData().get(j).getBook_table())) {
                                getChapters(changeHttpBean.getData().get(j).getBook_url());
                                chapterUrl = changeHttpBean.getData().get(j).getBook_url();
                            }

                        }
                    }
                });

    }

    //    获取章节url
    public void getChapters(String url) {

        // Fetches the chosen source url and parses the body as BookMixAToc. A parse failure is
        // swallowed, so bookMixAToc keeps whatever it held before.
        OkHttpUtils.get()
                .url(url)
                .build()
                .execute(new StringCallback() {

                    @Override
                    public void onError(Call call, Exception e, int i) {
                        Toast.makeText(BookDetailActivity.this, "服务器出错", Toast.LENGTH_SHORT).show();
                        dismissDialog();
                    }

                    @Override
                    public void onResponse(String s, int i) {
                        dismissDialog();
                        try {
                            bookMixAToc = gson.fromJson(s, BookMixAToc.class);

                        } catch (Exception e) {
                        }
                    }
                });

    }

    /**
     * Presenter callback that stores the ticket balance read by the download popup.
     */
    public void LoadTicket(BookTicketBean data) {

        bookTicketBean = data;

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Opens the comment writer with the same extras as the writeDiscuss button.
            case R.id.rob_sofa:
                Intent intent1 = new Intent(BookDetailActivity.this, BookWriteDiscussActivity.class);
                Bundle mBundle = new Bundle();
                mBundle.putString("user_Id", user_id);
                mBundle.putString("book_Id", book_id);
                mBundle.putString("parent_Id", "");
                intent1.putExtras(mBundle);
                startActivity(intent1);
                break;
            case R.id.download:
                // Before Loaded has built recommendBooks the popup is not shown at all.
                if (null == recommendBooks) {
                    break;
                }
                // Dims the activity window to 0.3 alpha while the popup is open; the dismiss
                // listener below puts it back to 1.
                final WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 0.3f;
                getWindow().setAttributes(lp);
                View inflate = View.inflate(this, R.layout.down_load_pop, null);
                TextView ticketNum = ((TextView) inflate.findViewById(R.id.ticket_num));

                if (bookTicketBean != null) {

                    // An empty ticket count is shown as zero tickets.
                    if (bookTicketBean.getNum().equals("")) {
                        ticketNum.setText("剩余0张书票");
                    } else {
                        ticketNum.setText("剩余" + bookTicketBean.getNum() + "张书票");

                    }
                }
                final TextView yes = (TextView) inflate.findViewById(R.id.yes);
                final TextView no = (TextView) inflate.findViewById(R.id.no);

                // The popup is focusable and gets a transparent background drawable so that an
                // outside tap or the back key can dismiss it.
                final PopupWindow popupWindow = new PopupWindow(inflate, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT, true);
                popupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));

                popupWindow.showAtLocation(download, Gravity.CENTER, 0, 0);

                yes.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // The down flag in this book's name-plus-author preferences marks a book
                        // as already queued. It is set only after a successful enqueue further
                        // down.
                        SharedPreferences preferences = getSharedPreferences(book_name + recommendBooks.author, Context.MODE_PRIVATE);
                        if (preferences.getBoolean("down", false)) {
                            Toast.makeText(BookDetailActivity.this, "已经缓存过该书籍", Toast.LENGTH_SHORT).show();
                        } else {

                            // Any exception in these checks, for example a non-numeric ticket
                            // count, is printed and the popup still closes below.
                            try {

                                // An empty count or a parsed count below 1 refuses the download,
                                // so "0" is refused and "3" passes to the chapter check.
                                if (bookTicketBean.getNum().equals("")) {

                                    Toast.makeText(BookDetailActivity.this, "书票不足，不能进行下载", Toast.LENGTH_SHORT).show();

                                } else if (Integer.parseInt(bookTicketBean.getNum()) < 1) {

                                    Toast.makeText(BookDetailActivity.this, "书票不足，不能进行下载", Toast.LENGTH_SHORT).show();

                                } else if (bookMixAToc.getChapters() != null && bookMixAToc.getChapters().size() > 0) {


                                    // The chapter list is placed on the Chpterbean singleton and
                                    // serialized with upper-camel-case field names, and that JSON
                                    // string is stored in the download record.
                                    List<DownloadData> allData = Db.getInstance(BookDetailActivity.this).getAllData();
                                    Gson gsonChpter = new GsonBuilder().setFieldNamingPolicy(FieldNamingPolicy.UPPER_CAMEL_CASE).create();
                                    Chpterbean.getInstance().setList(bookMixAToc.getChapters());
                                    String chpters = gsonChpter.toJson(Chpterbean.getInstance());

                                    // When the database holds no downloads, the record is posted
                                    // on the bus with state "down" and also inserted. Otherwise it
                                    // is only inserted with state "pause" behind the existing
                                    // entries.
                                    if (allData.size() == 0) {
                                        cn.droidlover.xdroidmvp.event.BusProvider.getBus().post(new DownloadData(book_name, chpters, 1, bookMixAToc.getChapters().size(), "down", "no", recommendBooks.author));
                                        Db.getInstance(BookDetailActivity.this).insertData(new DownloadData(book_name, chpters, 1, bookMixAToc.getChapters().size(), "down", "no", recommendBooks.author));

                                    } else {

                                        Db.getInstance(BookDetailActivity.this).insertData(new DownloadData(book_name, chpters, 1, bookMixAToc.getChapters().size(), "pause", "no", recommendBooks.author));

                                    }

                                    Toast.makeText(BookDetailActivity.this, "已加入下载队列", Toast.LENGTH_SHORT).show();
                                    preferences.edit().putBoolean("down", true).commit();
                                    // Each successful enqueue asks the presenter to deduct a
                                    // ticket, and adds the book to the shelf if isFav is not
                                    // already 1.
                                    getP().cutTickect(user_id);

                                    if (isFav != 1) {

                                        getP().getAddCase(user_id, book_id);
                                        isFav = 1;
                                    }
                                } else {

                                    ToastUtils.getSingleToast("章节获取失败", Toast.LENGTH_SHORT).show();
                                }
                            } catch (Exception e) {

                                e.printStackTrace();
                            }
                        }
                        popupWindow.dismiss();
                    }
                });


                no.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        popupWindow.dismiss();
                    }
                });

                popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {

                        final WindowManager.LayoutParams lp = getWindow().getAttributes();
                        lp.alpha = 1f;
                        getWindow().setAttributes(lp);
                    }
                });

                break;
            // Opens search and closes this screen.
            case R.id.search:
                startActivity(new Intent(BookDetailActivity.this, BookSearchActivity.class));
                finish();
                break;
            case R.id.txt_long:

                if (collapseLongIntro) {

                    // Expanding allows up to 20 lines and hides the arrow; collapsing goes back to
                    // 3 lines and shows it.
                    tvlongIntro.setMaxLines(20);
                    txtDown.setVisibility(View.GONE);
                    collapseLongIntro = false;
                } else {

                    tvlongIntro.setMaxLines(3);
                    txtDown.setVisibility(View.VISIBLE);
                    collapseLongIntro = true;
                }
                break;
            case R.id.more_chapters:
                Intent intent = new Intent(this, BookChaptersActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("recommendBooks", recommendBooks);
                try {

                    if (bookMixAToc.getChapters() != null && bookMixAToc.getChapters().size() > 0) {

                        // A table with more than 2000 chapters is put as null so the large list
                        // stays out of the extras, while the url and book_id below still reach the
                        // chapters screen. If bookMixAToc is null the exception is printed and the
                        // extra is left out.
                        if (bookMixAToc.getChapters().size()>2000){
                            bundle.putSerializable("bookMixAToc",null);
                        }else {
                            bundle.putSerializable("bookMixAToc", bookMixAToc);
                        }

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                bundle.putString("url", chapterUrl);
                bundle.putString("book_id", book_id);
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            case R.id.more_discuss:
                Intent intent3 = new Intent(this, BookdiscussActivity.class);
                Bundle bundles = new Bundle();
                bundles.putString("book_id", book_id);
                bundles.putString("user_Id", user_id);
                bundles.putString("parent_Id", "");
                intent3.putExtras(bundles);
                startActivity(intent3);
                break;
            case R.id.read:
                if (null != recommendBooks) {
                    // Opens the reader with isFromSD false and from set to "detail", then finishes
                    // this screen.
                    Intent intent2 = new Intent(context, ReadActivity.class);
                    Bundle bundle2 = new Bundle();
                    bundle2.putSerializable("recommendBooks", recommendBooks);
                    bundle2.putBoolean("isFromSD", false);
                    bundle2.putString("from", "detail");
                    intent2.putExtras(bundle2);
                    startActivity(intent2);
                    finish();
                }
                break;
            case R.id.back:
                // Returns RESULT_OK to the caller, the same result onKeyDown sets for the hardware
                // back key.
                setResult(RESULT_OK);
                finish();
                break;
            case R.id.subscription:
                // Disabled until a subscribe response re-enables it. The selected state, set by
                // Loaded or by the last successful response, decides between delete and add.
                subscription.setEnabled(false);
                if (subscription.isSelected()) {
                    deleteSubscribe();
                } else {
                    addSubscribe();
                }
                break;


            case R.id.share:

                // Dims the window while the share panel is open. Its dismiss listener restores
                // only the alpha.
                final WindowManager.LayoutParams params = getWindow().getAttributes();
                params.alpha = 0.3f;
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                getWindow().setAttributes(params);
                // The shared link, title, description and thumbnail are constants, and every
                // platform button below shares this same UMWeb.
                UMWeb web = new UMWeb("http://android.myapp.com/myapp/detail.htm?apkName=com.example.reader&ADTAG=mobile");
                web.setTitle("东湖绿道");
                web.setDescription("东湖绿道APP主要展示东湖绿道文化，市民游客可以使用绿道APP享受服务预订、线路导览、景点推荐等旅游服务功能");
                web.setThumb(new UMImage(this, R.mipmap.share_logo));

                View inflate1 = View.inflate(this, R.layout.share_pop, null);
                final PopupWindow popupWindow1 = new PopupWindow(inflate1, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT, true);

                LinearLayout ll_weixin = (LinearLayout) inflate1.findViewById(R.id.dialog_weixin_share);
                LinearLayout ll_wechat = (LinearLayout) inflate1.findViewById(R.id.dialog_weixin_circle_share);
                LinearLayout ll_qq = (LinearLayout) inflate1.findViewById(R.id.dialog_qq_share);
                LinearLayout ll_qq_zone = (LinearLayout) inflate1.findViewById(R.id.dialog_qqZone_share);
                LinearLayout ll_sina = (LinearLayout) inflate1.findViewById(R.id.dialog_sina_share);
                final LinearLayout ll_cope = (LinearLayout) inflate1.findViewById(R.id.dialog_copy);

                popupWindow1.showAtLocation(share, Gravity.BOTTOM, 0, 0);

                // Each platform row shares to its SHARE_MEDIA target and closes the panel; the
                // outcome is reported to umShareListener.
                ll_weixin.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        new ShareAction(BookDetailActivity.this).withMedia(web)
                                .setPlatform(SHARE_MEDIA.WEIXIN).setCallback(umShareListener).share();
                        popupWindow1.dismiss();
                    }
                });

                ll_wechat.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        new ShareAction(BookDetailActivity.this).withMedia(web)
                                .setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE).setCallback(umShareListener).share();
                        popupWindow1.dismiss();
                    }
                });
                ll_qq.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        new ShareAction(BookDetailActivity.this).withMedia(web)
                                .setPlatform(SHARE_MEDIA.QQ).setCallback(umShareListener).share();
                        popupWindow1.dismiss();
                    }
                });

                ll_qq_zone.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        new ShareAction(BookDetailActivity.this).withMedia(web)
                                .setPlatform(SHARE_MEDIA.QZONE).setCallback(umShareListener).share();
                        popupWindow1.dismiss();
                    }
                });

                ll_sina.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        new ShareAction(BookDetailActivity.this).withMedia(web)
                                .setPlatform(SHARE_MEDIA.SINA).setCallback(umShareListener).share();
                        popupWindow1.dismiss();
                    }
                });

                // Copies the same constant link to the clipboard instead of sharing it.
                ll_cope.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                        cm.setText("http://android.myapp.com/myapp/detail.htm?apkName=com.example.reader&ADTAG=mobile");
                        Toast.makeText(BookDetailActivity.this, "复制链接成功", Toast.LENGTH_SHORT).show();
                        popupWindow1.dismiss();
                    }
                });
                popupWindow1.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {

                        final WindowManager.LayoutParams lp1 = getWindow().getAttributes();
                        lp1.alpha = 1f;
                        getWindow().setAttributes(lp1);
                    }
                });
                break;
        }
    }


    /**
     * Posts type 1 with this book's id to the add endpoint. A JSON code of 0 marks the button
     * subscribed, the server's msg is toasted either way, and a reply that is not JSON shows the
     * generic server-error toast. The button is re-enabled after any parsed or unparsed response.
     */
    private void addSubscribe() {
        OkHttpUtils.post().url(Api.server("http://book.service.example/novel/index.php//subscribe/userAddSubscribe"))
                .addParams("user_id", user_id)
                .addParams("type", "1")
                .addParams("ids", book_id)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtils.showToast(e.getMessage());
            }

            @Override
            public void onResponse(String response, int id) {
                Log.e("xc-book", "xc-book_aadsubscribe=" + response + ",\nid =" + id);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.optInt("code") == 0) {
                        subscription.setSelected(true);
                        subscription.setText("已订阅");
                    }
                    ToastUtils.showToast(jsonObject.optString("msg"));
                } catch (JSONException e) {
                    ToastUtils.showToast("服务器出错");
                    e.printStackTrace();
                }
                subscription.setEnabled(true);
            }
        });
    }

    /**
     * Same as addSubscribe but against the delete endpoint; a code of 0 clears the selection and
     * restores the plain subscribe label.
     */
    private void deleteSubscribe() {
        OkHttpUtils.post().url(Api.server("http://book.service.example/novel/index.php//subscribe/userDelSubscribe"))
                .addParams("user_id", user_id)
                .addParams("type", "1")
                .addParams("ids", book_id)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtils.showToast(e.getMessage());
            }

            @Override
            public void onResponse(String response, int id) {
                Log.e("xc-book", "xc-book_delsubscribe=" + response + ",\nid =" + id);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.optInt("code") == 0) {
                        subscription.setSelected(false);
                        subscription.setText("订阅");
                    }
                    ToastUtils.showToast(jsonObject.optString("msg"));
                } catch (JSONException e) {
                    ToastUtils.showToast("服务器出错");
                    e.printStackTrace();
                }
                subscription.setEnabled(true);
            }
        });
    }

    /**
     * 友盟分享
     */

    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {

        }

        // A successful share toasts the platform name and calls the presenter's addTickects with
        // user_id and "0".
        @Override
        public void onResult(SHARE_MEDIA platform) {
            Log.d("plat", "platform" + platform);
            Toast.makeText(BookDetailActivity.this, platform + " 分享成功啦", Toast.LENGTH_SHORT).show();
            getP().addTickects(user_id, "0");
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            // Failure and cancel only show a toast, and a failure's message is logged when a
            // Throwable is given.
            Toast.makeText(BookDetailActivity.this, platform + " 分享失败啦", Toast.LENGTH_SHORT).show();
            if (t != null) {

                Log.d("throw", "throw:" + t.getMessage());
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Toast.makeText(BookDetailActivity.this, platform + " 分享取消了", Toast.LENGTH_SHORT).show();
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Forwards activity results to UMShareAPI, which passes the sharing platforms' results on
        // to umShareListener.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }


    /**
     * Creates a non-cancelable CustomDialog on first use. After dismissDialog clears the field,
     * the next call builds a new one.
     */
    public CustomDialog getDialog() {
        if (dialog == null) {
            dialog = CustomDialog.instance(this);
            dialog.setCancelable(false);
        }
        return dialog;
    }

    public void showDialog() {

        getDialog().show();
    }

    /**
     * After the first call clears the field, later calls do nothing until showDialog creates a new
     * dialog, so all three network callbacks can call it.
     */
    public void dismissDialog() {
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The hardware back key also sets RESULT_OK before the default handling finishes the
        // activity.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            setResult(RESULT_OK);

        }
        return super.onKeyDown(keyCode, event);
    }


    /**
     * Handles the action.zxingdown broadcast by loading an image from external storage into
     * ivBookdetail. Tapping that view opens an enlarged copy in a dimmed popup, and tapping the
     * enlarged image closes it.
     */
    public class MessageReceiver extends BroadcastReceiver {

        //接收到广播的时候
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("action.zxingdown")) {
                // decodeFile returns null when the file can't be read, and the view then shows no
                // image.
                final Bitmap bitmap = BitmapFactory.decodeFile(Environment.getExternalStorageDirectory() + "/greenRoad/zxing.jpg");
                ivBookdetail.setImageBitmap(bitmap);
                ivBookdetail.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        View inflate = LayoutInflater.from(BookDetailActivity.this).inflate(R.layout.pop_zxing, null, false);
                        ImageView imageView = (ImageView) inflate.findViewById(R.id.iv_zxing_big);
                        imageView.setImageBitmap(bitmap);
                        final WindowManager.LayoutParams lp = getWindow().getAttributes();
                        lp.alpha = 0.3f;
                        getWindow().setAttributes(lp);
                        // Focusable but not outside-touchable, so only the back key or a tap on
                        // the image closes it; the dismiss listener restores full window alpha.
                        final PopupWindow popupWindow = new PopupWindow(inflate);

                        popupWindow.setContentView(inflate);
                        popupWindow.setWidth(WindowManager.LayoutParams.WRAP_CONTENT);
                        popupWindow.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
                        popupWindow.setOutsideTouchable(false);
                        popupWindow.setFocusable(true);
                        popupWindow.showAtLocation(ivBookdetail, Gravity.CENTER, 0, 0);
                        imageView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                popupWindow.dismiss();
                            }
                        });


                        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                            @Override
                            public void onDismiss() {

                                final WindowManager.LayoutParams lp = getWindow().getAttributes();
                                lp.alpha = 1f;
                                getWindow().setAttributes(lp);
                            }
                        });

                    }
                });
            }
        }
    }
}
