/*
 * Feedback screen. It pre-fills the phone field from the "user" preferences. On send, it checks
 * the phone with Kits.Regular.isMobile and checks that the suggestion text is not empty, then
 * passes the user id, phone and text to the presenter's SendFeedBack. The phone check comes first,
 * so an invalid number is reported even when the text is also empty.
 */
package com.obranix.bluebook.activity.login;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.droidlover.xdroidmvp.kit.Kits;
import cn.droidlover.xdroidmvp.mvp.XActivity;

import com.obranix.bluebook.R;
import com.obranix.bluebook.present.login.SuggestionPresent;

public class SuggestionActivity extends XActivity<SuggestionPresent> implements View.OnClickListener {

    LinearLayout back;
    TextView title;
    TextView rightTxt;
    ImageView rightImg;
    EditText txtSuggestion;
    EditText phone;
    TextView send;

    private String user_id;
    private String phoneNum;

    @Override
    public void initData(Bundle savedInstanceState) {
        back = (LinearLayout) findViewById(R.id.back);
        title = (TextView) findViewById(R.id.title);
        rightTxt = (TextView) findViewById(R.id.right_txt);
        rightImg = (ImageView) findViewById(R.id.right_img);
        txtSuggestion = (EditText) findViewById(R.id.txt_suggestion);
        send = (TextView) findViewById(R.id.send);
        phone = (EditText) findViewById(R.id.phone);

        back.setOnClickListener(this);
        send.setOnClickListener(this);

        title.setText("意见反馈");

        SharedPreferences preferences = getSharedPreferences("user", Context.MODE_PRIVATE);
        // Empty-string defaults mean that, with nothing stored, an empty id is sent and the phone
        // field starts empty.
        user_id = preferences.getString("user_id", "");
        phoneNum = preferences.getString("phone", "");

        phone.setText(phoneNum);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_suggestion;
    }

    @Override
    public SuggestionPresent newP() {
        return new SuggestionPresent();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.send:
                // The phone sent is the field's current text, so the user can replace the stored
                // number.
                if (!Kits.Regular.isMobile(phone.getText().toString())) {
                    Toast.makeText(SuggestionActivity.this, "请输入正确的手机号", Toast.LENGTH_SHORT).show();
                } else if (txtSuggestion.getText().toString().equals("")) {
                    Toast.makeText(SuggestionActivity.this, "建议不能为空", Toast.LENGTH_SHORT).show();
                } else {
                    getP().SendFeedBack(user_id, phone.getText().toString(), txtSuggestion.getText().toString());
                }
                break;
        }
    }
}
