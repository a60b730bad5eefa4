/*
 * Binds the views of layout centered_dialog_layout, a RelativeLayout root plus twelve views of
 * mixed types, to typed final fields. The inflate overloads create the tree and delegate to bind.
 * bind checks the twelve IDs in a fixed order and returns a fully populated instance only when all
 * exist, and a single absent ID aborts binding with a NullPointerException naming it. No field is
 * optional, so the layout must contain each of these IDs for bind to succeed.
 */
package com.torbelio.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torbelio.R;

public final class CenteredDialogLayoutBinding implements androidx.viewbinding.ViewBinding {
  /**
   * The private root is the same view passed to bind, after a RelativeLayout cast, and is what
   * getRoot returns.
   */
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final TextView bottomButtonView;

  @NonNull
  public final RelativeLayout bottomTwoButtonView;

  @NonNull
  public final TextView cancel;

  @NonNull
  public final Button copyOrderNumber;

  @NonNull
  public final FrameLayout deleteButton;

  @NonNull
  public final TextView determine;

  @NonNull
  public final RelativeLayout feedbackDialogTitle;

  @NonNull
  public final TextView message;

  @NonNull
  public final LinearLayout renameLayout;

  @NonNull
  public final EditText textName;

  @NonNull
  public final TextView titleName;

  @NonNull
  public final TextView workOrderNumber;

  private CenteredDialogLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView bottomButtonView, @NonNull RelativeLayout bottomTwoButtonView,
      @NonNull TextView cancel, @NonNull Button copyOrderNumber,
      @NonNull FrameLayout deleteButton, @NonNull TextView determine,
      @NonNull RelativeLayout feedbackDialogTitle, @NonNull TextView message,
      @NonNull LinearLayout renameLayout, @NonNull EditText textName,
      @NonNull TextView titleName, @NonNull TextView workOrderNumber) {
    this.root = rootView;
    this.bottomButtonView = bottomButtonView;
    this.bottomTwoButtonView = bottomTwoButtonView;
    this.cancel = cancel;
    this.copyOrderNumber = copyOrderNumber;
    this.deleteButton = deleteButton;
    this.determine = determine;
    this.feedbackDialogTitle = feedbackDialogTitle;
    this.message = message;
    this.renameLayout = renameLayout;
    this.textName = textName;
    this.titleName = titleName;
    this.workOrderNumber = workOrderNumber;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static CenteredDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the root gets no parent-derived layout
    // params and the caller places it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CenteredDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater returns the layout root itself rather
    // than the parent. When attachToParent is true the root is added explicitly, and parent must
    // then be non-null.
    View root = inflater.inflate(R.layout.centered_dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CenteredDialogLayoutBinding bind(@NonNull View rootView) {
    // Holds the ID being looked up. It is declared outside the labelled block so the code after
    // the block can still read the ID whose lookup failed.
    int id;
    missingId: {
      id = R.id.bottom_button_view;
      // findViewById searches rootView and its descendants, and its generic result is cast by
      // assignment. An ID bound to a view of another type therefore throws ClassCastException
      // rather than returning null.
      TextView bottomButtonView = rootView.findViewById(id);
      if (bottomButtonView == null) {
        break missingId;
      }

      id = R.id.bottom_two_button_view;
      RelativeLayout bottomTwoButtonView = rootView.findViewById(id);
      if (bottomTwoButtonView == null) {
        break missingId;
      }

      id = R.id.cancel;
      TextView cancel = rootView.findViewById(id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.copy_order_number;
      Button copyOrderNumber = rootView.findViewById(id);
      if (copyOrderNumber == null) {
        break missingId;
      }

      id = R.id.delete_button;
      FrameLayout deleteButton = rootView.findViewById(id);
      if (deleteButton == null) {
        break missingId;
      }

      id = R.id.determine;
      TextView determine = rootView.findViewById(id);
      if (determine == null) {
        break missingId;
      }

      id = R.id.feedback_dialog_title;
      RelativeLayout feedbackDialogTitle = rootView.findViewById(id);
      if (feedbackDialogTitle == null) {
        break missingId;
      }

      id = R.id.message;
      TextView message = rootView.findViewById(id);
      if (message == null) {
        break missingId;
      }

      id = R.id.rename_layout;
      LinearLayout renameLayout = rootView.findViewById(id);
      if (renameLayout == null) {
        break missingId;
      }

      id = R.id.text_name;
      EditText textName = rootView.findViewById(id);
      if (textName == null) {
        break missingId;
      }

      id = R.id.title_name;
      TextView titleName = rootView.findViewById(id);
      if (titleName == null) {
        break missingId;
      }

      id = R.id.work_order_number;
      TextView workOrderNumber = rootView.findViewById(id);
      if (workOrderNumber == null) {
        break missingId;
      }

      // Reached only after all twelve lookups return non-null. The root cast throws
      // ClassCastException if the layout's top-level view is not a RelativeLayout.
      return new CenteredDialogLayoutBinding((RelativeLayout) rootView, bottomButtonView,
          bottomTwoButtonView, cancel, copyOrderNumber, deleteButton, determine,
          feedbackDialogTitle, message, renameLayout, textName, titleName, workOrderNumber);
    }
    // Converts the ID to its resource name for the message, so a missing view is reported by name,
    // for example "com.torbelio:id/cancel".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
