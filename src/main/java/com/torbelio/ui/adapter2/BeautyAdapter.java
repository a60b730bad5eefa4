/*
 * RecyclerView adapter that shows a strip of FilterStyle entries and highlights one selected
 * entry. Each entry gets a label from FilterStyle.getStringRes and an icon picked by its position.
 * Clicks on an unselected entry are forwarded to the inherited onItemClickListener. The adapter
 * does not move the highlight itself, so its owner calls setSelectedFilter to update it.
 */
package com.torbelio.ui.adapter2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.torbelio.R;
import com.torbelio.camera.setting.FilterStyle;
import com.torbelio.devices.base.BaseAdapter;
import com.torbelio.devices.holder.BaseViewHolder;

public class BeautyAdapter extends BaseAdapter<FilterStyle> {

  public static final String TAG = FilterAdapter.class.getSimpleName();
  private int selectedIndex = 0;
  /**
   * Indexed directly by adapter position, so the items must follow the order of these six icons
   * and every position must stay below six.
   */
  private int[] filterIconRes = {R.mipmap.filter_original,
                                 R.mipmap.filter_m10,
                                 R.mipmap.filter_m11,
                                 R.mipmap.filter_m12,
                                 R.mipmap.filter_m13,
                                 R.mipmap.filter_m14
  };

  public BeautyAdapter(Context context) {
    super(context);
  }

  private void onSimpleFilterItemClick(int position, BaseViewHolder holder, View v) {
    if (onItemClickListener != null) {
      // A tap on the entry that is already highlighted is ignored, so the listener only sees real
      // changes.
      if (position != selectedIndex) {
        onItemClickListener.onItemClick(holder.itemView, position);
      }

    }
  }

  @Override
  public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
    TextView textView = (TextView) holder.findViewById(R.id.item_filter_list_text);
    ImageView imageView = (ImageView) holder.findViewById(R.id.item_filter_list_iv);
    View vZiti = holder.findViewById(R.id.filter_selected);
    View icSelected = holder.findViewById(R.id.ic_filter_selected);
    // Both selection views are set on every bind because holders are recycled; without the else
    // branch a reused row would keep a stale highlight.
    if (position == selectedIndex) {
      vZiti.setVisibility(View.VISIBLE);
      icSelected.setVisibility(View.VISIBLE);
    } else {
      vZiti.setVisibility(View.GONE);
      icSelected.setVisibility(View.GONE);
    }
    textView.setText(FilterStyle.getStringRes(items.get(position)));
    imageView.setBackgroundResource(filterIconRes[position]);

    holder.itemView.setOnClickListener(v -> onSimpleFilterItemClick(position, holder, v));

  }

  @Override
  public int getItemCount() {
    return items.size();
  }

  @NonNull
  @Override
  public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    // With a null parent the root's layout_* attributes are not applied, so the layout manager
    // supplies the row's params.
    View inflate = LayoutInflater.from(context).inflate(R.layout.item_filter_list, null);
    return new BaseViewHolder(inflate);
  }


  public void setSelectedFilter(int position) {
    selectedIndex = position;
    // Rebinds every row, which clears the old highlight and draws the new one.
    notifyDataSetChanged();

  }
}
