/*
 * A two-option picker screen. The incoming sex extra checks the matching option, and tapping
 * either option returns that option's displayed text to the caller under the same key.
 */
package com.mitaro.greenroad.activity;

import android.content.Intent;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.TextView;

import com.mitaro.greenroad.R;
import com.mitaro.greenroad.base.BaseActivity;

/**
 * Picks the gender: the "sex" extra (男 or 女) is checked, and a tap returns the one picked under "sex".
 */
public class GenderSelectedActivity extends BaseActivity implements View.OnClickListener {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_gender_selected;
    }

    @Override
    protected void initViews() {
        ((TextView) findViewById(R.id.header_title)).setText(getPageName());
        // Any other value, including a missing extra, leaves both options unchecked.
        String sex = getIntent().getStringExtra("sex");
        ((CheckedTextView) findViewById(R.id.tv_male)).setChecked("男".equals(sex));
        ((CheckedTextView) findViewById(R.id.tv_female)).setChecked("女".equals(sex));
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initListeners() {
        findViewById(R.id.back).setOnClickListener(this);
        findViewById(R.id.tv_male).setOnClickListener(this);
        findViewById(R.id.tv_female).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // The result is the tapped view's displayed text. The layout labels must therefore match 男
        // and 女 exactly for the next visit to pre-check the option. Back finishes without setting
        // a result.
        if (view.getId() != R.id.back) {
            setResult(RESULT_OK, new Intent().putExtra("sex", ((TextView) view).getText().toString()));
        }
        finish();
    }

    @Override
    protected String getPageName() {
        return "性别";
    }
}
