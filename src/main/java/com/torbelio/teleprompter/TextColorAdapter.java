/*
 * Shows ten fixed text-colour swatches with no selection marker. A tap reports the swatch's hex
 * string to the listener, then saves it as the text colour in TeleprompterPrefs. The first and
 * last swatches get rounded-end backgrounds before being tinted.
 */
package com.torbelio.teleprompter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.torbelio.R;

public class TextColorAdapter extends RecyclerView.Adapter<TextColorAdapter.ColorViewHolder> {

    /**
     * Its length sets the item count, and the last index decides which swatch gets the
     * right-rounded background.
     */
    public static final String[] COLORS = new String[]{"#FF33E2", "#FB6028", "#FBBC38", "#EEFE46", "#6EFE44", "#66FFF7", "#43A4FD", "#356CFD", "#000000", "#FFFFFF"};

    private final Context context;
    private final ColorSelectListener listener;

    public TextColorAdapter(Context context, ColorSelectListener listener) {
        this.context = context;
        this.listener = listener;
    }

    /**
     * The index comes from the tag set at bind. The listener is notified before the colour is
     * saved.
     */
    private void onColorTap(View view) {
        int index = (Integer) view.getTag();
        listener.onColorSelected(COLORS[index]);
        TeleprompterPrefs.setTextColor(COLORS[index]);
    }

    @Override
    public void onBindViewHolder(@NonNull ColorViewHolder holder, int position) {
        // First and last swatches get rounded outer corners.
        if (position == 0) {
            holder.colorIcon.setBackgroundResource(R.drawable.tele_color_icon_left_radius);
        } else if (position == COLORS.length - 1) {
            holder.colorIcon.setBackgroundResource(R.drawable.tele_color_icon_right_radius);
        }
        // The end backgrounds are set before this step, so the tint goes onto the rounded
        // drawable. mutate() keeps the tint from reaching other swatches that share the drawable.
        GradientDrawable drawable = (GradientDrawable) holder.colorIcon.getBackground().mutate();
        drawable.setColor(Color.parseColor(COLORS[position]));
        holder.colorIcon.setTag(position);
        holder.colorIcon.setOnClickListener(this::onColorTap);
    }

    @NonNull
    @Override
    public ColorViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with no parent, so RecyclerView supplies the layout params.
        View view = View.inflate(context, R.layout.tele_select_color_item, null);
        return new ColorViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return COLORS.length;
    }

    public interface ColorSelectListener {
        void onColorSelected(String hexColor);
    }

    public static class ColorViewHolder extends RecyclerView.ViewHolder {
        private final View colorIcon;

        public ColorViewHolder(@NonNull View itemView) {
            super(itemView);
            colorIcon = itemView.findViewById(R.id.color_icon);
        }
    }
}
