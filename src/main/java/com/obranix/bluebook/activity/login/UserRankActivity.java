/*
 * Shows the user's reading level: initData binds the views, reads user_id from the "user"
 * preferences and asks the presenter for the level, and Loaded later fills today's and total
 * counts, the progress bar, chapters still needed and the rank. Tapping the progress label opens
 * the rules page in a web screen.
 */
package com.obranix.bluebook.activity.login;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.droidlover.xdroidmvp.mvp.XActivity;

import com.obranix.bluebook.net.Api;
import com.obranix.bluebook.R;
import com.obranix.bluebook.activity.SimpleWebActivity;
import com.obranix.bluebook.bean.LevelBean;
import com.obranix.bluebook.present.login.UserRankPresent;

public class UserRankActivity extends XActivity<UserRankPresent> implements View.OnClickListener {
    LinearLayout back;
    TextView title;
    TextView rightTxt;
    ImageView rightImg;
    ProgressBar pbProgressbar;
    TextView todayNum;
    TextView allNum;
    TextView position;
    TextView needNum;
    TextView progress;

    private String user_id;

    @Override
    public void initData(Bundle savedInstanceState) {

        back = (LinearLayout) findViewById(R.id.back);
        title = (TextView) findViewById(R.id.title);
        rightTxt = (TextView) findViewById(R.id.right_txt);
        rightImg = (ImageView) findViewById(R.id.right_img);
        pbProgressbar = (ProgressBar) findViewById(R.id.pb_progressbar);
        todayNum = (TextView) findViewById(R.id.today_num);
        allNum = (TextView) findViewById(R.id.all_num);
        position = (TextView) findViewById(R.id.position);
        needNum = (TextView) findViewById(R.id.need_num);
        progress = (TextView) findViewById(R.id.progress);
        back.setOnClickListener(this);

        title.setText("成长等级");

        SharedPreferences sharedPreferences = getSharedPreferences("user", Context.MODE_PRIVATE);
        // A missing stored id becomes an empty string, which is still sent to getLevel.
        user_id = sharedPreferences.getString("user_id", "");

        getP().getLevel(user_id);

        progress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(UserRankActivity.this, SimpleWebActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("title", "成长等级规则");
                bundle.putString("url", Api.server("http://book.example/novel/index.php/config/html/PROGRESS"));
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });

    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_user_rank;
    }

    @Override
    public UserRankPresent newP() {
        return new UserRankPresent();
    }

    public void Loaded(LevelBean levelBean) {

        todayNum.setText(levelBean.getData().getToday_num());
        allNum.setText(levelBean.getData().getTotal_num());
        // The progress value arrives as a string; a non-integer such as "42.5" or an empty string
        // makes parseInt throw NumberFormatException.
        pbProgressbar.setProgress(Integer.parseInt(levelBean.getData().getProgress_num()));
        // Wraps the remaining count in a sentence, e.g. "5" gives "升级还需阅读5章".
        needNum.setText("升级还需阅读" + levelBean.getData().getRemain_num() + "章");
        position.setText(levelBean.getData().getRank());
    }

    @Override
    public void onClick(View v) {
        // Only the back row is registered with this listener; the progress label has its own, so
        // every click here closes the screen.
        finish();
    }
}
