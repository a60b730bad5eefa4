/*
 * Keeps references to the two required children of the select_color_item layout. The inflate
 * methods create the tree and pass its root to bind, which finds both children by id and throws on
 * the first one missing.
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

// ViewBinding for R.layout.select_color_item
public final class SelectColorItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Both children are held as plain View, and bind does no cast on them, so their classes in the
   * layout are not checked.
   */
  @NonNull
  public final View colorIcon;

  @NonNull
  public final View colorSelect;

  private SelectColorItemBinding(@NonNull RelativeLayout rootView, @NonNull View colorIcon,
      @NonNull View colorSelect) {
    this.rootView = rootView;
    this.colorIcon = colorIcon;
    this.colorSelect = colorSelect;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelectColorItemBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is not attached and gets no layout parameters from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelectColorItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the new root; a true flag then needs a non-null
    // parent for addView.
    View root = inflater.inflate(R.layout.select_color_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a RelativeLayout; that cast is made only after both lookups succeed.
   */
  @NonNull
  public static SelectColorItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.color_icon;
      View colorIcon = rootView.findViewById(id);
      if (colorIcon == null) {
        break missingId;
      }

      id = R.id.color_select;
      View colorSelect = rootView.findViewById(id);
      if (colorSelect == null) {
        break missingId;
      }

      return new SelectColorItemBinding((RelativeLayout) rootView, colorIcon, colorSelect);
    }
    // id still holds the failed lookup, so the message names color_icon or color_select.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
