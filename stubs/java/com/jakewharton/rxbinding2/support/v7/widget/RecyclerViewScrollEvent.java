// Stand-in for rxbinding's support-v7 RecyclerView binding (see RxRecyclerView): one scroll of a RecyclerView.
package com.jakewharton.rxbinding2.support.v7.widget;

import androidx.recyclerview.widget.RecyclerView;

public final class RecyclerViewScrollEvent {
    private final RecyclerView view;

    RecyclerViewScrollEvent(RecyclerView view) {
        this.view = view;
    }

    public RecyclerView view() {
        return view;
    }
}
