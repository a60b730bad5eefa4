/*
 * Binds the teleprompter list screen layout to typed references for its add and back containers,
 * the recycler view, the top bar and the RelativeLayout viewNull. inflate creates the tree from
 * the layout resource and passes its root to bind. bind checks five IDs in order and throws with
 * the name of the first one missing. getRoot returns the root as a RelativeLayout.
 */
package com.torbelio.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.torbelio.R;
import com.torbelio.widgets.percent.PercentLinearLayout;

public final class TeleprompterListLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout add;

  @NonNull
  public final FrameLayout back;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final PercentLinearLayout topView;

  @NonNull
  public final RelativeLayout viewNull;

  private TeleprompterListLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout add, @NonNull FrameLayout back, @NonNull RecyclerView recycler,
      @NonNull PercentLinearLayout topView, @NonNull RelativeLayout viewNull) {
    this.rootView = rootView;
    this.add = add;
    this.back = back;
    this.recycler = recycler;
    this.topView = topView;
    this.viewNull = viewNull;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TeleprompterListLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is detached and its container-dependent layout attributes are not
    // resolved.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TeleprompterListLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params here. Attaching follows separately and then requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.teleprompter_list_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TeleprompterListLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first, so a break leaves id naming the failed view. For example, with
    // add and back present but recycler absent, the message names recycler, and top_view and
    // view_null are never searched.
    missingId: {
      id = R.id.add;
      FrameLayout add = rootView.findViewById(id);
      if (add == null) {
        break missingId;
      }

      id = R.id.back;
      FrameLayout back = rootView.findViewById(id);
      if (back == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = rootView.findViewById(id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.top_view;
      PercentLinearLayout topView = rootView.findViewById(id);
      if (topView == null) {
        break missingId;
      }

      id = R.id.view_null;
      RelativeLayout viewNull = rootView.findViewById(id);
      if (viewNull == null) {
        break missingId;
      }

      // The cast to RelativeLayout happens only after all five lookups succeed, so a root of
      // another type throws ClassCastException at this point.
      return new TeleprompterListLayoutBinding((RelativeLayout) rootView, add, back, recycler,
          topView, viewNull);
    }
    // getResourceName converts the failed ID into its package:type/entry name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
