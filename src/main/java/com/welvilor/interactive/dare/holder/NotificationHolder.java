package com.welvilor.interactive.dare.holder;

import android.view.View;
import android.widget.TextView;

import com.welvilor.interactive.dare.R;
import com.welvilor.interactive.dare.genericRecyclerview.RecyclerViewHolder;
import com.welvilor.interactive.dare.structure.NotificationItem;

/**
 * A row of the notification list: the notification's text and date.
 */
public class NotificationHolder extends RecyclerViewHolder {
    TextView tv_message;
    TextView tv_date;

    public NotificationHolder(View itemView) {
        super(itemView);
        tv_message = itemView.findViewById(R.id.tv_message);
        tv_date = itemView.findViewById(R.id.tv_date);
    }

    @Override
    public void bind(Object itemObject) {
        NotificationItem notificationItem = (NotificationItem) itemObject;
        tv_message.setText(notificationItem.getMessage());
        tv_date.setText(notificationItem.getDate());
    }
}
