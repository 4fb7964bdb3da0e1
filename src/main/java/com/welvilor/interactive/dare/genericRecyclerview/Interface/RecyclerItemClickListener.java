package com.welvilor.interactive.dare.genericRecyclerview.Interface;

import com.welvilor.interactive.dare.genericRecyclerview.RecyclerViewHolder;

public interface RecyclerItemClickListener {
    void onRecyclerItemClicked(RecyclerViewHolder holder, Object itemObject, int itemPosition);
}
