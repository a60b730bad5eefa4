/*
 * Abstract list adapter for parameter setting items that shows each item's icon and name and
 * tracks one selected position, with -1 meaning none. On bind, the selected row gets the selected
 * image state and red text while every other row gets white text. While locked, every row is
 * disabled. A click on an unselected row notifies the listener first and then moves the selection,
 * which rebinds the old and new rows.
 */
package com.torbelio.paramsetting;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.torbelio.R;
import com.torbelio.devices.base.BaseAdapter;
import com.torbelio.devices.holder.BaseViewHolder;

import org.jetbrains.annotations.NotNull;

public abstract class ParamSettingAdapter extends BaseAdapter<ParamSettingItem> {
    protected int selectedPosition = -1;
    protected boolean locked = false;

    public ParamSettingAdapter(Context context) {
        super(context);
    }

    private void onItemClick(int i, BaseViewHolder baseViewHolder, View view) {
        if (this.onItemClickListener != null) {
            // Clicks on the already selected row are ignored, and with no listener set a click
            // never changes the selection.
            if (this.selectedPosition != i) {
                this.onItemClickListener.onItemClick(baseViewHolder.itemView, i);
                setSelectedPosition(i);
            }
        }
    }

    public int getSelectedPosition() {
        return this.selectedPosition;
    }

    @Override
    public void onBindViewHolder(@NonNull @NotNull BaseViewHolder holder, int position) {
        ParamSettingItem item = items.get(position);
        ImageView imageView = (ImageView) holder.findViewById(R.id.params_setting_image);
        TextView nameTextView = (TextView) holder.findViewById(R.id.params_setting_name);

        imageView.setImageResource(item.getImgResId());
        nameTextView.setText(item.getNameResId());

        // 根据选中状态设置颜色
        imageView.setSelected(selectedPosition == position);

        nameTextView.setTextColor(context.getColor(selectedPosition == position ? R.color.bg_red :   R.color.white));

        holder.itemView.setEnabled(!locked);

        // 点击事件
        holder.itemView.setOnClickListener(v -> onItemClick(position, holder, v));
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
        // Rebinds every row so each one picks up the new enabled state.
        notifyItemRangeChanged(0, this.items.size());
    }
    public void setSelectedPosition(int selectedPosition) {
        int oldSelectedPosition = this.selectedPosition;
        this.selectedPosition = selectedPosition;
        // Only the old and new rows change colour and selected state, so refreshing just these two
        // is enough.
        notifyItemChanged(oldSelectedPosition);
        notifyItemChanged(selectedPosition);
    }
}
