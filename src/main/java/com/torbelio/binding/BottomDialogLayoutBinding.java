/*
 * Wraps the views of the bottom_dialog_layout resource in one object, so callers reach each child
 * through a typed final field instead of repeated lookups. Either inflate overload builds the view
 * tree and hands it to bind. Bind resolves all ten child IDs in a fixed order and passes them,
 * with the root, to the private constructor. Bind can also be called on a tree inflated elsewhere.
 * Each instance stays tied to the one view tree it was built from, and a missing child stops
 * construction with a NullPointerException that names the ID.
 */
package com.torbelio.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbelio.R;
import com.torbelio.widgets.percent.PercentLinearLayout;

public final class BottomDialogLayoutBinding implements ViewBinding {
  /**
   * Root of the inflated tree, typed as PercentLinearLayout because bind casts the given view to
   * that class. It is reached only through getRoot.
   */
  @NonNull
  private final PercentLinearLayout root;

  @NonNull
  public final RelativeLayout bottomCancelConfirmButton;

  @NonNull
  public final RelativeLayout bottomConfirmButton;

  @NonNull
  public final TextView cancel;

  @NonNull
  public final TextView confirm;

  @NonNull
  public final TextView determine;

  @NonNull
  public final PercentLinearLayout progressLayout;

  @NonNull
  public final ProgressBar progressbar;

  @NonNull
  public final RelativeLayout titleLayout;

  @NonNull
  public final TextView titleName;

  @NonNull
  public final TextView tvProgress;

  /**
   * Private, so instances come only from bind after every view has been found non-null. It only
   * stores the references.
   */
  private BottomDialogLayoutBinding(@NonNull PercentLinearLayout rootView,
      @NonNull RelativeLayout bottomCancelConfirmButton,
      @NonNull RelativeLayout bottomConfirmButton, @NonNull TextView cancel,
      @NonNull TextView confirm, @NonNull TextView determine,
      @NonNull PercentLinearLayout progressLayout, @NonNull ProgressBar progressbar,
      @NonNull RelativeLayout titleLayout, @NonNull TextView titleName,
      @NonNull TextView tvProgress) {
    this.root = rootView;
    this.bottomCancelConfirmButton = bottomCancelConfirmButton;
    this.bottomConfirmButton = bottomConfirmButton;
    this.cancel = cancel;
    this.confirm = confirm;
    this.determine = determine;
    this.progressLayout = progressLayout;
    this.progressbar = progressbar;
    this.titleLayout = titleLayout;
    this.titleName = titleName;
    this.tvProgress = tvProgress;
  }

  @Override
  @NonNull
  public PercentLinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static BottomDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root element's layout attributes have no container to build layout
    // params from, and the view comes back unattached. The caller must add getRoot() to a
    // hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent but always false for attaching, so the inflater can build layout params suited
    // to parent while attaching is left to the step below.
    View root = inflater.inflate(R.layout.bottom_dialog_layout, parent, false);
    if (attachToParent) {
      // Precondition: parent must be non-null when attachToParent is true, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomDialogLayoutBinding bind(@NonNull View rootView) {
    // Holds the ID currently being looked up, so after a break it names the first view that was
    // not found.
    int id;
    // Any failed lookup breaks out of this labeled block to the throw below, so reaching the
    // return means every view was found.
    missingId: {
      id = R.id.bottom_cancel_confirm_button;
      // findViewById searches rootView itself and its descendants. A view found under this ID but
      // of another class fails the cast with ClassCastException, not the missing-ID error.
      RelativeLayout bottomCancelConfirmButton = (RelativeLayout) rootView.findViewById(id);
      if (bottomCancelConfirmButton == null) {
        break missingId;
      }

      id = R.id.bottom_confirm_button;
      RelativeLayout bottomConfirmButton = (RelativeLayout) rootView.findViewById(id);
      if (bottomConfirmButton == null) {
        break missingId;
      }

      // Lookups run in this fixed order. For example, if both buttons resolve but cancel does not,
      // id still equals R.id.cancel when the block exits, and the message names that ID.
      id = R.id.cancel;
      TextView cancel = (TextView) rootView.findViewById(id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.confirm;
      TextView confirm = (TextView) rootView.findViewById(id);
      if (confirm == null) {
        break missingId;
      }

      id = R.id.determine;
      TextView determine = (TextView) rootView.findViewById(id);
      if (determine == null) {
        break missingId;
      }

      id = R.id.progress_layout;
      PercentLinearLayout progressLayout = (PercentLinearLayout) rootView.findViewById(id);
      if (progressLayout == null) {
        break missingId;
      }

      id = R.id.progressbar;
      ProgressBar progressbar = (ProgressBar) rootView.findViewById(id);
      if (progressbar == null) {
        break missingId;
      }

      id = R.id.title_layout;
      RelativeLayout titleLayout = (RelativeLayout) rootView.findViewById(id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.title_name;
      TextView titleName = (TextView) rootView.findViewById(id);
      if (titleName == null) {
        break missingId;
      }

      id = R.id.tv_progress;
      TextView tvProgress = (TextView) rootView.findViewById(id);
      if (tvProgress == null) {
        break missingId;
      }

      // The root itself is cast here, so a rootView that is not a PercentLinearLayout throws
      // ClassCastException even when all ten children exist.
      return new BottomDialogLayoutBinding((PercentLinearLayout) rootView, bottomCancelConfirmButton,
          bottomConfirmButton, cancel, confirm, determine, progressLayout, progressbar, titleLayout,
          titleName, tvProgress);
    }
    // getResourceName turns the numeric ID into its full package:type/entry name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
