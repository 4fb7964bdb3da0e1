package com.welvilor.interactive.dare.genericRecyclerview.Interface;

import android.view.ViewGroup;

import com.welvilor.interactive.dare.genericRecyclerview.RecyclerViewHolder;

public interface RecyclerViewHolderCallBack {
    RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType);
}
