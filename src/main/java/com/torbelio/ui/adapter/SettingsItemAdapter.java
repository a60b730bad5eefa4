/*
 * Adapter that sizes each settings item from the screen, choosing the layout by the orientation
 * fixed at construction rather than the current one; viewType is ignored.
 */
package com.torbelio.ui.adapter;

import android.content.Context;
import android.content.res.Configuration;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.torbelio.R;
import com.torbelio.paramsetting.ParamSettingAdapter;
import com.torbelio.devices.holder.BaseViewHolder;

import org.jetbrains.annotations.NotNull;

public class SettingsItemAdapter extends ParamSettingAdapter {

    private final int orientation;

    public SettingsItemAdapter(Context context, int orientation) {
        super(context);
        this.orientation = orientation;
    }

    @NonNull
    @NotNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull @NotNull ViewGroup parent, int viewType) {
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // Inflated with no parent, so the layout params are set explicitly below.
            View view = View.inflate(context, R.layout.item_params_setting_land, null);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
            int height = context.getResources().getDisplayMetrics().heightPixels;
            // Landscape items are a quarter of the screen height tall and a third of it wide; with
            // 1080 pixels of height that is 270 by 360, integer division dropping any remainder.
            params.height = height / 4;
            params.width = height / 3;
            view.setLayoutParams(params);
            return new BaseViewHolder(view);
        } else {
            View view = View.inflate(context, R.layout.item_params_setting, null);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
            int width = context.getResources().getDisplayMetrics().widthPixels;
            // Portrait items are a quarter of the screen width wide, such as 270 of 1080, and keep
            // MATCH_PARENT height.
            params.width = width / 4;
            view.setLayoutParams(params);
            return new BaseViewHolder(view);
        }
    }
}
