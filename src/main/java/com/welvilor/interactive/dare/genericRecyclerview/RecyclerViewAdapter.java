package com.welvilor.interactive.dare.genericRecyclerview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.welvilor.interactive.dare.genericRecyclerview.Interface.RecyclerItemClickListener;
import com.welvilor.interactive.dare.genericRecyclerview.Interface.RecyclerViewHolderCallBack;

import java.util.List;

/**
 * An adapter for any list: the callback makes the rows, each row binds its item, and a tap on a row
 * goes to the listener with its holder, item and position.
 */
public class RecyclerViewAdapter extends RecyclerView.Adapter<RecyclerViewHolder> {
    List<?> list;
    RecyclerViewHolderCallBack callBack;
    RecyclerItemClickListener listener;

    public RecyclerViewAdapter(Context context, List<?> list, RecyclerViewHolderCallBack callBack, RecyclerItemClickListener listener) {
        this.list = list;
        this.callBack = callBack;
        this.listener = listener;
    }

    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return callBack.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(final RecyclerViewHolder holder, int position) {
        holder.bind(list.get(position));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int itemPosition = holder.getAdapterPosition();
                listener.onRecyclerItemClicked(holder, list.get(itemPosition), itemPosition);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }
}
