/*
 * Wraps a view inflated from layout_tab_item_sing_mic, whose root is a ConstraintLayout, exposing
 * nothing but that root. inflate builds the tree and bind wraps it.
 */
package com.torbelio.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.torbelio.R;

/**
 * A view binding class for the layout resource {@code R.layout.layout_tab_item_sing_mic}.
 */
public final class TabLayoutSingMicItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private TabLayoutSingMicItemBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TabLayoutSingMicItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TabLayoutSingMicItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout parameters come from parent; addView attaches only on request and needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.layout_tab_item_sing_mic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabLayoutSingMicItemBinding bind(@NonNull View rootView) {
    // No child lookups run here. This check is the only thing that rejects a null root, because
    // casting null would otherwise succeed and store null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Any non-null root that is not a ConstraintLayout fails this cast with ClassCastException.
    return new TabLayoutSingMicItemBinding((ConstraintLayout) rootView);
  }
}
