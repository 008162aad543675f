/*
 * Sets the layout, puts the blurred bitmap that BlurBehind holds behind it, and hands the
 * categories and the sex to a DragAdapter. The adapter is shown in a four-column grid, and an
 * ItemTouchHelper built on the same adapter carries out the drags. Back finishes the screen.
 */
package com.obranix.bluebook.activity;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.View;

import com.obranix.bluebook.R;
import com.obranix.bluebook.adapter.ItemTouchHelperCallback;
import com.obranix.bluebook.adapter.tag.DragAdapter;
import com.obranix.bluebook.blurbehind.BlurBehind;

import java.util.ArrayList;

/**
 * All categories of one sex (extras "sex" and "categoryList") as tags that can be dragged into another order;
 * a tap on a tag shows that category's page in the classify tab.
 */
public class TagActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tag);
        // When no blurred bitmap is held, the window keeps its theme background.
        if (BlurBehind.getInstance().getBlurred() != null) {
            getWindow().setBackgroundDrawable(new BitmapDrawable(getResources(), BlurBehind.getInstance().getBlurred()));
        }
        ArrayList<String> categories = getIntent().getStringArrayListExtra("categoryList");
        // A missing extra becomes an empty list, so the adapter always gets a list and the grid
        // then shows nothing.
        DragAdapter adapter = new DragAdapter(this, categories == null ? new ArrayList<String>() : categories);
        adapter.setSex(getIntent().getStringExtra("sex"));
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.tag_recycler);
        // Four tags per row; for example, 10 categories fill three rows, the last holding two.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        recyclerView.setAdapter(adapter);
        // The callback works on the same adapter the grid shows, so a drag reorders the very list
        // it draws.
        new ItemTouchHelper(new ItemTouchHelperCallback(adapter)).attachToRecyclerView(recyclerView);
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
