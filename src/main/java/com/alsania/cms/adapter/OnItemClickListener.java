package com.alsania.cms.adapter;

import android.view.View;

/**
 * Reports a click on a list row or on one of its children, with the row's adapter position.
 */
public interface OnItemClickListener {
    void onChildClick(View view, int position);
}
