/*
 * Shows the EQ preset names as a row of fixed-width labels and tracks which one is selected. Items
 * are string resource IDs resolved at bind time. setSelectedPosition and setDarkMode change state
 * and then rebind every item, and onBindViewHolder reads that state to pick text colour, selection
 * and background. Clicks are forwarded with their position to the inherited onItemClickListener.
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
import androidx.appcompat.content.res.AppCompatResources;

import com.torbelio.R;
import com.torbelio.devices.base.BaseAdapter;
import com.torbelio.devices.holder.BaseViewHolder;

import org.jetbrains.annotations.NotNull;

/**
 * 预设Adapter
 */
public class EqNameAdapter extends BaseAdapter<Integer> {
    /**
     * Orientation supplied by the caller. It is compared with Configuration.ORIENTATION_LANDSCAPE
     * to choose which display dimension sizes the items.
     */
    private final int orientation;
    private int selectedPosition = 0;
    private boolean darkMode = false;

    public EqNameAdapter(Context context, int orientation) {
        super(context);
        this.orientation = orientation;
    }


    private void dispatchClick(int position, View v) {
        if (this.onItemClickListener != null) {
            this.onItemClickListener.onItemClick(v, position);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull @NotNull BaseViewHolder holder, int position) {
        TextView textView = holder.findViewById(R.id.params_setting_eq_name);
        // Each item is a string resource ID, not text.
        textView.setText(context.getString(items.get(position)));
        // The background is set on every bind so a recycled view picks up the current dark-mode
        // choice.
        textView.setBackground(AppCompatResources.getDrawable(context, darkMode ? R.drawable.bg_eq_default_dark : R.drawable.bg_eq_default));
        // Colour and selected state are both set in each branch so a recycled view never keeps
        // another item's highlight.
        if (selectedPosition == position) {
            textView.setTextColor(context.getColor(R.color.txt_red));
            textView.setSelected(true);
        } else {
            textView.setTextColor(context.getColor(R.color.white));
            textView.setSelected(false);
        }
        // The lambda captures the position at bind time; because every change rebinds all items,
        // it stays in step with the list.
        holder.itemView.setOnClickListener(v -> dispatchClick(position, v));
    }

    @NonNull
    @NotNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull @NotNull ViewGroup parent, int viewType) {
        // Inflated without a parent, so the root gets no layout params from XML and they are built
        // here; -2 is WRAP_CONTENT.
        View view = LayoutInflater.from(context).inflate(R.layout.item_params_setting_default, null);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-2, -2);
        int width = context.getResources().getDisplayMetrics().widthPixels;
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            width = context.getResources().getDisplayMetrics().heightPixels;
        }
        // Six labels span the chosen dimension: 1080 px gives 180 px each.
        layoutParams.width = width / 6;
        view.setLayoutParams(layoutParams);
        return new BaseViewHolder(view);
    }

    public void setSelectedPosition(int position) {
        this.selectedPosition = position;
        // Redraws every item, since the previously selected index is not kept and its colour must
        // be reset too.
        notifyDataSetChanged();
    }

    public void setDarkMode(boolean darkMode) {
        this.darkMode = darkMode;
        notifyDataSetChanged();
    }
}
