/*
 * Gives typed access to the four child views of the feedback_type_item layout and to its
 * RelativeLayout root. Inflate builds the tree and calls bind, which resolves selected_bg,
 * selected_icon, type_layout and type_name in that order before building the object. The fields
 * are set once and point into that single tree.
 */
package com.torbelio.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbelio.R;

public final class FeedbackTypeItemBinding implements ViewBinding {
  /**
   * Root of the tree; bind requires rootView to be a RelativeLayout.
   */
  @NonNull
  private final RelativeLayout root;

  /**
   * Kept as a plain View because bind does no cast for it, so any view class under selected_bg is
   * accepted.
   */
  @NonNull
  public final View selectedBg;

  @NonNull
  public final ImageView selectedIcon;

  @NonNull
  public final RelativeLayout typeLayout;

  @NonNull
  public final TextView typeName;

  /**
   * Reached only from bind, after all four lookups have succeeded.
   */
  private FeedbackTypeItemBinding(@NonNull RelativeLayout rootView, @NonNull View selectedBg,
      @NonNull ImageView selectedIcon, @NonNull RelativeLayout typeLayout,
      @NonNull TextView typeName) {
    this.root = rootView;
    this.selectedBg = selectedBg;
    this.selectedIcon = selectedIcon;
    this.typeLayout = typeLayout;
    this.typeName = typeName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static FeedbackTypeItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is returned unattached and without layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FeedbackTypeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against parent but never attached here. The addView below does that on request.
    View root = inflater.inflate(R.layout.feedback_type_item, parent, false);
    if (attachToParent) {
      // parent must not be null on this path, or addView throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeedbackTypeItemBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup breaks to the throw with id still set to the failing ID. For example, a
    // missing type_name leaves id as R.id.type_name after the first three lookups succeed.
    missingId: {
      id = R.id.selected_bg;
      View selectedBg = rootView.findViewById(id);
      if (selectedBg == null) {
        break missingId;
      }

      id = R.id.selected_icon;
      ImageView selectedIcon = (ImageView) rootView.findViewById(id);
      if (selectedIcon == null) {
        break missingId;
      }

      id = R.id.type_layout;
      RelativeLayout typeLayout = (RelativeLayout) rootView.findViewById(id);
      if (typeLayout == null) {
        break missingId;
      }

      id = R.id.type_name;
      TextView typeName = (TextView) rootView.findViewById(id);
      if (typeName == null) {
        break missingId;
      }

      // rootView must be a RelativeLayout, or this cast throws ClassCastException.
      return new FeedbackTypeItemBinding((RelativeLayout) rootView, selectedBg, selectedIcon,
          typeLayout, typeName);
    }
    // Builds the message from the resource name of the ID that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
