/*
 * Holds the text views and one check box of a row so they can be reached by index. The constructor
 * fixes the array length: addATextView, getATextView and setATextView need an index below it, and
 * setATextView also needs a view stored there. setTextViews swaps in a new array, which changes
 * that length.
 */
package com.jalnorex.zcommon.adapter;

import android.widget.CheckBox;
import android.widget.TextView;

public class ListViewHolder {

    private TextView[] m_arrTextViews;

    private CheckBox m_CheckBox;

    public ListViewHolder(int len) {

        m_arrTextViews = new TextView[len];
    }

    public void addATextView(int index, TextView textView) {
        m_arrTextViews[index] = textView;
    }

    public TextView getATextView(int index) {
        return this.m_arrTextViews[index];
    }

    /**
     * @param textViews the m_arrTextViews to set
     */
    public void setTextViews(TextView[] textViews) {
        this.m_arrTextViews = textViews;
    }

    public void setATextView(int index, String text) {
        this.m_arrTextViews[index].setText(text);
    }

    /**
     * @param m_CheckBox the m_CheckBox to set
     */
    public void setCheckBox(CheckBox m_CheckBox) {
        this.m_CheckBox = m_CheckBox;
    }

    /**
     * @return the m_arrTextViews
     */
    public TextView[] getTextViews() {
        return m_arrTextViews;
    }

    /**
     * @return the m_CheckBox
     */
    public CheckBox getCheckBox() {
        return m_CheckBox;
    }

}
