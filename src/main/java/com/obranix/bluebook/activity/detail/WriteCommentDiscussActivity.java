/*
 * Screen for writing a reply to a book review. The header's send label checks the typed text and,
 * only when it passes, hands the user id, the comment id and the text to the presenter's
 * postCommentDiscuss. Both ids are read once in initData from the "user_Id" and "comment_id"
 * intent extras.
 */
package com.obranix.bluebook.activity.detail;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.droidlover.xdroidmvp.mvp.XActivity;

import com.obranix.bluebook.R;
import com.obranix.bluebook.present.detail.WriteCommentDiscussPresent;
import com.obranix.bluebook.utils.AvoidDoubleClickListener;
import com.obranix.bluebook.utils.StringUtils;

public class WriteCommentDiscussActivity extends XActivity<WriteCommentDiscussPresent> implements View.OnClickListener {

    LinearLayout back;
    TextView title;
    TextView rightTxt;
    ImageView rightImg;
    EditText txtDiscuss;

    private String user_id;
    private String comment_id;

    @Override
    public void initData(Bundle savedInstanceState) {
        back = (LinearLayout) findViewById(R.id.back);
        title = (TextView) findViewById(R.id.title);
        rightTxt = (TextView) findViewById(R.id.right_txt);
        rightImg = (ImageView) findViewById(R.id.right_img);
        txtDiscuss = (EditText) findViewById(R.id.txt_discuss);

        back.setOnClickListener(this);
        title.setText("书评");
        rightTxt.setText("发送");
        rightTxt.setVisibility(View.VISIBLE);
        rightImg.setVisibility(View.GONE);

        // Extras are read only once, here. A missing key leaves the field null, and that null is
        // passed to the presenter unchanged.
        user_id = getIntent().getStringExtra("user_Id");
        comment_id = getIntent().getStringExtra("comment_id");

        // Taps on send go through AvoidDoubleClickListener, and the check-then-post logic lives in
        // its onNoDoubleClick.
        rightTxt.setOnClickListener(new AvoidDoubleClickListener(2) {
            @Override
            public void onNoDoubleClick(View view) {

                //表情判断
                boolean isEmojiCharacter = true;
                //获取到EditText的长度
                int len = txtDiscuss.getText().toString().length();
                //循环每一个字符进行判断
                for (int i = 0; i < len; i++) {
                    //允许输入类型
                    isEmojiCharacter = StringUtils.isEmojiCharacter(txtDiscuss.getText().toString().charAt(i));
                    // The flag keeps the result for the last character checked. Breaking on the
                    // first rejected character therefore leaves it false; empty text skips the
                    // loop and leaves it true.
                    if (!isEmojiCharacter) { //如果不符合条件直接跳出此次循环
                        break;
                    }
                }
                // Checks run in order: rejected characters first, then length. For example, "abc"
                // (3 chars) passes the character check but stops at the 5-character minimum.
                if (!isEmojiCharacter) { //如果存在非法字符提示
                    Toast.makeText(WriteCommentDiscussActivity.this, "书评内容不能包含表情", Toast.LENGTH_SHORT).show();
                } else {
                    if (len < 5) {
                        Toast.makeText(WriteCommentDiscussActivity.this, "书评内容不能少于5个字", Toast.LENGTH_SHORT).show();
                    } else {
                        // Re-reads the field instead of reusing len, so the full text is sent as
                        // typed, spaces included.
                        getP().postCommentDiscuss(user_id, comment_id, txtDiscuss.getText().toString());
                    }
                }
            }
        });


    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_write_comment_discuss;
    }

    @Override
    public WriteCommentDiscussPresent newP() {
        return new WriteCommentDiscussPresent();
    }

    /**
     * Only the back view is registered with this listener; send has its own listener above.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
        }
    }
}
