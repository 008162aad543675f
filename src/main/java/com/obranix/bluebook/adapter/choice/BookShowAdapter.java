/*
 * Displays the bookshelf as a list of books followed by one extra row that opens a
 * recommended-books list. A plain tap on a book builds a Recommend.RecommendBooks from it and
 * opens ReadActivity. A long press turns on selection mode: every CheckBox becomes visible, a
 * ShowDeleteEvent is posted on the bus, and taps toggle check boxes instead. Checked book ids
 * collect in bookIds, which getBookIds hands out and clears, and setClearCheckBox makes later
 * bindings drop them. The shared flags isLong and isShowCheckBox can be reset through setLong,
 * setisLong and setShowCheckBox.
 */
package com.obranix.bluebook.adapter.choice;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import cn.droidlover.xdroidmvp.event.BusProvider;

import com.bumptech.glide.Glide;
import com.obranix.bluebook.R;
import com.obranix.bluebook.activity.ReadActivity;
import com.obranix.bluebook.activity.choice.ChoiceTypeListActivity;
import com.obranix.bluebook.bean.booklist.BookListBean;
import com.obranix.bluebook.bean.read.Recommend;
import com.obranix.bluebook.event.ShowDeleteEvent;

import java.util.ArrayList;
import java.util.List;

/**
 * 书架的Adapter
 */

public class BookShowAdapter extends RecyclerView.Adapter<BookShowAdapter.MyViewHolder> {

    private Context context;
    private List<BookListBean.DataBean> list;
    /**
     * Controls whether rows show their CheckBox; set by setShowCheckBox or by the first long
     * press.
     */
    private boolean isShowCheckBox = false;
    /**
     * While true, every bound row removes its book from bookIds and shows unchecked; this stays in
     * effect until setClearCheckBox(false).
     */
    private boolean isclearCheckBox = false;

    /**
     * Selections are kept by book id rather than by position, so they survive row recycling and
     * redraws.
     */
    private List<String> bookIds = new ArrayList<>();

    /**
     * The old list is cleared before the reference is swapped, unless the same list is passed
     * again, so a list handed to an earlier setList is emptied too. Later addList calls append to the caller's list.
     */
    public void setList(List<BookListBean.DataBean> list){
        if (this.list != list) {
            this.list.clear();
        }
        this.list = list;
        notifyDataSetChanged();
    }
    /**
     * Appends to the current list, which after setList is the caller's own list object.
     */
    public void addList(List<BookListBean.DataBean> list){
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    public BookShowAdapter(Context context) {
        this.context = context;
        list = new ArrayList<>();

    }

    public void setShowCheckBox(boolean showCheckBox) {
        isShowCheckBox = showCheckBox;
        notifyDataSetChanged();
    }

    public void setClearCheckBox(boolean clearCheckBox) {
        isclearCheckBox = clearCheckBox;
        notifyDataSetChanged();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.fragment_bookcase_item, parent, false);
        return new MyViewHolder(inflate);
    }

    /**
     * Set by a long press on a book; while true, taps toggle check boxes instead of opening the
     * reader, and the extra row is hidden.
     */
    private boolean isLong = false;

    /**
     * Changes the flag without redrawing, so rows already on screen keep their look until they are
     * bound again.
     */
    public void setLong(boolean aLong) {
        isLong = aLong;
    }

    /**
     * Same as setLong, but redraws so the extra row hides or reappears at once.
     */
    public void setisLong(boolean aLong) {
        isLong = aLong;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {

        // Positions 0 to list.size()-1 are books; position list.size() is the extra row added by
        // getItemCount.
        if (position < list.size()) {

            // An empty cover skips loading and shows the default book image.
            if (!list.get(position).getCover().equals("")) {
                Glide.with(context).load(list.get(position).getCover()).placeholder(R.mipmap.default_book).error(R.mipmap.default_book).into(holder.bookimg);
            } else {
                Glide.clear(holder.bookimg);
                holder.bookimg.setImageResource(R.mipmap.default_book);
            }
            holder.bookname.setText(list.get(position).getName());

            final String bookId = list.get(position).getBook_id();
            // Clearing the old listener first stops the setChecked below from triggering a
            // listener left over from the book this recycled row showed before.
            holder.checkBox.setOnCheckedChangeListener(null);
            if (isclearCheckBox) {
                bookIds.remove(bookId);
            }
            // A row is checked only when clearing is off and its id is in bookIds.
            holder.checkBox.setChecked(!isclearCheckBox && bookIds.contains(bookId));

            if (!isShowCheckBox) {
                holder.checkBox.setVisibility(View.GONE);
            } else {
                holder.checkBox.setVisibility(View.VISIBLE);
            }


            // The listener is set after the checked state above, so restoring that state fires
            // no listener.
            holder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // Checking adds the book's id to bookIds and unchecking removes it, so bookIds
                    // tracks the visible check state.
                    if (isChecked) {
                        bookIds.add(list.get(position).getBook_id());
                    } else {
                        bookIds.remove(list.get(position).getBook_id());
                    }
                }
            });

            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // The first long press turns on check boxes for every row through a full
                    // redraw; later long presses only post the event again.
                    if (!isShowCheckBox) {
                        isShowCheckBox = true;
                        notifyDataSetChanged();
                    }
                    if (position == list.size()) {
                        holder.itemView.setVisibility(View.GONE);
                    }
                    // Bus subscribers are told to show their delete controls.
                    BusProvider.getBus().post(new ShowDeleteEvent(true));
                    isLong = true;
                    return true;
                }
            });

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Outside selection mode, the reader opens with isFav set to 1 and from set to
                    // "bookcase".
                    if (!isLong) {
                        Intent intent = new Intent(context, ReadActivity.class);
                        Bundle bundle = new Bundle();
                        Recommend.RecommendBooks books = new Recommend.RecommendBooks();
                        BookListBean.DataBean b = list.get(position);
                        books.title = b.getName();
                        books.isFav = 1;
                        books._id = b.getBook_id();
                        books.cover = b.getCover();
                        books.lastChapter = b.getLast_update_content();
                        books.updated = b.getLast_update_time();

                        bundle.putSerializable("recommendBooks", books);
                        bundle.putString("from", "bookcase");
                        intent.putExtras(bundle);
                        context.startActivity(intent);
                    } else {
                        // In selection mode a tap flips the CheckBox, and its listener then
                        // updates bookIds.
                        if (holder.checkBox.isChecked()) {
                            holder.checkBox.setChecked(false);
                        } else {
                            holder.checkBox.setChecked(true);
                        }
                    }
                }
            });

        } else {
            // The extra row reuses the book layout with the add image, an empty name and no
            // CheckBox.
            holder.bookimg.setImageResource(R.mipmap.addbok);
            holder.checkBox.setVisibility(View.GONE);
            holder.bookname.setText("");
            // Hidden in selection mode, so that only books can be tapped to select.
            if (isLong) {
                holder.itemView.setVisibility(View.GONE);
            } else {
                holder.itemView.setVisibility(View.VISIBLE);
            }
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the recommend list with both sex and type set to "0".
                    Jump("recommend", "0", "0", "重磅推荐");
                }
            });
        }
    }

    /**
     * Puts the four arguments into the Bundle, storing serialize under the "type" key.
     */
    public void Jump(String from, String sex, String serialize, String title) {
        Intent intent = new Intent(context, ChoiceTypeListActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("from", from);
        bundle.putString("sex", sex);
        bundle.putString("type", serialize);
        bundle.putString("title", title);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * 返回选中的书籍ID，并清空选中记录
     */
    public List<String> getBookIds() {
        // Returns a copy so that clearing bookIds does not empty the caller's result; a second
        // call with no new checks in between returns an empty list.
        List<String> ids = new ArrayList<>();
        ids.addAll(bookIds);
        bookIds.clear();
        return ids;
    }


    // 最后一项是“添加书籍”入口
    @Override
    public int getItemCount() {
        return list.size() + 1;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        private CheckBox checkBox;
        private TextView bookname;
        private ImageView bookimg;

        public MyViewHolder(View itemView) {
            super(itemView);
            checkBox = (CheckBox) itemView.findViewById(R.id.checkbox);
            bookname = (TextView) itemView.findViewById(R.id.book_name);
            bookimg = (ImageView) itemView.findViewById(R.id.book_img);
        }
    }

}
