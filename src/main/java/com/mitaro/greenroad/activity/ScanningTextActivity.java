/*
 * Shows the text passed in the "text" intent extra under a fixed header, and the back view closes
 * the screen.
 */
package com.mitaro.greenroad.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.mitaro.greenroad.R;
import com.mitaro.greenroad.base.BaseActivity;

public class ScanningTextActivity extends BaseActivity {

    @BindView(R.id.back)
    RelativeLayout vBack;
    @BindView(R.id.header_title)
    TextView vHeaderTitle;
    @BindView(R.id.tv_context)
    TextView vTvContext;

    /**
     * Serves as both the header text and the page name.
     */
    private String title = "文本信息";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_scanning_text;
    }

    @Override
    protected void initViews() {
        // If the extra is absent this is null, and TextView shows a null text as empty.
        String text = getIntent().getStringExtra("text");
        vHeaderTitle.setText(title);
        vTvContext.setText(text);
    }

    @Override
    protected void initData() {
        vBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void initListeners() {

    }

    @Override
    protected String getPageName() {
        return title;
    }
}
