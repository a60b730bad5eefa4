/*
 * Binds tele_select_color_item, whose RelativeLayout root must contain one view with ID
 * color_icon. inflate and bind follow the same steps as the other bindings: inflate unattached,
 * optionally add to parent, then look up and check.
 */
package com.torbelio.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbelio.R;

public final class TeleSelectColorItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  /**
   * Kept as plain View, so any view type with ID color_icon satisfies bind.
   */
  @NonNull
  public final View colorIcon;

  private TeleSelectColorItemBinding(@NonNull RelativeLayout rootView, @NonNull View colorIcon) {
    this.root = rootView;
    this.colorIcon = colorIcon;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static TeleSelectColorItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TeleSelectColorItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.tele_select_color_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TeleSelectColorItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // With a single lookup, id always names color_icon when the exception below is thrown.
      id = R.id.color_icon;
      View colorIcon = rootView.findViewById(id);
      if (colorIcon == null) {
        break missingId;
      }

      // The cast runs after the lookup, so a missing color_icon is reported before a wrong root
      // type.
      return new TeleSelectColorItemBinding((RelativeLayout) rootView, colorIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
