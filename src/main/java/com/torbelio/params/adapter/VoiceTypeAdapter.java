/*
 * Lays out voice types as a segmented row of equally sized labels, with the end pieces given their
 * own side backgrounds. Items are string resource IDs, and the selected label is drawn red and
 * marked selected. setSelectedPosition refreshes only the old and new items, while setDarkMode
 * rebinds all of them. Clicks go to the inherited onItemClickListener with their position.
 */
package com.torbelio.params.adapter;

import android.content.Context;
import android.content.res.Configuration;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.torbelio.R;
import com.torbelio.devices.base.BaseAdapter;
import com.torbelio.devices.holder.BaseViewHolder;

import org.jetbrains.annotations.NotNull;

public class VoiceTypeAdapter extends BaseAdapter<Integer> {

    /**
     * The number of equal slots the row is divided into. It sets item width and need not equal the
     * item count.
     */
    private final int partCount;
    private final int orientation;
    private int selectedPosition = 0;
    private boolean darkMode = false;

    public VoiceTypeAdapter(Context context, int partCount, int orientation) {
        super(context);
        this.partCount = partCount;
        this.orientation = orientation;
    }

    @Override
    public void onBindViewHolder(@NonNull @NotNull BaseViewHolder holder, int position) {
        TextView textView = holder.findViewById(R.id.params_setting_voice_type_name);
        // The first item gets the left piece, the last the right piece, and the others the centre
        // piece. A one-item list takes the left branch because position 0 is checked first.
        if (position == 0) {
            textView.setBackgroundResource(darkMode ? R.drawable.bg_voice_type_left_dark : R.drawable.bg_voice_type_left);
        } else if (position == getItemCount() - 1) {
            textView.setBackgroundResource(darkMode ? R.drawable.bg_voice_type_right_dark : R.drawable.bg_voice_type_right);
        } else {
            textView.setBackgroundResource(darkMode ? R.drawable.bg_voice_type_center_dark : R.drawable.bg_voice_type_center);
        }
        textView.setText(context.getString(items.get(position)));
        // Colour and selected state are reset in both branches so recycled views do not keep an
        // earlier highlight.
        if (selectedPosition == position) {
            textView.setTextColor(context.getColor(R.color.txt_red));
            textView.setSelected(true);
        } else {
            textView.setTextColor(context.getColor(R.color.white));
            textView.setSelected(false);
        }
        textView.setSelected(selectedPosition == position);
        holder.itemView.setOnClickListener(v -> dispatchClick(position, v));
    }

    @NonNull
    @NotNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull @NotNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_params_setting_voice_type, null);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-2, -2);
        int width = context.getResources().getDisplayMetrics().widthPixels;
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            width = context.getResources().getDisplayMetrics().heightPixels;
        }
        float  factor = 0.92F;
        // The float product is truncated before dividing: with 1080 px and partCount 4, (int)
        // 993.6 is 993 and 993 / 4 is 248 px. A partCount of 0 throws ArithmeticException.
        layoutParams.width = (int)(factor * width) / partCount;
        view.setLayoutParams(layoutParams);
        return new BaseViewHolder(view);
    }

    public void setSelectedPosition(int position) {
        // The old index is kept so only the previously and newly selected items are rebound.
        // Selecting the current item notifies that one position twice.
        int lastPos = this.selectedPosition;
        this.selectedPosition = position;
        notifyItemChanged(lastPos);
        notifyItemChanged(this.selectedPosition);
    }

    private void dispatchClick(int position, View v) {
        if (onItemClickListener != null) {
            onItemClickListener.onItemClick(v, position);
        }
    }

    public void setDarkMode(boolean darkMode) {
        this.darkMode = darkMode;
        // Every item's background depends on the mode, so all of them are rebound.
        notifyDataSetChanged();
    }
}
