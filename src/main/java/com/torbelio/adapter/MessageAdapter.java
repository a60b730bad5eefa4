/*
 * Shows the user's messages as a list of message lines and opens DetailsActivity for the one
 * tapped. setMessages replaces the list and rebinds every row. Each bind stores the row position
 * in the layout's tag, and onClick reads it back to pass that message's text and body as intent
 * extras.
 */
package com.torbelio.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.torbelio.R;
import com.torbelio.activity.DetailsActivity;
import com.torbelio.models.resp.MessageBean;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class MessageAdapter extends RecyclerView.Adapter<MessageAdapter.MessageViewHolder> {
    private final Context context;
    private final List<MessageBean.UserMessageResponseBeanListBean> messages = new ArrayList<>();

    public MessageAdapter(Context context) {
        this.context = context;
    }

    @Override
    public void onBindViewHolder(@NonNull @NotNull MessageViewHolder holder, int position) {
        String message = messages.get(position).getMessage();
        holder.messageView.setText(message);
        // onClick receives only the view, so the position travels in its tag.
        holder.layoutView.setTag(position);
        holder.layoutView.setOnClickListener(this::onClick);
    }

    @NonNull
    @NotNull
    @Override
    public MessageViewHolder onCreateViewHolder(@NonNull @NotNull ViewGroup parent, int viewType) {
        return new MessageViewHolder(View.inflate(context, R.layout.message_item, null));
    }

    /**
     * Copies the given list, so later changes to the caller's list reach the adapter only through
     * another call.
     */
    public void setMessages(List<MessageBean.UserMessageResponseBeanListBean> mDatas) {
        messages.clear();
        messages.addAll(mDatas);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return messages.size();
    }

    public void onClick(View v) {
        // The position comes from the last bind. setMessages rebinds every row, which keeps the
        // tags in step with the list.
        int pos = (int) v.getTag();
        String message = messages.get(pos).getMessage();
        String messageBody = messages.get(pos).getMessageBody();
        Intent intent = new Intent(context, DetailsActivity.class);
        intent.putExtra(DetailsActivity.EXTRA_MESSAGE, message);
        intent.putExtra(DetailsActivity.EXTRA_MESSAGE_BODY, messageBody);
        context.startActivity(intent);
    }

    static class MessageViewHolder extends RecyclerView.ViewHolder {
        private final View layoutView;
        private final TextView messageView;

        public MessageViewHolder(@NonNull @NotNull View itemView) {
            super(itemView);
            layoutView = itemView.findViewById(R.id.message_layout);
            messageView = itemView.findViewById(R.id.message);
        }
    }
}
