/*
 * Base list adapter that keeps a list of items and a row layout id, while subclasses fill each row
 * in initListItemView. getView reuses a recycled row when the list hands one back, otherwise
 * inflates the layout, tags the row with its item and delegates binding. The mutators change the
 * stored list in place, creating it when it is null, and each calls notifyDataSetChanged so the
 * list redraws.
 */
package com.jalnorex.zcommon.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public abstract class ListViewBaseAdapter<T> extends BaseAdapter {
    private Context m_Context;
    private List<T> m_List;

    private int m_iViewId;

    /**
     * The list is stored by reference, so the mutators also change the caller's list; it may be
     * null until add or addAll creates one.
     */
    public ListViewBaseAdapter(Context context,
                               int iViewId, List<T> list) {

        this.m_Context = context;

        m_List = list;

        this.m_iViewId = iViewId;
    }

    public void addAll(Collection<T> collection) {

        if (m_List == null) {
            m_List = new ArrayList<T>();
            m_List.addAll(collection);
            notifyDataSetChanged();
        } else {

            m_List.addAll(collection);

            notifyDataSetChanged();
        }
    }

    public void add(T t) {

        if (m_List == null) {
            m_List = new ArrayList<T>();
            m_List.add(t);
            notifyDataSetChanged();
        } else {
            m_List.add(t);

            notifyDataSetChanged();
        }

    }

    public void remove(int index) {

        if (m_List != null) {

            m_List.remove(index);

            notifyDataSetChanged();
        }
    }

    public void removeAll() {

        if (m_List != null) {
            // Removing a list's own elements from itself empties it.
            m_List.removeAll(m_List);

            notifyDataSetChanged();

        }
    }

    /**
     * Only redraws; useful after changing items obtained through getList.
     */
    public void updateUI() {

        notifyDataSetChanged();

    }

    public void update(int index, T t) {

        if (m_List != null) {

            m_List.set(index, t);

            notifyDataSetChanged();
        }

    }

    /**
     * Calls size directly, so a list must have been given or created first.
     */
    @Override
    public int getCount() {
        return m_List.size();
    }

    @Override
    public T getItem(int position) {
        return m_List.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView,
                        ViewGroup parent) {

        // A recycled row still shows the previous item, so initListItemView must set every field
        // it uses.
        if (convertView == null) {

            convertView = LayoutInflater.from(m_Context).inflate(
                    m_iViewId, null);

        }

        // The tag ties the row to its current item for code that holds only the view.
        convertView.setTag(m_List.get(position));

        initListItemView(position, convertView, parent);

        return convertView;
    }

    public List<T> getList() {
        return m_List;
    }

    protected abstract void initListItemView(int position, View rootView,
                                             ViewGroup parent);
}
