/*
 * Shows the user's book tickets: a paged list filled by the presenter's getBooktickets, a ticket
 * total, and a link to a web page explaining how to get tickets. initData requests page 0.
 * Pull-to-refresh asks for page 0 again, and load-more asks for the page number that XRecyclerView
 * supplies. Results come back through Loaded, which replaces or appends adapter data and sets the
 * list's page state. The user id comes from the "user_id" intent extra.
 */
package com.obranix.bluebook.activity.login;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xrecyclerview.XRecyclerContentLayout;
import cn.droidlover.xrecyclerview.XRecyclerView;

import com.obranix.bluebook.net.Api;
import com.obranix.bluebook.R;
import com.obranix.bluebook.activity.SimpleWebActivity;
import com.obranix.bluebook.adapter.BookTicketAdapter;
import com.obranix.bluebook.bean.login.BookTicketBean;
import com.obranix.bluebook.present.login.BookTicketPresent;
import com.obranix.bluebook.view.LoadMoreFooterView;

public class BookTicketActivity extends XActivity<BookTicketPresent> implements View.OnClickListener {

    LinearLayout back;
    TextView title;
    TextView rightTxt;
    ImageView rightImg;
    TextView ticketNum;
    TextView ticketGet;
    XRecyclerContentLayout xRecyclerContentLayout;

    private BookTicketAdapter bookTicketAdapter;

    private String user_id;

    private XRecyclerView xRecyclerView;
    /**
     * Starting page. Only the first request in initData uses it; later requests take their page
     * from the listener.
     */
    private int page = 0;
    /**
     * Refresh always restarts at page 0. Load-more passes the page chosen by the list from the
     * last setPage call.
     */
    XRecyclerView.OnRefreshAndLoadMoreListener loadMoreListener = new XRecyclerView.OnRefreshAndLoadMoreListener() {
        @Override
        public void onRefresh() {
            getP().getBooktickets(user_id, 0);
        }

        @Override
        public void onLoadMore(int page) {
            getP().getBooktickets(user_id, page);
        }
    };

    @Override
    public void initData(Bundle savedInstanceState) {
        back = (LinearLayout) findViewById(R.id.back);
        title = (TextView) findViewById(R.id.title);
        rightTxt = (TextView) findViewById(R.id.right_txt);
        rightImg = (ImageView) findViewById(R.id.right_img);
        ticketNum = (TextView) findViewById(R.id.ticket_num);
        ticketGet = (TextView) findViewById(R.id.ticket_get);
        xRecyclerContentLayout = (XRecyclerContentLayout) findViewById(R.id.xRecyclerContentLayout);

        back.setOnClickListener(this);
        ticketGet.setOnClickListener(this);

        user_id = getIntent().getStringExtra("user_id");

        getP().getBooktickets(user_id, page);

        title.setText("我的书票");

        xRecyclerView = xRecyclerContentLayout.getRecyclerView();
        bookTicketAdapter = new BookTicketAdapter(this);
        xRecyclerView.useDefLoadMoreView();
        xRecyclerView.setOnRefreshAndLoadMoreListener(loadMoreListener);
        xRecyclerView.verticalLayoutManager(this);
        xRecyclerView.loadMoreFooterView(new LoadMoreFooterView(this));
        xRecyclerView.setAdapter(bookTicketAdapter);

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_bookticket;
    }

    @Override
    public BookTicketPresent newP() {
        return new BookTicketPresent();
    }

    /**
     * Receives the page that was requested. Page 0 replaces the list, so a refresh drops stale
     * rows; any higher page appends.
     */
    public void Loaded(BookTicketBean bean, int page) {

        if (page > 0) {
            bookTicketAdapter.addData(bean.getData());
        } else {
            bookTicketAdapter.setData(bean.getData());
        }

        // Twenty items count as a full page. For example, page 2 with 20 items calls setPage(2,
        // 3), so a further page is offered; page 2 with 12 items calls setPage(2, 2), which marks
        // it as the last.
        if (bean.getData().size() < 20) {
            xRecyclerView.setPage(page, page);
        } else {
            xRecyclerView.setPage(page, page + 1);
        }

        // An empty count string is shown as 0 rather than as a blank label.
        if (bean.getNum().equals("")) {
            ticketNum.setText("0");
        } else {
            ticketNum.setText(bean.getNum());
        }

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            // Opens the shared web screen, passing a title and a URL built by Api.server as the
            // "title" and "url" bundle extras.
            case R.id.ticket_get:
                Intent intent = new Intent(this, SimpleWebActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("title", "书票获取方法");
                bundle.putString("url", Api.server("http://novel.example/novel/index.php/config/html/ABOUT_TICKET"));
                intent.putExtras(bundle);
                startActivity(intent);
                break;
        }
    }
}
