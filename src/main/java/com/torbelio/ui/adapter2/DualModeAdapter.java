/*
 * RecyclerView adapter that lists mode names. Its Integer items are passed to TextView.setText,
 * which treats them as string resource ids. Each row's width is fixed when the row is created,
 * based on the orientation given to the constructor. Every click, including one on the current
 * row, goes to the inherited onItemClickListener.
 */
package com.torbelio.ui.adapter2;

import android.content.Context;
import android.content.res.Configuration;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.torbelio.R;
import com.torbelio.common.utils.DensityUtils;
import com.torbelio.devices.base.BaseAdapter;
import com.torbelio.devices.holder.BaseViewHolder;

import org.jetbrains.annotations.NotNull;

public class DualModeAdapter extends BaseAdapter<Integer> {
    private final int orientaion;

    public DualModeAdapter(Context context, int orientation) {
        super(context);
        orientaion = orientation;
    }

    private void onDualModeItemClick(int position, View view) {
        if (onItemClickListener != null) {
            onItemClickListener.onItemClick(view, position);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull @NotNull BaseViewHolder holder, int position) {
        ((TextView) holder.findViewById(R.id.dual_mode_name)).setText(items.get(position));
        // The position is captured when the row is bound, so the listener receives the index the
        // row had at bind time.
        holder.itemView.setOnClickListener(view -> onDualModeItemClick(position, view));
    }

    @NonNull
    @NotNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull @NotNull ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.item_dual_mode_name, null);
        LinearLayout.LayoutParams layoutParams =
                new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
        // Landscape rows are a fixed 65 dp wide. Otherwise the shorter screen side is split into
        // sevenths: a 1080 by 2340 display gives 1080 / 7 = 154 px per row after integer division.
        if (orientaion == Configuration.ORIENTATION_LANDSCAPE) {
            layoutParams.width = DensityUtils.dpToPx(65);
        } else {
            layoutParams.width = Math.min(context.getResources().getDisplayMetrics().widthPixels,
                    context.getResources().getDisplayMetrics().heightPixels) / 7;
        }
        inflate.setLayoutParams(layoutParams);
        return new BaseViewHolder(inflate);
    }


}
