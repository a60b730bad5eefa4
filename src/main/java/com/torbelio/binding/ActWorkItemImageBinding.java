/*
 * Wraps the act_work_item_image layout, a PercentRelativeLayout root holding one TextView and two
 * ImageViews. Both inflate overloads end in bind, which looks each child up once and throws if any
 * is absent, so a binding only exists with all three references set.
 */
package com.torbelio.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbelio.R;
import com.torbelio.widgets.percent.PercentRelativeLayout;

public final class ActWorkItemImageBinding implements ViewBinding {
  @NonNull
  private final PercentRelativeLayout rootView;

  @NonNull
  public final TextView durationText;

  @NonNull
  public final ImageView fileHeadImage;

  @NonNull
  public final ImageView fileSelectCircleBtn;

  private ActWorkItemImageBinding(@NonNull PercentRelativeLayout rootView,
      @NonNull TextView durationText, @NonNull ImageView fileHeadImage,
      @NonNull ImageView fileSelectCircleBtn) {
    this.rootView = rootView;
    this.durationText = durationText;
    this.fileHeadImage = fileHeadImage;
    this.fileSelectCircleBtn = fileSelectCircleBtn;
  }

  @Override
  @NonNull
  public PercentRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActWorkItemImageBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActWorkItemImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching lets the inflater build layout params suited
    // to that parent; attachToParent true then needs a non-null parent, since addView is called on
    // it.
    View root = inflater.inflate(R.layout.act_work_item_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActWorkItemImageBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Lookups run in a fixed order, so if both duration_text and file_head_image are absent the
    // message names duration_text.
    missingId: {
      id = R.id.duration_text;
      TextView durationText = rootView.findViewById(id);
      if (durationText == null) {
        break missingId;
      }

      id = R.id.file_head_image;
      ImageView fileHeadImage = rootView.findViewById(id);
      if (fileHeadImage == null) {
        break missingId;
      }

      id = R.id.file_select_circle_btn;
      ImageView fileSelectCircleBtn = rootView.findViewById(id);
      if (fileSelectCircleBtn == null) {
        break missingId;
      }

      // The root must itself be a PercentRelativeLayout, otherwise this cast throws
      // ClassCastException.
      return new ActWorkItemImageBinding((PercentRelativeLayout) rootView, durationText,
          fileHeadImage, fileSelectCircleBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
