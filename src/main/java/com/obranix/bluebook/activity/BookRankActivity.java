/*
 * Shows the rank screen by inflating its layout in onCreate, with no behaviour beyond the
 * AppCompatActivity defaults.
 */
package com.obranix.bluebook.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.obranix.bluebook.R;

/**
 * 排行封装
 */
public class BookRankActivity extends AppCompatActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_book_rank);


    }
}
