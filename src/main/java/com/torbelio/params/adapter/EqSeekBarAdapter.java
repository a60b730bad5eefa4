/*
 * Shows one vertical slider per EQ band and reports changes back with the band's adapter position.
 * Position 0 is a hidden spacer, so item n shows band name n-1 from R.array.eq_band. Stored band
 * values are offset by 12 to become slider progress. The enabled flag from setEnable is applied on
 * the next bind.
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
import com.torbelio.widgets.seekbar.VerticalSeekBar;

import org.jetbrains.annotations.NotNull;

/**
 * EQ Adapter
 */
public class EqSeekBarAdapter extends BaseAdapter<Integer> {
    private OnSeekBarChangedListener listener;
    /**
     * Read only during bind. setEnable does not rebind, so the list must be refreshed before the
     * change shows.
     */
    private boolean enabled = true;
    private final int orientation;

    public EqSeekBarAdapter(Context context, int orientation) {
        super(context);
        this.orientation = orientation;
    }


    private void dispatchSeekBarChange(int position, View view, int progress, boolean isDrag) {
        if (listener != null) {
            // Progress is in slider units, the same scale that bind sets with the +12 offset.
            listener.onSeekBarChanged(view, progress, isDrag, position);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull @NotNull BaseViewHolder holder, int position) {
        if (position == 0) {
            // Position 0 keeps its slot but is invisible, so its width still counts as one of the
            // seven.
            holder.itemView.setVisibility(View.INVISIBLE);
        } else {
            holder.itemView.setVisibility(View.VISIBLE);
            VerticalSeekBar eqSeekBar = holder.findViewById(R.id.item_eq_setting_seekbar);
            // A band value of -12 maps to progress 0, 0 maps to 12, and +12 maps to 24.
            eqSeekBar.setProgress(items.get(position) + 12);
            // The position captured here is what the listener receives, so it includes the spacer
            // offset.
            eqSeekBar.setOnVerticalSeekBarChangeEndListener((view, progress, isDrag) -> dispatchSeekBarChange(position, view, progress, isDrag));
            eqSeekBar.setEnabled(enabled);
            // Disabled sliders are also dimmed to 40% opacity.
            eqSeekBar.setAlpha(enabled ? 1.0F : 0.4F);
            TextView tvBandName = holder.findViewById(R.id.item_eq_setting_band_name);
            // Shifted by one because position 0 is the spacer: position 3 shows the name at index
            // 2.
            tvBandName.setText(context.getResources().getTextArray(R.array.eq_band)[position - 1]);
        }
    }

    @NonNull
    @NotNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull @NotNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_params_setting_eq, null);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-2, -2);
        int width = context.getResources().getDisplayMetrics().widthPixels;
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            width = context.getResources().getDisplayMetrics().heightPixels;
        }
        // Seven slots span the dimension: 1080 px gives 154 px each after integer division.
        layoutParams.width = width / 7;
        view.setLayoutParams(layoutParams);
        return new BaseViewHolder(view);
    }

    public void setOnSeekBarChangedListener(OnSeekBarChangedListener listener) {
        this.listener = listener;
    }

    public void setEnable(boolean isEnable) {
        this.enabled = isEnable;
    }

    public interface OnSeekBarChangedListener {
        void onSeekBarChanged(View view, int progress, boolean isDrag, int position);
    }
}
