/*
 * Shows a single-choice list of feedback type names. The chosen row gets red text and a visible
 * background and icon; the other rows get the default color with both hidden. The choice is a
 * single index that starts at 0, so the first type is chosen before any tap. A click reads the
 * position from the row's tag, moves the index and refreshes only the old and new rows. Callers
 * read the choice through getSelectedPosition.
 */
package com.torbelio.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.torbelio.R;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class FeedbackTypeAdapter extends RecyclerView.Adapter<FeedbackTypeAdapter.TypeViewHolder> {
    private final Context context;
    private final List<String> items = new ArrayList<>();
    /**
     * setItems does not reset this index, so it keeps the same number when the list is replaced.
     */
    private int selectedPosition = 0;

    public FeedbackTypeAdapter(Context context, List<String> mDatas) {
        this.context = context;
        setItems(mDatas);
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    @Override
    public void onBindViewHolder(@NonNull @NotNull TypeViewHolder holder, int position) {
        holder.nameView.setText(items.get(position));
        // The tag carries the row's position to onClick, which receives only the view.
        holder.itemLayout.setTag(position);
        holder.itemLayout.setOnClickListener(this::onClick);

        // Both branches set every view that depends on the selection, so a recycled holder never
        // keeps another row's highlight.
        if (selectedPosition == position) {
            holder.nameView.setTextColor(context.getColor(R.color.txt_red));
            holder.selectedBgView.setVisibility(View.VISIBLE);
            holder.selectedIconView.setVisibility(View.VISIBLE);
        } else {
            holder.nameView.setTextColor(context.getColor(R.color.txt_all3));
            holder.selectedBgView.setVisibility(View.GONE);
            holder.selectedIconView.setVisibility(View.GONE);
        }
    }

    @NonNull
    @NotNull
    @Override
    public TypeViewHolder onCreateViewHolder(@NonNull @NotNull ViewGroup parent, int viewType) {
        return new TypeViewHolder(View.inflate(context, R.layout.feedback_type_item, null));
    }

    /**
     * Replaces all names and rebinds every row.
     */
    public void setItems(List<String> mDatas) {
        items.clear();
        items.addAll(mDatas);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void onClick(View v) {
        int currentPosition = (int) v.getTag();
        int prePosition = selectedPosition;
        selectedPosition = currentPosition;
        // The old row is refreshed to clear its highlight and the new one to draw it. Tapping the
        // row that is already chosen notifies the same row twice and changes nothing visible.
        notifyItemChanged(prePosition);
        notifyItemChanged(selectedPosition);
    }

    static class TypeViewHolder extends RecyclerView.ViewHolder {
        private final TextView nameView;
        private final View itemLayout;
        private final View selectedBgView;
        private final View selectedIconView;

        public TypeViewHolder(@NonNull @NotNull View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.type_name);
            itemLayout = itemView.findViewById(R.id.type_layout);
            selectedBgView = itemView.findViewById(R.id.selected_bg);
            selectedIconView = itemView.findViewById(R.id.selected_icon);
        }
    }
}
