/*
 * ParamSettingAdapter variant that changes only how rows are created: it inflates the landscape
 * parameter item and sizes every row from the screen height. Binding and clicks are left to the
 * parent class.
 */
package com.torbelio.ui.adapter2;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.torbelio.R;
import com.torbelio.devices.holder.BaseViewHolder;
import com.torbelio.paramsetting.ParamSettingAdapter;

public class EffectListAdapter extends ParamSettingAdapter {

  public EffectListAdapter(Context context) {
    super(context);
  }

  @NonNull
  @Override
  public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    View inflate = View.inflate(context, R.layout.item_params_setting_land, null);
    LinearLayout.LayoutParams layoutParams =
        new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.MATCH_PARENT);
    // Despite the name, this is just the screen height: at 1080 px a row is 1080 / 4.5 = 240 px
    // tall and 1080 / 3 = 360 px wide.
    int minSize = context.getResources().getDisplayMetrics().heightPixels;
    layoutParams.height = (int) (minSize / 4.5);
    layoutParams.width = minSize / 3;
    inflate.setLayoutParams(layoutParams);
    return new BaseViewHolder(inflate);
  }


}
