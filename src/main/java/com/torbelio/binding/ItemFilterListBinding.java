/*
 * Binds the item_filter_list layout, presumably one row per list entry, to five typed fields.
 * inflate creates the row and passes its root to bind. bind looks up each id in turn and throws on
 * the first one it cannot find, naming it. Only a complete lookup yields a binding, so callers can
 * use every field without a null check.
 */
package com.torbelio.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.torbelio.R;
import com.torbelio.widgets.percent.PercentLinearLayout;

/**
 * The constructor is private, so bind is the single place where an instance is made.
 */
public final class ItemFilterListBinding implements ViewBinding {
  @NonNull
  private final PercentLinearLayout rootView;

  /**
   * Typed as plain View, so only View methods are available on this field without a cast.
   */
  @NonNull
  public final View filterSelected;

  @NonNull
  public final ImageView icFilterSelected;

  @NonNull
  public final ImageView itemFilterListIv;

  @NonNull
  public final TextView itemFilterListText;

  @NonNull
  public final CardView videoThumbnailCardView;

  private ItemFilterListBinding(@NonNull PercentLinearLayout rootView,
      @NonNull View filterSelected, @NonNull ImageView icFilterSelected,
      @NonNull ImageView itemFilterListIv, @NonNull TextView itemFilterListText,
      @NonNull CardView videoThumbnailCardView) {
    this.rootView = rootView;
    this.filterSelected = filterSelected;
    this.icFilterSelected = icFilterSelected;
    this.itemFilterListIv = itemFilterListIv;
    this.itemFilterListText = itemFilterListText;
    this.videoThumbnailCardView = videoThumbnailCardView;
  }

  @Override
  @NonNull
  public PercentLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFilterListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFilterListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params but is not attached by the inflater; the next step adds
    // the root only when attachToParent is true.
    View root = inflater.inflate(R.layout.item_filter_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a PercentLinearLayout, or the final cast throws after every lookup has
   * succeeded.
   */
  @NonNull
  public static ItemFilterListBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // id tracks the current lookup so that a break leaves it pointing at the first absent view.
      id = R.id.filter_selected;
      View filterSelected = rootView.findViewById(id);
      if (filterSelected == null) {
        break missingId;
      }

      id = R.id.ic_filter_selected;
      ImageView icFilterSelected = rootView.findViewById(id);
      if (icFilterSelected == null) {
        break missingId;
      }

      id = R.id.item_filter_list_iv;
      ImageView itemFilterListIv = rootView.findViewById(id);
      if (itemFilterListIv == null) {
        break missingId;
      }

      id = R.id.item_filter_list_text;
      TextView itemFilterListText = rootView.findViewById(id);
      if (itemFilterListText == null) {
        break missingId;
      }

      id = R.id.video_thumbnail_card_view;
      CardView videoThumbnailCardView = rootView.findViewById(id);
      if (videoThumbnailCardView == null) {
        break missingId;
      }

      // Reached only when all five lookups found a view.
      return new ItemFilterListBinding((PercentLinearLayout) rootView, filterSelected,
          icFilterSelected, itemFilterListIv, itemFilterListText, videoThumbnailCardView);
    }
    // Example: if only video_thumbnail_card_view is absent, the four earlier checks pass, the last
    // breaks, and the message names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
