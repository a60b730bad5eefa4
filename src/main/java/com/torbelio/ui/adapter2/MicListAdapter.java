/*
 * ParamSettingAdapter variant that shows each ParamSettingItem as an image. The inherited
 * selectedPosition is marked with a bottom divider and with the image's selected state. Clicks on
 * other rows are forwarded to onItemClickListener, and the selection is not changed here.
 */
package com.torbelio.ui.adapter2;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.torbelio.R;
import com.torbelio.devices.holder.BaseViewHolder;
import com.torbelio.paramsetting.ParamSettingAdapter;
import com.torbelio.paramsetting.ParamSettingItem;

public class MicListAdapter extends ParamSettingAdapter {

  public MicListAdapter(Context context) {
    super(context);
  }

  private void onItemClick(int position, BaseViewHolder holder, View v) {
    if (onItemClickListener != null && selectedPosition != position) {
      onItemClickListener.onItemClick(holder.itemView, position);
    }
  }

  @Override
  public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
    ParamSettingItem item = items.get(position);
    ImageView imageView = (ImageView) holder.findViewById(R.id.scene_image);
    imageView.setImageResource(item.getImgResId());
    holder.findViewById(R.id.scene_bottom_divider)
        .setVisibility(selectedPosition == position ? View.VISIBLE : View.GONE);
    // setSelected lets a state-list image show its selected variant. Both this and the divider are
    // reset on every bind because holders are recycled.
    imageView.setSelected(selectedPosition == position);
    holder.itemView.setOnClickListener(v -> onItemClick(position, holder, v));
  }

  @NonNull
  @Override
  public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    View inflate = View.inflate(context, R.layout.item_scene_list, null);
    return new BaseViewHolder(inflate);
  }


}
