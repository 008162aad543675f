/*
 * Builds a screen with a fixed title, a back control and two tabs. The ViewPager gets its pages
 * from SubscriptionPageAdapter, and setupWithViewPager makes one tab per page from the adapter's
 * page titles and keeps tabs and pages in step.
 */
package com.obranix.bluebook.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import com.obranix.bluebook.R;
import com.obranix.bluebook.adapter.SubscriptionPageAdapter;

/** My subscriptions: the subscribed books and the subscribed categories, one tab each. */
public class MySubscriptionActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_subscription);
        ((TextView) findViewById(R.id.title)).setText("我的订阅");
        // Back only finishes this screen and returns to the one below it.
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ViewPager viewPager = (ViewPager) findViewById(R.id.viewPager);
        viewPager.setAdapter(new SubscriptionPageAdapter(getSupportFragmentManager()));
        ((TabLayout) findViewById(R.id.tabLayout)).setupWithViewPager(viewPager);
    }
}
