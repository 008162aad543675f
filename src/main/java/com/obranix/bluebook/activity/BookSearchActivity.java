/*
 * Runs the book search screen: hot words from the presenter become tappable chips, and typed words
 * are kept as history in the SQLite "records" table. The history list below the input is a
 * cursor-backed list filtered by what is typed. A chip tap, a history tap or Enter opens
 * SearchResultActivity with the word in the "word" extra, then finishes this screen. initData asks
 * the presenter for hot words, then search() wires the input listeners and fills the history. The
 * adapter's cursor is the one open list query: it is closed before each new query replaces it and
 * again in onDestroy.
 */
package com.obranix.bluebook.activity;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CursorAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.SimpleCursorAdapter;
import android.widget.TextView;
import android.widget.Toast;

import cn.droidlover.xdroidmvp.mvp.XActivity;

import com.obranix.bluebook.R;
import com.obranix.bluebook.bean.HotWordBean;
import com.obranix.bluebook.present.SearchPresent;
import com.obranix.bluebook.utils.NewSQLiteHelper;
import com.obranix.bluebook.view.LkxFlowLayout;
import com.obranix.bluebook.view.MyListView;

import java.util.List;

public class BookSearchActivity extends XActivity<SearchPresent> implements View.OnClickListener {
    EditText editSearch;
    TextView esc;
    LkxFlowLayout flowLayoutSearch;
    TextView tvTip;
    MyListView listView;
    TextView tvClear;
    private SQLiteDatabase db;
    /**
     * Holds the current history adapter, a SimpleCursorAdapter after the first queryData; it stays
     * null until then.
     */
    private BaseAdapter adapter;
    private List<String>list;
    /**
     * Built at field initialisation with this activity as context; every history read and write
     * goes through it.
     */
    private NewSQLiteHelper helper=new NewSQLiteHelper(this);

    @Override
    public void initData(Bundle savedInstanceState) {
        esc = (TextView) findViewById(R.id.esc);
        flowLayoutSearch = (LkxFlowLayout) findViewById(R.id.flowLayout_search);
        tvTip = (TextView) findViewById(R.id.tv_tip);
        listView = (MyListView) findViewById(R.id.listView);
        tvClear = (TextView) findViewById(R.id.tv_clear);
        editSearch = (EditText) findViewById(R.id.edit_search);
        esc.setOnClickListener(this);
        tvClear.setOnClickListener(this);
        // Starts the hot-word request; search() then wires the input and shows the whole history
        // straight away.
        getP().getHotWords();
        search();
    }

    /**
     * Adds one TextView chip per hot word to the flow layout; the same margin params (25 left and
     * right, 10 top and bottom) are shared by every chip.
     */
    public void getHotWord(HotWordBean hotWordBean) {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        ViewGroup.MarginLayoutParams lp = new ViewGroup.MarginLayoutParams(params);
        lp.leftMargin = 25;
        lp.rightMargin = 25;
        lp.topMargin = 10;
        lp.bottomMargin = 10;
        for (int i = 0; i < hotWordBean.getData().size(); i++) {

        }
        for (int i = 0; i < hotWordBean.getData().size(); i++) {
            final TextView view=new TextView(this);
            view.setText(hotWordBean.getData().get(i));
            view.setPadding(45,15,45,15);
            view.setTextColor(Color.parseColor("#B6B6B6"));
            view.setBackground(getResources().getDrawable(R.drawable.txt_press));
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Stores the chip word in history only when no identical row exists, so
                    // repeated taps don't add duplicates; the results screen then gets the
                    // untrimmed chip text.
                    if (!hasData(view.getText().toString().trim())) {
                        insertData(view.getText().toString().trim());
                        queryData(view.getText().toString().trim());
                    }
                    Intent intent=new Intent(BookSearchActivity.this,SearchResultActivity.class);
                    Bundle bundle=new Bundle();
                    bundle.putString("word",view.getText().toString());
                    intent.putExtras(bundle);
                    startActivity(intent);
                    finish();
                }
            });
            flowLayoutSearch.addView(view,lp);
        }
    }

    public void search() {
        editSearch.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the ACTION_DOWN half of an Enter press is handled, so one keypress, which
                // sends both down and up, searches once.
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    // Single quotes are stripped before the text is looked up or stored in
                    // history; an empty word is not stored.
                    String name = editSearch.getText().toString().trim().replace("'","");
                    // A word already in history is not inserted again, but the search still runs
                    // below.
                    if (!TextUtils.isEmpty(name) && !hasData(name)) {
                        insertData(name);
                        queryData(name);
                    }
                    // onSearch reads the field again, so the results screen gets the trimmed text
                    // with any single quotes kept.
                    onSearch();
                }
                // Returning false leaves the key event to the EditText's own handling.
                return false;
            }
        });
        editSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.toString().trim().length() == 0) {
                    tvTip.setText("搜索历史");
                } else {
                    tvTip.setText("搜索结果");
                }
                // Filters history by the untrimmed text without quotes; typing "ab" matches a
                // stored "xaby" through the pattern "%ab%".
                String name = editSearch.getText().toString().replace("'", "");
                queryData(name);
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,int position, long id) {
                // The word comes from the row's txt_item view, the column the cursor adapter binds
                // "name" to.
                String word = ((TextView) view.findViewById(R.id.txt_item)).getText().toString();
                editSearch.setText(word);
                Intent intent=new Intent(BookSearchActivity.this,SearchResultActivity.class);
                Bundle bundle=new Bundle();
                bundle.putString("word",word);
                intent.putExtras(bundle);
                startActivity(intent);
                finish();
            }
        });
        // An empty filter gives the pattern "%%", which matches every row, so the full history
        // shows newest first.
        queryData("");
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_search_book;
    }

    /**
     * Shows a toast when the trimmed input is empty; otherwise opens the results screen with the
     * word and closes this one.
     */
    public void onSearch() {
        String name = editSearch.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            Toast.makeText(BookSearchActivity.this, "输入框为空，请输入", Toast.LENGTH_LONG).show();
        } else {
            Intent intent=new Intent(this,SearchResultActivity.class);
            Bundle bundle=new Bundle();
            bundle.putString("word",name);
            intent.putExtras(bundle);
            startActivity(intent);
            finish();
        }
    }

    @Override
    public SearchPresent newP() {
        return new SearchPresent();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.esc:
                finish();
                break;
            case R.id.tv_clear:
                deleteData();
                // Requeries after clearing, so the list swaps to an empty cursor and stops showing
                // the deleted rows.
                queryData("");
                break;
        }
    }

    /**
     * Opens a writable connection, inserts the word as a bound parameter, and closes the
     * connection right after.
     */
    private void insertData(String tempName) {
        db = helper.getWritableDatabase();
        db.execSQL("insert into records(name) values(?)", new Object[] { tempName });
        db.close();
    }

    public void delete(String name){
        db.execSQL("delete from stu_table where name = str");
    }

    private void queryData(String tempName) {
        // The old adapter is about to be discarded, so its cursor is closed first to avoid leaving
        // it open.
        closeListCursor();
        //模糊查询数据， 并且按id排倒序，查询的结果放入cursor中
        Cursor cursor = helper.getReadableDatabase().rawQuery(
                "select id as _id,name from records where name like ? order by id desc ", new String[] { "%" + tempName + "%" });
        //创建adapter适配器对象，装入模糊搜索的结果
        adapter = new SimpleCursorAdapter(this, R.layout.tv_item, cursor, new String[] { "name" }, new int[] { R.id.txt_item },
                CursorAdapter.FLAG_REGISTER_CONTENT_OBSERVER);
        //设置适配器
        listView.setAdapter(adapter);
        //刷新
        adapter.notifyDataSetChanged();
    }

    /**
     * Checks for an exact match on name; the cursor is closed before returning, so only the
     * boolean leaves the method.
     */
    private boolean hasData(String tempName) {
        Cursor cursor = helper.getReadableDatabase().rawQuery(
                "select id as _id,name from records where name =?", new String[] { tempName });
        //判断是否有下一个
        boolean found = cursor.moveToNext();
        cursor.close();
        return found;
    }

    private void closeListCursor() {
        // The instanceof test also covers a null adapter before the first query, and a cursor that
        // is already absent.
        if (adapter instanceof CursorAdapter && ((CursorAdapter) adapter).getCursor() != null) {
            ((CursorAdapter) adapter).getCursor().close();
        }
    }

    @Override
    protected void onDestroy() {
        // Releases the list cursor before the framework tears the activity down.
        closeListCursor();
        super.onDestroy();
    }

    // 清空数据
    private void deleteData() {
        // Removes every history row; callers must requery for the list to reflect it, as onClick
        // does.
        db = helper.getWritableDatabase();
        db.execSQL("delete from records");
        db.close();
    }
}
