/*
 * Wraps layout_record_top_land, a PercentLinearLayout root with a NoScrollRecyclerView device
 * list, two ImageViews and three PercentRelativeLayout containers. It uses six of the ids
 * RecordTopContainerBinding uses but none of the start-time ones, so this layout can bind without
 * a red dot or start-time text. Both inflate overloads pass the tree to bind, which resolves the
 * children in field order and throws on the first missing one.
 */
package com.torbelio.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbelio.R;
import com.torbelio.widgets.percent.PercentLinearLayout;
import com.torbelio.widgets.percent.PercentRelativeLayout;
import com.torbelio.widgets.recyclerview.NoScrollRecyclerView;

public final class RecordTopContainerLandBinding implements ViewBinding {
  @NonNull
  private final PercentLinearLayout rootView;

  /**
   * Resolved from record_top_device_list; must be a NoScrollRecyclerView or a subclass.
   */
  @NonNull
  public final NoScrollRecyclerView recordTopDeviceList;

  @NonNull
  public final PercentRelativeLayout recordTopTextContainer;

  @NonNull
  public final ImageView recordTopTutorials;

  @NonNull
  public final ImageView recordTopUserCenter;

  /**
   * One of three PercentRelativeLayout containers, each found by its own id rather than being the
   * root.
   */
  @NonNull
  public final PercentRelativeLayout recordTopUserContainer;

  @NonNull
  public final PercentRelativeLayout recordTopViewContainer;

  private RecordTopContainerLandBinding(@NonNull PercentLinearLayout rootView,
      @NonNull NoScrollRecyclerView recordTopDeviceList,
      @NonNull PercentRelativeLayout recordTopTextContainer, @NonNull ImageView recordTopTutorials,
      @NonNull ImageView recordTopUserCenter,
      @NonNull PercentRelativeLayout recordTopUserContainer,
      @NonNull PercentRelativeLayout recordTopViewContainer) {
    this.rootView = rootView;
    this.recordTopDeviceList = recordTopDeviceList;
    this.recordTopTextContainer = recordTopTextContainer;
    this.recordTopTutorials = recordTopTutorials;
    this.recordTopUserCenter = recordTopUserCenter;
    this.recordTopUserContainer = recordTopUserContainer;
    this.recordTopViewContainer = recordTopViewContainer;
  }

  @Override
  @NonNull
  public PercentLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecordTopContainerLandBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is not attached and gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecordTopContainerLandBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from the parent while attach stays false; attachToParent true then
    // requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.layout_record_top_land, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecordTopContainerLandBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // The first lookup: if several children are missing, the message names
      // record_top_device_list when it is one of them.
      id = R.id.record_top_device_list;
      NoScrollRecyclerView recordTopDeviceList = rootView.findViewById(id);
      if (recordTopDeviceList == null) {
        break missingId;
      }

      id = R.id.record_top_text_container;
      PercentRelativeLayout recordTopTextContainer = rootView.findViewById(id);
      if (recordTopTextContainer == null) {
        break missingId;
      }

      // From here the lookups follow field order, so of two missing ids the earlier one in this
      // list is reported.
      id = R.id.record_top_tutorials;
      ImageView recordTopTutorials = rootView.findViewById(id);
      if (recordTopTutorials == null) {
        break missingId;
      }

      id = R.id.record_top_user_center;
      ImageView recordTopUserCenter = rootView.findViewById(id);
      if (recordTopUserCenter == null) {
        break missingId;
      }

      id = R.id.record_top_user_container;
      PercentRelativeLayout recordTopUserContainer = rootView.findViewById(id);
      if (recordTopUserContainer == null) {
        break missingId;
      }

      id = R.id.record_top_view_container;
      PercentRelativeLayout recordTopViewContainer = rootView.findViewById(id);
      if (recordTopViewContainer == null) {
        break missingId;
      }

      // Built only after all six lookups returned non-null; the root must be a PercentLinearLayout
      // or the cast throws ClassCastException.
      return new RecordTopContainerLandBinding((PercentLinearLayout) rootView,
          recordTopDeviceList, recordTopTextContainer, recordTopTutorials, recordTopUserCenter,
          recordTopUserContainer, recordTopViewContainer);
    }
    // Reached only through a break, so id holds the last id tried, the one that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
