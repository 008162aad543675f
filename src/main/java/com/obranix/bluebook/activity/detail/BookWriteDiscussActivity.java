/*
 * Lets the user write a book review with a star rating and send it through the presenter. The
 * user, book and parent ids come from intent extras and are sent along with the rating and text.
 * The send handler checks the text and disables the send button while the request is pending, and
 * sendEnd enables it again. The top image closes the screen.
 */
package com.obranix.bluebook.activity.detail;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.droidlover.xdroidmvp.mvp.XActivity;

import com.obranix.bluebook.R;
import com.obranix.bluebook.present.detail.BookWriteDiscussPresent;
import com.obranix.bluebook.utils.StringUtils;
import com.obranix.bluebook.view.ChangeStarView;

public class BookWriteDiscussActivity extends XActivity<BookWriteDiscussPresent> implements View.OnClickListener{


    ImageView topImg;
    TextView sendWord;
    ChangeStarView starBar1;
    TextView score1;
    EditText writeContent;
    private String userId;
    private String bookId;
    private String parentId;

    @Override
    public void initData(Bundle savedInstanceState) {
        topImg = (ImageView) findViewById(R.id.top_img);
        sendWord = (TextView) findViewById(R.id.send_word);
        starBar1 = (ChangeStarView) findViewById(R.id.starBar1);
        score1 = (TextView) findViewById(R.id.score1);
        writeContent = (EditText) findViewById(R.id.write_content);
        topImg.setOnClickListener(this);
        starBar1.setOnStarChangeListener(new ChangeStarView.OnStarChangeListener() {
            @Override
            public void onStarChange(float mark) {
                // The label shows twice the star mark, so 3.5 stars gives 7.0分; the same doubling
                // is applied to getStarMark when the review is sent.
                score1.setText((mark+mark)+"分");
            }
        });
        userId = getIntent().getStringExtra("user_Id");
        bookId = getIntent().getStringExtra("book_Id");
        parentId = getIntent().getStringExtra("parent_Id");
        sendWord.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The flag is set at the first character for which StringUtils.isEmojiCharacter
                // returns false, and the loop stops there.
                boolean haveEmoji = false ;
                int length = writeContent.getText().toString().length();
                for (int i = 0; i < length; i++) {
                    char hs = writeContent.getText().toString().charAt(i);
                    if(!StringUtils.isEmojiCharacter(hs)){
                        haveEmoji = true;
                        break;
                    }
                }
                // The character check runs before the length check, so text failing both shows
                // only the first message. Length counts UTF-16 chars, and anything under 5 is
                // rejected.
                if(haveEmoji){
                    Toast.makeText(context,"书评内容不能包含表情",Toast.LENGTH_SHORT).show();
                }else if(length<5){
                    Toast.makeText(context,"输入的字数不足五个字",Toast.LENGTH_SHORT).show();
                }else {
                    // The button is disabled before the request so repeated taps do not send the
                    // same review again; it stays disabled until sendEnd is called.
                    sendWord.setClickable(false);
                    // The rating goes as a string of twice the star mark, followed by an empty
                    // field and then the review text.
                    getP().getBookWriteDiscussList(userId,bookId,parentId,2*starBar1.getStarMark()+"","",writeContent.getText().toString());
                }
            }
        });
    }

    /**
     * Enables the send button again after a submit attempt.
     */
    public void sendEnd(){
        sendWord.setClickable(true);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_write_discuss;
    }

    @Override
    public BookWriteDiscussPresent newP() {
        return new BookWriteDiscussPresent();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.top_img:
                finish();
                break;
        }
    }
}
