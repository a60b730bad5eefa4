/*
 * Offers eight fixed colour swatches in a RecyclerView, each with an indicator that marks the
 * chosen swatch. A tap shows only the tapped swatch's indicator and reports that swatch's hex
 * string to the listener. The same tap then saves the hex string as the text colour in
 * TeleprompterPrefs. selectColor sets which swatch gets its indicator at bind.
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

import java.util.ArrayList;
import java.util.List;

public class SelectColorAdapter extends RecyclerView.Adapter<SelectColorAdapter.ColorViewHolder> {

    public static final String[] COLORS = new String[]{"#FE0FDF", "#FE5B10", "#FFBD0D", "#F1FF17", "#42FF15", "#13FFF8", "#1EA3FF", "#FFFFFF"};

    private final Context context;
    private final ColorSelectListener listener;
    /**
     * 8 equals COLORS.length, so no position matches and no indicator is shown until selectColor
     * finds a match.
     */
    private int selectedIndex = 8;
    /**
     * Indicator views in swatch-position order, collected at bind so a tap can update them all
     * without rebinding.
     */
    private final List<View> colorViews;

    public SelectColorAdapter(Context context, ColorSelectListener listener) {
        this.context = context;
        this.listener = listener;
        colorViews = new ArrayList<>();
    }

    /**
     * Makes only the tapped swatch's indicator visible, then notifies the listener before saving
     * the colour.
     */
    private void onColorTap(View view) {
        int index = (Integer) view.getTag();
        for (int i = 0; i < colorViews.size(); i++) {
            if (i == index) {
                colorViews.get(i).setVisibility(View.VISIBLE);
            } else {
                colorViews.get(i).setVisibility(View.INVISIBLE);
            }
        }
        listener.onColorSelected(COLORS[index]);
        TeleprompterPrefs.setTextColor(COLORS[index]);
        selectedIndex = index;
    }

    @Override
    public void onBindViewHolder(@NonNull ColorViewHolder holder, int position) {
        // mutate() gives this swatch its own drawable state, so colouring it leaves the other
        // swatches unchanged.
        GradientDrawable drawable = (GradientDrawable) holder.colorIcon.getBackground().mutate();
        drawable.setColor(Color.parseColor(COLORS[position]));
        holder.colorIcon.setTag(position);
        // List.add at an index needs that index to be at most the list size, so this depends on
        // positions being bound in ascending order from 0.
        if (!colorViews.contains(holder.selectIndicator)) {
            colorViews.add(position, holder.selectIndicator);
        }
        if (position == selectedIndex) {
            holder.selectIndicator.setVisibility(View.VISIBLE);
        }
        holder.colorIcon.setOnClickListener(this::onColorTap);
    }

    @NonNull
    @Override
    public ColorViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = View.inflate(context, R.layout.select_color_item, null);
        return new ColorViewHolder(view);
    }

    /**
     * Matches by exact string, so case matters. It only sets the index; indicators that are
     * already bound change at their next bind.
     */
    public void selectColor(String hexColor) {
        for (int i = 0; i < COLORS.length; i++) {
            if (COLORS[i].equals(hexColor)) {
                this.selectedIndex = i;
            }
        }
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
        private final View selectIndicator;

        public ColorViewHolder(@NonNull View itemView) {
            super(itemView);
            colorIcon = itemView.findViewById(R.id.color_icon);
            selectIndicator = itemView.findViewById(R.id.color_select);
        }
    }
}
