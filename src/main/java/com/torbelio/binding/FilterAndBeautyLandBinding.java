/*
 * Binds the landscape filter-and-beauty layout to typed view references. inflate builds the view
 * tree from the layout resource and hands its root to bind. bind looks up the list, the vertical
 * seek bar and the text view by ID, and fails fast if any of them is absent. The root is stored
 * twice, as the private root and as the public filterAndBeautyLayout field, so the two always
 * refer to one object.
 */
package com.torbelio.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.torbelio.R;
import com.torbelio.widgets.percent.PercentLinearLayout;
import com.torbelio.widgets.seekbar.VerticalSeekBar;

public final class FilterAndBeautyLandBinding implements ViewBinding {
  @NonNull
  private final PercentLinearLayout rootView;

  @NonNull
  public final PercentLinearLayout filterAndBeautyLayout;

  @NonNull
  public final RecyclerView filterList;

  @NonNull
  public final VerticalSeekBar sbBeautyBuffing;

  @NonNull
  public final TextView tvBeautyBuffing;

  private FilterAndBeautyLandBinding(@NonNull PercentLinearLayout rootView,
      @NonNull PercentLinearLayout filterAndBeautyLayout, @NonNull RecyclerView filterList,
      @NonNull VerticalSeekBar sbBeautyBuffing, @NonNull TextView tvBeautyBuffing) {
    this.rootView = rootView;
    this.filterAndBeautyLayout = filterAndBeautyLayout;
    this.filterList = filterList;
    this.sbBeautyBuffing = sbBeautyBuffing;
    this.tvBeautyBuffing = tvBeautyBuffing;
  }

  @Override
  @NonNull
  public PercentLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FilterAndBeautyLandBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so layout attributes declared on the root element have no container
    // to resolve against, and the returned root is detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FilterAndBeautyLandBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params suited to it. Attaching is
    // done separately below, so bind always receives the layout's own root rather than the parent.
    // A true attachToParent therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_filter_and_beauty_land, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FilterAndBeautyLandBinding bind(@NonNull View rootView) {
    // This cast runs before any lookup, so a root of another type throws ClassCastException rather
    // than the missing-ID error.
    PercentLinearLayout filterAndBeautyLayout = (PercentLinearLayout) rootView;
    int id;
    // Each lookup sets id first, so a break leaves id naming the first view not found. For
    // example, with filter_list present and sb_beauty_buffing absent, the message names
    // sb_beauty_buffing and tv_beauty_buffing is never searched.
    missingId: {
      id = R.id.filter_list;
      RecyclerView filterList = rootView.findViewById(id);
      if (filterList == null) {
        break missingId;
      }

      id = R.id.sb_beauty_buffing;
      VerticalSeekBar sbBeautyBuffing = rootView.findViewById(id);
      if (sbBeautyBuffing == null) {
        break missingId;
      }

      id = R.id.tv_beauty_buffing;
      TextView tvBeautyBuffing = rootView.findViewById(id);
      if (tvBeautyBuffing == null) {
        break missingId;
      }

      return new FilterAndBeautyLandBinding((PercentLinearLayout) rootView,
          filterAndBeautyLayout, filterList, sbBeautyBuffing, tvBeautyBuffing);
    }
    // getResourceName turns the numeric id into its package:type/entry name so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
