/*
 * Builds landscape cells for the parameter list, sized from the screen height alone. Each cell is
 * a third of the screen height wide and the screen height divided by splitRatio tall. For a
 * 1080-pixel-high screen and a splitRatio of 2, that gives cells 360 pixels wide and 540 pixels
 * tall.
 */
package com.torbelio.ui.params.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.torbelio.R;
import com.torbelio.devices.holder.BaseViewHolder;
import com.torbelio.paramsetting.ParamSettingAdapter;

import org.jetbrains.annotations.NotNull;

public class LandscapeParamsFactory extends ParamSettingAdapter {

    private final float splitRatio;

    public LandscapeParamsFactory(Context context, float splitRatio) {
        super(context);
        this.splitRatio = splitRatio;
    }

    @NonNull
    @NotNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull @NotNull ViewGroup parent, int viewType) {
        View view = View.inflate(context, R.layout.item_params_setting_land, null);
        // Both starting sizes are overwritten below.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        int rh = context.getResources().getDisplayMetrics().heightPixels;
        int rw = rh / 3;
        params.height = (int) (rh / splitRatio);
        params.width = rw;
        view.setLayoutParams(params);
        BaseViewHolder baseViewHolder = new BaseViewHolder(view);
        return baseViewHolder;
    }
}
