/*
 * Callback that the list adapters use to report the adapter position of a tapped item.
 */
package com.obranix.bluebook.adapter;

public interface OnRItemClickListener {
    void onItemClick(int position);
}
