/*
 * Shows a book's table of contents in a list with a side scroll bar and lets the reader jump into
 * ReadActivity at a chosen chapter. initData shows a blocking progress dialog, reads the book
 * extras and fetches the chapter list as JSON from the url extra with OkHttpUtils. Gson parses the
 * reply into BookMixAToc, which is handed to Loaded. Loaded binds the chapters to ListViewAdapter,
 * shows the scroll bar for long lists and installs the item click and order toggle handlers. The
 * text of rightTxt doubles as the order state, and the click handler reads it to turn a list
 * position back into a chapter index.
 */
package com.obranix.bluebook.activity.detail;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xrecyclerview.XRecyclerView;

import com.google.gson.Gson;
import com.obranix.bluebook.R;
import com.obranix.bluebook.activity.ReadActivity;
import com.obranix.bluebook.adapter.detail.BookChaptersAdapter;
import com.obranix.bluebook.bean.read.BookMixAToc;
import com.obranix.bluebook.bean.read.Recommend;
import com.obranix.bluebook.present.detail.BookChaptersPresent;
import com.obranix.bluebook.view.MyScrollBar;
import com.obranix.bluebook.view.ScrollBarListView;
import com.obranix.bluebook.view.loadding.CustomDialog;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import okhttp3.Call;

public class BookChaptersActivity extends XActivity<BookChaptersPresent> implements View.OnClickListener{

    TextView title;
    TextView rightTxt;
    LinearLayout back;
    ScrollBarListView scrollbar;
    /**
     * Created lazily by getDialog and set back to null by dismissDialog, so a show after a dismiss
     * builds a new dialog.
     */
    private CustomDialog dialog;
    private String book_id;
    private BookChaptersAdapter bookChaptersAdapter;
    private LinearLayoutManager linearLayoutManager;
    private BookMixAToc bookMixAToc;
    private Gson gson;
    private ListViewAdapter listViewAdapter;
    private Recommend.RecommendBooks recommendBooks;
    private XRecyclerView xRecyclerView;

    @Override
    public void initData(Bundle savedInstanceState) {
        title = (TextView) findViewById(R.id.title);
        rightTxt = (TextView) findViewById(R.id.right_txt);
        back = (LinearLayout) findViewById(R.id.back);
        back.setOnClickListener(this);
        scrollbar = (ScrollBarListView) findViewById(R.id.scrollbar);
        title.setText("目录");
        rightTxt.setVisibility(View.VISIBLE);
        rightTxt.setText("倒序");
        // Shown before the request starts and dismissed when the request succeeds or fails.
        showDialog();
        book_id = getIntent().getStringExtra("book_id");
        // Replaced by the parsed network reply in getChapters.
        bookMixAToc = (BookMixAToc)getIntent().getSerializableExtra("bookMixAToc");
        recommendBooks = (Recommend.RecommendBooks)getIntent().getSerializableExtra("recommendBooks");
        listViewAdapter = new ListViewAdapter(this);
        String url  = getIntent().getStringExtra("url");
        gson = new Gson();
        // Only exceptions thrown while building or starting the request are caught here; network
        // failures arrive in onError instead.
        try {
            getChapters(url);
        } catch (Exception e) {
            e.printStackTrace();
        }
        scrollbar.setOnBarScrollListener(new MyScrollBar.OnBarListener() {
            @Override
            public void onBarProgressChanged(MyScrollBar bar, int progress, int index) {

            }

            @Override
            public void onBarControled(boolean bControled) {

            }
        });
        scrollbar.setOnListViewScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });
        // The adapter is attached here with its initial empty list and is filled later by Loaded.
        scrollbar.getListView().setAdapter(listViewAdapter);
    }

    /**
     * Starts the GET asynchronously and returns at once. Both callbacks dismiss the dialog first;
     * on success the body is parsed into the bookMixAToc field and passed to Loaded, while on
     * error the list stays empty.
     */
    public void getChapters(String url){
        com.zhy.http.okhttp.OkHttpUtils.get()
                .url(url)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        dismissDialog();
                    }
                    @Override
                    public void onResponse(String response, int id) {
                        dismissDialog();
                        bookMixAToc = gson.fromJson(response,BookMixAToc.class);
                        Loaded(bookMixAToc);
                    }
                });

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_book_chapters;
    }

    /**
     * The parameter shadows the field and is final so the click handlers below can use it. The
     * adapter is given this object's chapter list, and the order toggle reverses getChapters and
     * calls notifyDataSetChanged. These handlers exist only once this method has run, so tapping
     * rightTxt before the chapters arrive does nothing.
     */
    public void Loaded(final BookMixAToc bookMixAToc ){
        listViewAdapter.setList(bookMixAToc.getChapters());
        // The scroll bar is made visible only for more than 20 chapters; with 20 or fewer it keeps
        // the visibility the layout gives it.
        if(bookMixAToc.getChapters().size()>20){
            scrollbar.getScrollBar().setVisibility(View.VISIBLE);
        }
        scrollbar.getListView().setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(context,ReadActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("recommendBooks",recommendBooks);
                bundle.putString("from","chapter");
                bundle.putBoolean("isFromSD",false);
                // When the list is shown reversed, map the position back to the original chapter index
                bundle.putInt("num",rightTxt.getText().toString().equals("顺序")? bookMixAToc.getChapters().size()-position-1:position);
                intent.putExtras(bundle);
                context.startActivity(intent);
                // This screen is finished after the reader starts, so pressing back in the reader
                // does not return to the contents.
                context.finish();
            }
        });
        rightTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // rightTxt reads 倒序 while the list is in its original order and 顺序 while it is
                // reversed. Each tap reverses the list in place and swaps the label, so two taps
                // restore the original order.
                if(rightTxt.getText().toString().equals("倒序")){
                    Collections.reverse(bookMixAToc.getChapters());
                    listViewAdapter.notifyDataSetChanged();
                    rightTxt.setText("顺序");
                }else {
                    Collections.reverse(bookMixAToc.getChapters());
                    listViewAdapter.notifyDataSetChanged();
                    rightTxt.setText("倒序");
                }

            }
        });
    }

    @Override
    public BookChaptersPresent newP() {
        return new BookChaptersPresent();
    }

    /**
     * Only the back button is registered with this listener; the order toggle gets its own
     * listener in Loaded.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.back:
                finish();
                break;
            case R.id.right_txt:

                break;
        }
    }




    /**
     * Holds the row's TextView in the row tag so recycled rows skip findViewById.
     */
    private static class ItemViewHolder {
        public TextView mTextView;
    }



    /**
     * Adapts the chapter list for the ListView inside ScrollBarListView. It shows each chapter's
     * getOrg_title and returns nothing useful from getItem or getItemId, so the click handler
     * works from the position alone.
     */
    private class ListViewAdapter extends BaseAdapter {

        private List<BookMixAToc.ChaptersBean> list ;
        private Context mContext;

        public ListViewAdapter(Context mContext) {
            super();
            this.mContext = mContext;
            list = new ArrayList<>();
        }
        /**
         * Stores the given list reference itself, then refreshes the view.
         */
        public void setList(List<BookMixAToc.ChaptersBean> list) {
            this.list = list;
            notifyDataSetChanged();
        }


        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A new row is inflated only when there is no view to recycle; otherwise the holder
            // stored in its tag is reused.
            ItemViewHolder holder = null;
            if (convertView == null) {
                convertView = LayoutInflater.from(mContext).inflate(R.layout.list_item, null);
                holder = new ItemViewHolder();
                holder.mTextView = (TextView) convertView.findViewById(R.id.text);
                convertView.setTag(holder);
            } else {
                holder = (ItemViewHolder) convertView.getTag();
            }
            holder.mTextView.setText(list.get(position).getOrg_title());
            return convertView;
        }
    }

    /**
     * Builds a dialog that the back key cannot cancel on first use, and returns that same instance
     * until dismissDialog clears it.
     */
    public CustomDialog getDialog() {
        if (dialog == null) {
            dialog = CustomDialog.instance(this);
            dialog.setCancelable(false);
        }
        return dialog;
    }


    public void showDialog() {
        getDialog().show();
    }

    /**
     * Does nothing when no dialog exists, which lets either request callback call it.
     */
    public void dismissDialog() {
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }
}
