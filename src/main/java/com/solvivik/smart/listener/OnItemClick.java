package com.solvivik.smart.listener;

import android.view.View;

/**
 * Row click of an adapter: the clicked item view and its adapter position.
 */
public interface OnItemClick {

    void onItemClick(View view, int position);
}
