/*
 * Binds the layout_title layout into an object holding its RelativeLayout root and eight child
 * views: two FrameLayouts, two ImageViews, two TextViews, a plain View and a
 * PercentRelativeLayout. inflate turns the resource into a view tree, and bind resolves each child
 * once, so later code reads the fields instead of searching the tree again. A binding exists only
 * when all eight children were found.
 */
package com.torbelio.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbelio.R;
import com.torbelio.widgets.percent.PercentRelativeLayout;

public final class LayoutTitleBinding implements ViewBinding {
  /**
   * Typed as RelativeLayout, unlike the percent layouts used as roots by the other bindings here;
   * the cast in bind must match the layout's actual root.
   */
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final FrameLayout manualDownload;

  @NonNull
  public final FrameLayout titleBack;

  /**
   * Declared as plain View, so any widget class may carry the title_bottomLine id without failing
   * the lookup.
   */
  @NonNull
  public final View titleBottomLine;

  @NonNull
  public final ImageView titleImgLeft;

  @NonNull
  public final ImageView titleImgRight;

  @NonNull
  public final TextView titleTitle;

  @NonNull
  public final TextView titleTvRight;

  @NonNull
  public final PercentRelativeLayout topView;

  private LayoutTitleBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout manualDownload, @NonNull FrameLayout titleBack,
      @NonNull View titleBottomLine, @NonNull ImageView titleImgLeft,
      @NonNull ImageView titleImgRight, @NonNull TextView titleTitle,
      @NonNull TextView titleTvRight, @NonNull PercentRelativeLayout topView) {
    this.root = rootView;
    this.manualDownload = manualDownload;
    this.titleBack = titleBack;
    this.titleBottomLine = titleBottomLine;
    this.titleImgLeft = titleImgLeft;
    this.titleImgRight = titleImgRight;
    this.titleTitle = titleTitle;
    this.titleTvRight = titleTvRight;
    this.topView = topView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static LayoutTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent is passed to the inflater only for layout params. Attaching happens through addView and
   * needs a non-null parent.
   */
  @NonNull
  public static LayoutTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups follow the constructor's field order, so when several ids are absent, the first one in
   * that order is reported.
   */
  @NonNull
  public static LayoutTitleBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.manual_download;
      FrameLayout manualDownload = rootView.findViewById(id);
      if (manualDownload == null) {
        break missingId;
      }

      id = R.id.title_back;
      FrameLayout titleBack = rootView.findViewById(id);
      if (titleBack == null) {
        break missingId;
      }

      id = R.id.title_bottomLine;
      View titleBottomLine = rootView.findViewById(id);
      if (titleBottomLine == null) {
        break missingId;
      }

      id = R.id.title_img_left;
      ImageView titleImgLeft = rootView.findViewById(id);
      if (titleImgLeft == null) {
        break missingId;
      }

      id = R.id.title_img_right;
      ImageView titleImgRight = rootView.findViewById(id);
      if (titleImgRight == null) {
        break missingId;
      }

      id = R.id.title_title;
      TextView titleTitle = rootView.findViewById(id);
      if (titleTitle == null) {
        break missingId;
      }

      id = R.id.title_tv_right;
      TextView titleTvRight = rootView.findViewById(id);
      if (titleTvRight == null) {
        break missingId;
      }

      id = R.id.top_view;
      PercentRelativeLayout topView = rootView.findViewById(id);
      if (topView == null) {
        break missingId;
      }

      // The cast to RelativeLayout also accepts subclasses. A root of any other type throws
      // ClassCastException here, after every lookup has passed.
      return new LayoutTitleBinding((RelativeLayout) rootView, manualDownload, titleBack,
          titleBottomLine, titleImgLeft, titleImgRight, titleTitle, titleTvRight, topView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
