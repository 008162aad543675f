/*
 * Callback for an adapter row click, carrying the clicked view, its position and the item.
 */
package com.obranix.bluebook.activity.inter;

import android.view.View;

public interface AdapterListener<T> {
    void onItemClick(View view, int pos, T t);
}
