/*
 * Wraps layout_record_top, a PercentLinearLayout root with nine child references: a start-time row
 * (red dot image, time text and their LinearLayout), a NoScrollRecyclerView device list, two
 * ImageViews and three PercentRelativeLayout containers. The inflate overloads produce the tree
 * and delegate to bind, which walks the ids in the alphabetical order of the fields, stops at the
 * first null and reports it. RecordTopContainerLandBinding looks up six of the same ids, without
 * the three start-time views.
 */
package com.torbelio.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbelio.R;
import com.torbelio.widgets.percent.PercentLinearLayout;
import com.torbelio.widgets.percent.PercentRelativeLayout;
import com.torbelio.widgets.recyclerview.NoScrollRecyclerView;

public final class RecordTopContainerBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which returns the PercentLinearLayout type rather
   * than plain View.
   */
  @NonNull
  private final PercentLinearLayout rootView;

  @NonNull
  public final ImageView recordStartRedDot;

  @NonNull
  public final TextView recordStartTime;

  @NonNull
  public final LinearLayout recordStartTimeContainer;

  /**
   * A NoScrollRecyclerView, a project class, not a plain RecyclerView; the view in the layout must
   * match.
   */
  @NonNull
  public final NoScrollRecyclerView recordTopDeviceList;

  @NonNull
  public final PercentRelativeLayout recordTopTextContainer;

  @NonNull
  public final ImageView recordTopTutorials;

  @NonNull
  public final ImageView recordTopUserCenter;

  @NonNull
  public final PercentRelativeLayout recordTopUserContainer;

  @NonNull
  public final PercentRelativeLayout recordTopViewContainer;

  private RecordTopContainerBinding(@NonNull PercentLinearLayout rootView,
      @NonNull ImageView recordStartRedDot, @NonNull TextView recordStartTime,
      @NonNull LinearLayout recordStartTimeContainer,
      @NonNull NoScrollRecyclerView recordTopDeviceList,
      @NonNull PercentRelativeLayout recordTopTextContainer, @NonNull ImageView recordTopTutorials,
      @NonNull ImageView recordTopUserCenter,
      @NonNull PercentRelativeLayout recordTopUserContainer,
      @NonNull PercentRelativeLayout recordTopViewContainer) {
    this.rootView = rootView;
    this.recordStartRedDot = recordStartRedDot;
    this.recordStartTime = recordStartTime;
    this.recordStartTimeContainer = recordStartTimeContainer;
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
  public static RecordTopContainerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, leaving the root detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecordTopContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from the parent while attach stays false; with attachToParent true a null
    // parent makes addView throw.
    View root = inflater.inflate(R.layout.layout_record_top, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecordTopContainerBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Checked first: if record_start_red_dot and record_top_tutorials are both absent, only
      // record_start_red_dot is reported.
      id = R.id.record_start_red_dot;
      ImageView recordStartRedDot = rootView.findViewById(id);
      if (recordStartRedDot == null) {
        break missingId;
      }

      id = R.id.record_start_time;
      TextView recordStartTime = rootView.findViewById(id);
      if (recordStartTime == null) {
        break missingId;
      }

      // The container is typed as a plain LinearLayout, unlike the Percent layouts used for the
      // other containers.
      id = R.id.record_start_time_container;
      LinearLayout recordStartTimeContainer = rootView.findViewById(id);
      if (recordStartTimeContainer == null) {
        break missingId;
      }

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

      // Reached only when all nine lookups succeeded; the root must be a PercentLinearLayout or
      // the cast throws ClassCastException.
      return new RecordTopContainerBinding((PercentLinearLayout) rootView, recordStartRedDot,
          recordStartTime, recordStartTimeContainer, recordTopDeviceList, recordTopTextContainer,
          recordTopTutorials, recordTopUserCenter, recordTopUserContainer, recordTopViewContainer);
    }
    // Turns the failing id into its package:type/entry name, so the message reads Missing required
    // view with ID: followed by that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
