package com.welvilor.interactive.dare.genericRecyclerview;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * A row of a RecyclerViewAdapter, which shows the item bound to it.
 */
public abstract class RecyclerViewHolder extends RecyclerView.ViewHolder {
    public RecyclerViewHolder(View itemView) {
        super(itemView);
    }

    public abstract void bind(Object itemObject);
}
