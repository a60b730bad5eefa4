/*
 * Lists feedback history where each entry takes two rows in a row: an even row with the
 * ticket-number label and the work order id, then an odd row with the entry's content. Row parity
 * drives everything: getItemViewType picks the layout by it, and onBindViewHolder finds the entry
 * by halving the position. setHistoryItems replaces the whole list and rebinds every row. Content
 * rows get a touch listener so their text can scroll inside the list instead of the list taking
 * the drag.
 */
package com.torbelio.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.torbelio.R;
import com.torbelio.models.resp.FeedbackHistoryBean;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class FeedbackHistoryAdapter extends RecyclerView.Adapter<FeedbackHistoryAdapter.HistoryViewHolder> {
    private final Context context;
    /**
     * Entries in display order; row n shows entry n / 2, so this list holds half as many items as
     * there are rows.
     */
    private final List<FeedbackHistoryBean.QuestionResponseBeansBean> historyItems = new ArrayList<>();

    /**
     * Only the ordinals are used, as view types: WORK (0) for even rows, CONTENT (1) for odd rows.
     */
    private enum HistoryItemType {
        WORK, CONTENT
    }

    public FeedbackHistoryAdapter(Context context) {
        this.context = context;
    }

    /**
     * Scroll range is the layout height minus the padded visible height. A 500 px layout in a 220
     * px view with 10 px top and bottom padding gives 500 - 200 = 300, and scrollY 0 passes 0 <
     * 299, so true. Shorter text gives a negative range, and scrollY 0 then gives false.
     */
    private boolean canScrollText(EditText editText) {
        int scrollY = editText.getScrollY();
        int scrollRange = editText.getLayout().getHeight() - (editText.getHeight() - editText.getCompoundPaddingTop() - editText.getCompoundPaddingBottom());
        // Text that exactly fills the view cannot scroll.
        if (scrollRange == 0) return false;
        return ((scrollY > 0) || (scrollY < scrollRange - 1));
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public void onBindViewHolder(@NonNull @NotNull HistoryViewHolder holder, int position) {
        // Position / 2 picks the entry, so row 4 is entry 2's work order and row 5 is entry 2's
        // content.
        if (position % 2 == 0) {
            String workOrderNumber = context.getString(R.string.the_ticket_number_is) + historyItems.get(position / 2).getWorkOrderId();
            holder.workOrderNumberView.setText(workOrderNumber);
        } else {
            String content = historyItems.get(position / 2).getContent();
            holder.contentView.setText(content);
            // handleEditTouch casts this view to EditText, so the content layout's view with this
            // id must be one.
            holder.contentView.setOnTouchListener(this::handleEditTouch);
        }
    }

    @NonNull
    @NotNull
    @Override
    public HistoryViewHolder onCreateViewHolder(@NonNull @NotNull ViewGroup parent, int viewType) {
        if (viewType == HistoryItemType.WORK.ordinal()) {
            return new HistoryViewHolder(View.inflate(context, R.layout.history_work_item, null));
        }
        return new HistoryViewHolder(View.inflate(context, R.layout.history_content_item, null));
    }

    public boolean handleEditTouch(View v, MotionEvent event) {
        EditText textEdit = (EditText) v;
        if (canScrollText(textEdit)) {
            // While the text can scroll, the parent is told not to intercept, so a drag scrolls
            // the text rather than the list. ACTION_UP lifts the block so later gestures scroll
            // the list again.
            v.getParent().requestDisallowInterceptTouchEvent(true);
            if (event.getAction() == MotionEvent.ACTION_UP) {
                v.getParent().requestDisallowInterceptTouchEvent(false);
            }
        }
        // Returning false leaves the event to the EditText's own handling, which does the actual
        // scrolling.
        return false;
    }

    /**
     * Copies the given list into the adapter's own list and rebinds all rows.
     */
    public void setHistoryItems(List<FeedbackHistoryBean.QuestionResponseBeansBean> mDatas) {
        historyItems.clear();
        historyItems.addAll(mDatas);
        notifyDataSetChanged();
    }

    // Each history entry is shown as two rows: the work order number and its content.
    @Override
    public int getItemCount() {
        // Three entries give six rows, positions 0 to 5.
        return historyItems.size() * 2;
    }

    @Override
    public int getItemViewType(int position) {
        // Must use the same parity test as onBindViewHolder, so each row gets the layout holding
        // the view it binds.
        return (position % 2 == 0) ? HistoryItemType.WORK.ordinal() : HistoryItemType.CONTENT.ordinal();
    }

    static class HistoryViewHolder extends RecyclerView.ViewHolder {
        public TextView workOrderNumberView;
        public TextView contentView;

        public HistoryViewHolder(@NonNull @NotNull View itemView) {
            super(itemView);
            workOrderNumberView = itemView.findViewById(R.id.work_order_number);
            contentView = itemView.findViewById(R.id.content);
        }
    }
}
