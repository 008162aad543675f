/*
 * Binds a caller-supplied list to a ListView as a generic BaseAdapter. Count, item and id lookups
 * read straight from that list. Every mutator edits the list and then calls notifyDataSetChanged
 * so the view redraws. Subclasses build rows with getItemView, which reuses recycled rows, and
 * getView, which caches child view lookups in a SparseArray kept in the row's tag.
 */
package com.jalnorex.greenwayguide.domain.adapter.baseadapter;

import android.app.Activity;
import android.support.annotation.Nullable;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;

import java.util.List;

/**
 * Description :  适用于ListView的基础适配器
 */
public abstract class ListViewBaseAdapter<T> extends BaseAdapter implements Filterable {

    /**
     * Held by reference, not copied, so changes the caller makes elsewhere show up only after
     * notifyDataSetChanged is called.
     */
    private List<T> list;
    private Object tag;
    protected Activity activity;

    public ListViewBaseAdapter(Activity activity, List<T> list) {
        this.activity = activity;
        this.list = list;
    }

    /**
     * 传递参数
     */
    public <T> void transport(T... msg) {

    }

    @Override
    public synchronized void notifyDataSetChanged() {
        super.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public T getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position, so an item's id shifts whenever items are inserted or removed
        // ahead of it.
        return position;
    }

    protected View getItemView(View view, int resId, ViewGroup parent) {
        // Inflates only when no recycled view is given; attachToRoot is false, so the parent
        // supplies layout params without the row being added to it.
        return view == null ? activity.getLayoutInflater().inflate(resId, parent, false) : view;
    }

    protected <V extends View> V getView(View v, int viewId) {
        // The row's tag must be null or a SparseArray set here; any other tag object makes this
        // cast throw ClassCastException.
        SparseArray<View> viewHolder = (SparseArray<View>) v.getTag();
        if (viewHolder == null) {
            viewHolder = new SparseArray<>();
            v.setTag(viewHolder);
        }
        View childView = viewHolder.get(viewId);
        if (childView == null) {
            childView = v.findViewById(viewId);
            viewHolder.put(viewId, childView);
        }
        // Unchecked cast: asking for the wrong V type fails with ClassCastException at the
        // caller's assignment.
        return (V) childView;
    }

    @Override
    public Filter getFilter() {
        return null;
    }

    public List<T> getList() {
        return list;
    }

    /**
     * 添加数据到列表开头
     *
     * @param data 新数据
     */
    public void addNewData(List<T> data) {
        if (data != null) {
            // Keeps the order of data at the front, e.g. adding [a,b] to [c] gives [a,b,c].
            list.addAll(0, data);
            notifyDataSetChanged();
        }
    }

    /**
     * 添加数据到列表末尾
     *
     * @param data 更多数据
     */
    public void addMoreData(List<T> data) {
        if (data != null) {
            list.addAll(list.size(), data);
            notifyDataSetChanged();
        }
    }

    /**
     * 将旧数据替换为新数据,并刷新视图
     *
     * @param data 新数据
     */
    public void setData(List<T> data) {
        // A non-null argument replaces the reference, while null empties the current list in
        // place, so a list passed in earlier is cleared too.
        if (data != null)
            this.list = data;
        else
            list.clear();
        notifyDataSetChanged();
    }

    /**
     * 清空列表
     */
    public void clear() {
        list.clear();
        notifyDataSetChanged();
    }

    /**
     * 移除指定位置的元素
     */
    public void removeItem(int index) {
        list.remove(index);
        notifyDataSetChanged();
    }

    /**
     * 移除指定元素
     */
    public void removeItem(T item) {
        // Removes only the first equal element; if none matches, nothing changes but the view is
        // still notified.
        list.remove(item);
        notifyDataSetChanged();
    }

    /**
     * 指定位置添加元素
     */
    public void addItem(int index, T item) {
        list.add(index, item);
        notifyDataSetChanged();
    }

    /**
     * 列表头插入元素
     *
     * @param item 指定元素
     */
    public void addFirstItem(T item) {
        addItem(0, item);
    }

    /**
     * 列表尾追加元素
     *
     * @param item 指定元素
     */
    public void addLastItem(T item) {
        addItem(list.size(), item);
    }

    /**
     * 指定位置替换元素
     *
     * @param index   旧元素位置
     * @param newItem 新元素
     */
    public void setItem(int index, T newItem) {
        list.set(index, newItem);
        notifyDataSetChanged();
    }

    /**
     * 指定元素替换元素
     *
     * @param oldItem 旧元素
     * @param newItem 新元素
     */
    public void setItem(T oldItem, T newItem) {
        // If oldItem is absent, indexOf gives -1 and list.set throws IndexOutOfBoundsException.
        setItem(list.indexOf(oldItem), newItem);
    }

    /**
     * 元素在列表中移动位置
     *
     * @param fromIndex 移动起始位置
     * @param toIndex   移动结束位置
     */
    public void moveItem(int fromIndex, int toIndex) {
        // toIndex counts after the removal, e.g. moving 0 to 2 in [a,b,c] removes a to get [b,c],
        // then adds it at 2 to get [b,c,a].
        list.add(toIndex, list.remove(fromIndex));
        notifyDataSetChanged();
    }

    /**
     * 返回列表中首元素,若无数据返回null
     */
    @Nullable
    public T getFirstItem() {
        // Null is also what comes back when the first stored element is itself null.
        return getCount() > 0 ? getItem(0) : null;
    }

    /**
     * 返回列表中尾元素,若无数据返回null
     */
    @Nullable
    public T getLastItem() {
        return getCount() > 0 ? getItem(getCount() - 1) : null;
    }


    /**
     * A free slot for caller data on the adapter, separate from the row view tags used by getView.
     */
    public Object getTag() {
        return tag;
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }


}
