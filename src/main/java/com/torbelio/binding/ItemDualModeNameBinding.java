/*
 * Wraps the item_dual_mode_name layout, a PercentLinearLayout root with one TextView. The inflate
 * overloads create the tree and pass it to bind, which resolves that single child and throws if it
 * is absent.
 */
package com.torbelio.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbelio.R;
import com.torbelio.widgets.percent.PercentLinearLayout;

public final class ItemDualModeNameBinding implements ViewBinding {
  @NonNull
  private final PercentLinearLayout rootView;

  @NonNull
  public final TextView dualModeName;

  private ItemDualModeNameBinding(@NonNull PercentLinearLayout rootView,
      @NonNull TextView dualModeName) {
    this.rootView = rootView;
    this.dualModeName = dualModeName;
  }

  @Override
  @NonNull
  public PercentLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDualModeNameBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root without a parent, so no layout params are generated from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDualModeNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand below; with attachToParent true a null parent makes addView throw.
    View root = inflater.inflate(R.layout.item_dual_mode_name, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDualModeNameBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // With a single lookup, dual_mode_name is the only id that can reach the error message.
    missingId: {
      id = R.id.dual_mode_name;
      TextView dualModeName = rootView.findViewById(id);
      if (dualModeName == null) {
        break missingId;
      }

      // The root must be a PercentLinearLayout or this cast throws ClassCastException.
      return new ItemDualModeNameBinding((PercentLinearLayout) rootView, dualModeName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
