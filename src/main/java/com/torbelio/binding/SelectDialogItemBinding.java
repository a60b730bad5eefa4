/*
 * Binds the text view and the top_line view of the select_dialog_item layout, whose root must be a
 * PercentLinearLayout. inflate creates the tree and passes its root to bind. bind looks up
 * select_item_text and then top_line, and returns an instance only if both are present; otherwise
 * it throws with the resource name of the first one missing.
 */
package com.torbelio.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torbelio.R;
import com.torbelio.widgets.percent.PercentLinearLayout;

public final class SelectDialogItemBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final PercentLinearLayout rootView;

  @NonNull
  public final TextView selectItemText;

  /**
   * Typed as plain View, so any view class placed under top_line is accepted without a cast
   * failure.
   */
  @NonNull
  public final View topLine;

  private SelectDialogItemBinding(@NonNull PercentLinearLayout rootView,
      @NonNull TextView selectItemText, @NonNull View topLine) {
    this.rootView = rootView;
    this.selectItemText = selectItemText;
    this.topLine = topLine;
  }

  @Override
  @NonNull
  public PercentLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelectDialogItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelectDialogItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so that root is this layout's root. When attachToParent is true, the root is
    // added to the non-null parent afterwards.
    View root = inflater.inflate(R.layout.select_dialog_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectDialogItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.select_item_text;
      TextView selectItemText = rootView.findViewById(id);
      if (selectItemText == null) {
        break missingId;
      }

      // Looked up after select_item_text, so if both ids are absent, only select_item_text appears
      // in the error.
      id = R.id.top_line;
      View topLine = rootView.findViewById(id);
      if (topLine == null) {
        break missingId;
      }

      // The root must be a PercentLinearLayout for this cast to succeed.
      return new SelectDialogItemBinding((PercentLinearLayout) rootView, selectItemText, topLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
