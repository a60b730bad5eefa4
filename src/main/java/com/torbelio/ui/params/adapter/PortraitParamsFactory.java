/*
 * Builds portrait cells for the parameter list whose width is the screen width divided by
 * splitRatio.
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

public class PortraitParamsFactory extends ParamSettingAdapter {

    private final float splitRatio;

    public PortraitParamsFactory(Context context, float splitRatio) {
        super(context);
        this.splitRatio = splitRatio;
    }

    @NonNull
    @NotNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull @NotNull ViewGroup parent, int viewType) {
        View view = View.inflate(context, R.layout.item_params_setting, null);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        int rw = context.getResources().getDisplayMetrics().widthPixels;
        // Only the width is set, so the height stays MATCH_PARENT. With a 1080-pixel-wide screen
        // and a splitRatio of 4, each cell is 270 pixels wide, and the cast drops any fraction.
        params.width = (int) (rw / splitRatio);
        view.setLayoutParams(params);
        BaseViewHolder baseViewHolder = new BaseViewHolder(view);
        return baseViewHolder;
    }

}
