/*
 * Wraps the views of the submit_layout resource in one object with a typed, final field per view.
 * Both inflate overloads build the view tree and pass its root to bind. bind looks each required
 * child up by ID in a fixed order and constructs the binding only after every lookup succeeds;
 * otherwise it throws naming the first missing ID, so a caller never gets a partly filled binding.
 */
package com.torbelio.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbelio.R;
import com.torbelio.widgets.percent.PercentLinearLayout;
import com.torbelio.widgets.percent.PercentRelativeLayout;

public final class SubmitLayoutBinding implements ViewBinding {
  /**
   * Root of the inflated tree, exposed through getRoot as its concrete PercentRelativeLayout type
   * rather than plain View.
   */
  @NonNull
  private final PercentRelativeLayout rootView;

  @NonNull
  public final Button copyButton;

  @NonNull
  public final FrameLayout fileManagerBack;

  @NonNull
  public final Button getTicketNumber;

  @NonNull
  public final PercentLinearLayout getTicketNumberLayout;

  @NonNull
  public final TextView grayEmptyOut;

  @NonNull
  public final TextView ticketNumber;

  @NonNull
  public final PercentLinearLayout titleTop;

  private SubmitLayoutBinding(@NonNull PercentRelativeLayout rootView, @NonNull Button copyButton,
      @NonNull FrameLayout fileManagerBack, @NonNull Button getTicketNumber,
      @NonNull PercentLinearLayout getTicketNumberLayout, @NonNull TextView grayEmptyOut,
      @NonNull TextView ticketNumber, @NonNull PercentLinearLayout titleTop) {
    this.rootView = rootView;
    this.copyButton = copyButton;
    this.fileManagerBack = fileManagerBack;
    this.getTicketNumber = getTicketNumber;
    this.getTicketNumberLayout = getTicketNumberLayout;
    this.grayEmptyOut = grayEmptyOut;
    this.ticketNumber = ticketNumber;
    this.titleTop = titleTop;
  }

  @Override
  @NonNull
  public PercentRelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating with no parent and no attachment, so the root gets no layout params
   * from a container.
   */
  @NonNull
  public static SubmitLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SubmitLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToRoot false so the inflater can still derive layout params
    // from it while returning the new root itself; attachment is left to the step below.
    View root = inflater.inflate(R.layout.submit_layout, parent, false);
    // A true attachToParent needs a non-null parent, since the new root is added to it here before
    // binding.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubmitLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the ID before its lookup, so a break out of this labeled block leaves id
    // holding the first one not found.
    missingId: {
      id = R.id.copy_button;
      Button copyButton = rootView.findViewById(id);
      if (copyButton == null) {
        break missingId;
      }

      id = R.id.file_manager_back;
      FrameLayout fileManagerBack = rootView.findViewById(id);
      if (fileManagerBack == null) {
        break missingId;
      }

      id = R.id.get_ticket_number;
      Button getTicketNumber = rootView.findViewById(id);
      if (getTicketNumber == null) {
        break missingId;
      }

      id = R.id.get_ticket_number_layout;
      PercentLinearLayout getTicketNumberLayout = rootView.findViewById(id);
      if (getTicketNumberLayout == null) {
        break missingId;
      }

      id = R.id.gray_empty_out;
      TextView grayEmptyOut = rootView.findViewById(id);
      if (grayEmptyOut == null) {
        break missingId;
      }

      id = R.id.ticket_number;
      TextView ticketNumber = rootView.findViewById(id);
      if (ticketNumber == null) {
        break missingId;
      }

      id = R.id.title_top;
      PercentLinearLayout titleTop = rootView.findViewById(id);
      if (titleTop == null) {
        break missingId;
      }

      // The cast requires the root to be a PercentRelativeLayout; any other root type throws
      // ClassCastException here rather than the missing-view error.
      return new SubmitLayoutBinding((PercentRelativeLayout) rootView, copyButton, fileManagerBack,
          getTicketNumber, getTicketNumberLayout, grayEmptyOut, ticketNumber, titleTop);
    }
    // getResourceName turns the numeric ID into its full resource name, such as
    // package:id/copy_button, for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
