/*
 * Shows the book caching screen and fills in how many book tickets the current user has left.
 * initData binds the views, reads the user_id saved in the user SharedPreferences and asks the
 * presenter for ticket data on page 0. The presenter answers through Loaded, which writes the
 * count into ticketNum. The back button closes the screen.
 */
package com.obranix.bluebook.activity.detail;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.droidlover.xdroidmvp.mvp.XActivity;

import com.obranix.bluebook.R;
import com.obranix.bluebook.bean.login.BookTicketBean;
import com.obranix.bluebook.present.detail.BookDownLoadPresent;
import com.obranix.bluebook.view.ChangeStarView;

public class BookDownLoadActivity extends XActivity<BookDownLoadPresent> implements View.OnClickListener{

    LinearLayout back;
    TextView title;
    TextView rightTxt;
    ImageView rightImg;
    ImageView bookCover;
    TextView bookName;
    ChangeStarView starBar;
    TextView score;
    TextView writer;
    TextView bookType;
    TextView date;
    TextView down;
    TextView ticketNum;

    private String user_id;
    /**
     * Stays 0, so only the first page of ticket data is requested.
     */
    private int page = 0;

    @Override
    public void initData(Bundle savedInstanceState) {
        back = (LinearLayout) findViewById(R.id.back);
        title = (TextView) findViewById(R.id.title);
        rightTxt = (TextView) findViewById(R.id.right_txt);
        rightImg = (ImageView) findViewById(R.id.right_img);
        bookCover = (ImageView) findViewById(R.id.book_cover);
        bookName = (TextView) findViewById(R.id.book_name);
        starBar = (ChangeStarView) findViewById(R.id.starBar);
        score = (TextView) findViewById(R.id.score);
        writer = (TextView) findViewById(R.id.writer);
        bookType = (TextView) findViewById(R.id.book_type);
        date = (TextView) findViewById(R.id.date);
        down = (TextView) findViewById(R.id.down);
        ticketNum = (TextView) findViewById(R.id.ticket_num);
        back.setOnClickListener(this);
        down.setOnClickListener(this);
        // When no user_id has been saved, the empty-string default is what the presenter receives.
        user_id = getSharedPreferences("user",MODE_PRIVATE).getString("user_id","");
        getP().getBooktickets(user_id,page);
        title.setText("缓存书籍");
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_book_down_load;
    }

    /**
     * Puts getNum between the fixed text before and after it; a count of 3 gives 剩余3张书票.
     */
    public void Loaded(BookTicketBean bookTicketBean){
        ticketNum.setText("剩余"+bookTicketBean.getNum()+"张书票");
    }

    @Override
    public BookDownLoadPresent newP() {
        return new BookDownLoadPresent();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.back:
                finish();
                break;

            case R.id.down :

                break;

        }
    }
}
