/*
 * Shows one book review with its replies. initData reads the signed-in user id from the "user"
 * preferences and the review id from the intent, then asks the presenter for the review and its
 * reply list. The presenter hands the result to Loaded, which fills the header views, replaces the
 * reply adapter's list, and stores the review's id, author and like state in fields that the like
 * click handler reads. A bus subscription, pull-to-refresh and load-more each ask the presenter
 * again, and the subscription is released in onDestroy. Tapping the comment bar opens the reply
 * editor; tapping back finishes the screen and posts a refresh event.
 */
package com.obranix.bluebook.activity.rank;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xrecyclerview.XRecyclerContentLayout;
import cn.droidlover.xrecyclerview.XRecyclerView;

import com.obranix.bluebook.R;
import com.obranix.bluebook.activity.detail.WriteCommentDiscussActivity;
import com.obranix.bluebook.adapter.detail.BookCommentAdapter;
import com.obranix.bluebook.bean.rank.BookCommentBean;
import com.obranix.bluebook.event.DiscussRefreshEvent;
import com.obranix.bluebook.event.WriteCommentDiscussEnvent;
import com.obranix.bluebook.present.ranklist.CommentDetailPresent;

import de.hdodenhof.circleimageview.CircleImageView;

import rx.Subscription;
import rx.functions.Action1;

public class CommentDetailActivity extends XActivity<CommentDetailPresent> implements View.OnClickListener{

    LinearLayout back;
    CircleImageView discussImg;
    TextView discussWriter;
    TextView discussPosition;
    TextView discussComment;
    TextView discussDate;
    CheckBox upNum;
    TextView discussNum;
    XRecyclerContentLayout xRecyclerContentLayout;
    LinearLayout likeLayout;

    /**
     * Signed-in user id from the "user" preferences, defaulting to an empty string; it is sent
     * with every request and compared with the review author to block self-likes.
     */
    private String userId;
    /**
     * Starts as the comment_id intent extra; Loaded overwrites it with the id the server returns,
     * and later requests and the reply editor use the latest value.
     */
    private String discuss_id;
    /**
     * Third argument of the list request in initData, the bus handler and pull-to-refresh; nothing
     * here changes it from 0.
     */
    private int type = 0;
    private BookCommentAdapter adapter;
    private int num = 10;
    private int numm = 0;
    TextView title;
    ImageView rightImg;
    TextView tv;
    TextView rightTxt;
    TextView commentText;
    ImageView likeImg;
    TextView likeText;
    LinearLayout layout2;
    FrameLayout framelayout;
    /**
     * Like flag from the server; only the exact string "1" means the current user already likes
     * the review.
     */
    private String is_like;
    private String bookId;
    /**
     * Author of the review, compared with userId in the like handler.
     */
    private String commment_user_id;
    private String parentId;
    private String likeId;
    private String type1 = "";
    private String like_num;
    /**
     * Kept so onDestroy can stop the bus subscription made in initData.
     */
    private Subscription writeSubscription;

    @Override
    public void initData(Bundle bundle) {
        upNum = (CheckBox) findViewById(R.id.up_num);
        xRecyclerContentLayout = (XRecyclerContentLayout) findViewById(R.id.xRecyclerContentLayout);
        likeLayout = (LinearLayout) findViewById(R.id.like_layout);
        title = (TextView) findViewById(R.id.title);
        discussImg = (CircleImageView) findViewById(R.id.discuss_img);
        discussWriter = (TextView) findViewById(R.id.discuss_writer);
        discussPosition = (TextView) findViewById(R.id.discuss_position);
        discussComment = (TextView) findViewById(R.id.discuss_comment);
        discussDate = (TextView) findViewById(R.id.discuss_date);
        discussNum = (TextView) findViewById(R.id.discuss_num);
        tv = (TextView) findViewById(R.id.tv);
        commentText = (TextView) findViewById(R.id.comment_Text);
        likeImg = (ImageView) findViewById(R.id.like_Img);
        likeText = (TextView) findViewById(R.id.like_Text);
        back = (LinearLayout) findViewById(R.id.back);
        layout2 = (LinearLayout) findViewById(R.id.layout2);
        framelayout = (FrameLayout) findViewById(R.id.framelayout);
        commentText.setOnClickListener(this);
        back.setOnClickListener(this);
        title.setText("书评详情");
        SharedPreferences sp = getSharedPreferences("user", Context.MODE_PRIVATE);
        userId = sp.getString("user_id", "");
        discuss_id = getIntent().getStringExtra("comment_id");

        getP().getBookCommentList(discuss_id, userId, type);
        xRecyclerContentLayout.getRecyclerView().setOnRefreshAndLoadMoreListener(loadMoreListener);
        adapter = new BookCommentAdapter(this);
        // A GridLayoutManager with a span count of 1 lays the replies out as a single vertical
        // column.
        xRecyclerContentLayout.getRecyclerView().setLayoutManager(new GridLayoutManager(this, 1));
        xRecyclerContentLayout.getRecyclerView().setAdapter(adapter);

        // Whenever a WriteCommentDiscussEnvent is posted on the bus, for example after a reply is
        // written, the review and replies are requested again so the new reply appears.
        writeSubscription = cn.droidlover.xdroidmvp.event.BusProvider.getBus().toObservable(WriteCommentDiscussEnvent.class).subscribe(new Action1<WriteCommentDiscussEnvent>() {
            @Override
            public void call(WriteCommentDiscussEnvent envent) {
                getP().getBookCommentList(discuss_id, userId, type);
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_comment_detail;
    }

    @Override
    public CommentDetailPresent newP() {
        return new CommentDetailPresent();
    }

    @Override
    protected void onDestroy() {
        // Unsubscribing before super.onDestroy stops the bus from calling getP on a destroyed
        // activity and from keeping it reachable.
        if (writeSubscription != null) {
            writeSubscription.unsubscribe();
        }
        super.onDestroy();
    }

    /**
     * Called with the server's review and replies; setList replaces the adapter's contents rather
     * than appending, so every reload shows exactly the returned list.
     */
    public void Loaded(BookCommentBean bookCommentBean) {
        adapter.setList(bookCommentBean.getData());

        cn.droidlover.xdroidmvp.imageloader.ILFactory.getLoader().
                loadNet(discussImg, bookCommentBean.getComment().getAvatar(), null);

        bookId = bookCommentBean.getComment().getBook_id();
        discussWriter.setText(bookCommentBean.getComment().getNickname());
        discussComment.setText(bookCommentBean.getComment().getContent());
        discussDate.setText(bookCommentBean.getComment().getCreate_date());
        upNum.setText(bookCommentBean.getComment().getLike_num());
        discussNum.setText(bookCommentBean.getComment().getComment_num());
        // Later requests, likes and the reply editor use the id the server returned rather than
        // the intent extra.
        discuss_id = bookCommentBean.getComment().getComment_id();
        like_num = bookCommentBean.getComment().getLike_num();
        commment_user_id = bookCommentBean.getComment().getUser_id();
        is_like = bookCommentBean.getComment().getIs_like();
        // A null or any value other than "1" shows the unliked state, so the checkbox and label
        // always match the server after each load.
        if ("1".equals(is_like)) {
            upNum.setChecked(true);
            likeText.setText("取消点赞");
        } else {
            likeText.setText("点赞");
            upNum.setChecked(false);
        }

        /**
         * 点赞
         */
        likeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each Loaded call installs a fresh listener over the old one, so it reads the
                // latest fields; liking one's own review shows a toast and disables the like area,
                // so later taps are ignored while it stays disabled.
                if (userId.equals(commment_user_id)) {
                    Toast.makeText(CommentDetailActivity.this, "不能点赞自己的书评", Toast.LENGTH_SHORT).show();
                    likeLayout.setEnabled(false);
                } else {
                    // The label is flipped by comparing its current text, separately from the
                    // checkbox, so both stay in step only because Loaded set them together.
                    if (likeText.getText().toString().equals("点赞")) {
                        likeText.setText("取消点赞");
                    } else {
                        likeText.setText("点赞");
                    }
                    // The checkbox decides the direction before any request: checked means liked,
                    // so the count drops by one and "0" is sent; otherwise it rises by one and "1"
                    // is sent. Example: shown count "12" and checked becomes "11", unchecked, with
                    // "0". The count is parsed from the checkbox text, so that text must be a
                    // plain integer.
                    if (upNum.isChecked()) {

                        upNum.setText(Integer.parseInt(upNum.getText().toString()) - 1 + "");
                        upNum.setChecked(false);
                        getP().getDiscussLike(userId, discuss_id,"0");
                    } else {
                        upNum.setText(Integer.parseInt(upNum.getText().toString()) + 1 + "");
                        upNum.setChecked(true);
                        getP().getDiscussLike(userId, discuss_id,"1");
                    }
                }
            }
        });
    }


    /**
     * 下拉刷新，加载更多
     */
    XRecyclerView.OnRefreshAndLoadMoreListener loadMoreListener = new XRecyclerView.OnRefreshAndLoadMoreListener() {

        @Override
        public void onRefresh() {
            // Pull-to-refresh repeats the first request with the current review id.
            getP().getBookCommentList(discuss_id, userId, type);
        }

        @Override
        public void onLoadMore(int page) {
            // The page number from the recycler view goes in the slot that initData and onRefresh
            // fill with type.
            getP().getBookCommentList(discuss_id, userId, page);
        }
    };

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.comment_Text:
                // Opens the reply editor with the user id under the key "user_Id" and the current
                // review id under "comment_id".
                Intent intent = new Intent(this, WriteCommentDiscussActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("user_Id", userId);
                bundle.putString("comment_id", discuss_id);
                intent.putExtras(bundle);
                context.startActivity(intent);
                break;
            case R.id.back:
                finish();
                // Posted after finish so a listening screen can reload its review list; only the
                // back view posts it.
                cn.droidlover.xdroidmvp.event.BusProvider.getBus().post(new DiscussRefreshEvent());
                break;
        }
    }
}
