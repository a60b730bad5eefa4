/*
 * Binds the select_dialog_layout tree: a title bar and title label, a recycler view, a divider
 * view, a layout container and three text views. bind walks eight IDs in order and stops at the
 * first one that is absent. A complete walk passes all eight views, with the root cast to
 * PercentLinearLayout, to the private constructor. Both inflate overloads funnel into bind.
 */
package com.torbelio.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.torbelio.R;
import com.torbelio.widgets.percent.PercentLinearLayout;

/**
 * A view binding class for the layout resource {@code R.layout.select_dialog_layout}.
 */
public final class SelectDialogBinding implements ViewBinding {
  /**
   * Exposed through getRoot with the concrete PercentLinearLayout type.
   */
  @NonNull
  private final PercentLinearLayout rootView;

  @NonNull
  public final TextView cancel;

  /**
   * Typed as plain View, so any view class with this ID is accepted.
   */
  @NonNull
  public final View line;

  @NonNull
  public final TextView selectCancel;

  @NonNull
  public final TextView selectDetermine;

  @NonNull
  public final LinearLayout selectLayout;

  @NonNull
  public final RecyclerView selectRecyclerView;

  @NonNull
  public final TextView selectTitleName;

  @NonNull
  public final RelativeLayout titleLayout;

  private SelectDialogBinding(@NonNull PercentLinearLayout rootView, @NonNull TextView cancel,
      @NonNull View line, @NonNull TextView selectCancel, @NonNull TextView selectDetermine,
      @NonNull LinearLayout selectLayout, @NonNull RecyclerView selectRecyclerView,
      @NonNull TextView selectTitleName, @NonNull RelativeLayout titleLayout) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.line = line;
    this.selectCancel = selectCancel;
    this.selectDetermine = selectDetermine;
    this.selectLayout = selectLayout;
    this.selectRecyclerView = selectRecyclerView;
    this.selectTitleName = selectTitleName;
    this.titleLayout = titleLayout;
  }

  @Override
  @NonNull
  public PercentLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelectDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelectDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated without attaching, so its layout parameters come from parent while
    // addView does the attaching.
    View root = inflater.inflate(R.layout.select_dialog_layout, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectDialogBinding bind(@NonNull View rootView) {
    // Holds the ID of the current lookup; after a break it identifies the missing view.
    int id;
    // A null result from any lookup breaks here, skipping the return and reaching the throw.
    missingId: {
      id = R.id.cancel;
      TextView cancel = (TextView) rootView.findViewById(id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.line;
      // Unlike the other lookups, this one has no cast, matching the plain View field.
      View line = rootView.findViewById(id);
      if (line == null) {
        break missingId;
      }

      id = R.id.select_cancel;
      TextView selectCancel = (TextView) rootView.findViewById(id);
      if (selectCancel == null) {
        break missingId;
      }

      id = R.id.select_determine;
      TextView selectDetermine = (TextView) rootView.findViewById(id);
      if (selectDetermine == null) {
        break missingId;
      }

      id = R.id.select_layout;
      LinearLayout selectLayout = (LinearLayout) rootView.findViewById(id);
      if (selectLayout == null) {
        break missingId;
      }

      id = R.id.select_recycler_view;
      RecyclerView selectRecyclerView = (RecyclerView) rootView.findViewById(id);
      if (selectRecyclerView == null) {
        break missingId;
      }

      id = R.id.select_title_name;
      TextView selectTitleName = (TextView) rootView.findViewById(id);
      if (selectTitleName == null) {
        break missingId;
      }

      id = R.id.title_layout;
      RelativeLayout titleLayout = (RelativeLayout) rootView.findViewById(id);
      if (titleLayout == null) {
        break missingId;
      }

      // A root of any class other than PercentLinearLayout fails here with ClassCastException,
      // after all eight lookups succeed.
      return new SelectDialogBinding((PercentLinearLayout) rootView, cancel, line, selectCancel,
          selectDetermine, selectLayout, selectRecyclerView, selectTitleName, titleLayout);
    }
    // If select_determine is absent, id holds R.id.select_determine, and its resource name goes
    // into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
