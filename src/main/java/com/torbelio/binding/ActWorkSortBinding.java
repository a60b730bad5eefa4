/*
 * Gives typed access to the views of the act_work_sort layout. Either inflate method builds the
 * view tree and passes its root to bind. bind looks up fourteen child views by id in a fixed order
 * and stops at the first one that is absent. Only when all fourteen are found does it call the
 * private constructor, so every public field of a returned instance holds a non-null view.
 * Otherwise it throws with the missing id's name. The instance keeps no other state, and getRoot
 * returns the same root that bind received.
 */
package com.torbelio.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.tabs.TabLayout;
import com.torbelio.R;
import com.torbelio.widgets.percent.PercentRelativeLayout;
import com.torbelio.widgets.viewPage.NoScrollViewPage;

/**
 * Instances come only from bind, since the constructor is private, and all fields are final, so a
 * binding stays tied to one view tree for its whole life.
 */
public final class ActWorkSortBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot as the ViewBinding interface requires; its type
   * matches the cast that bind applies to the root.
   */
  @NonNull
  private final PercentRelativeLayout rootView;

  @NonNull
  public final LinearLayout allSelect;

  @NonNull
  public final ImageView allSelectImage;

  @NonNull
  public final TextView allSelectText;

  @NonNull
  public final RelativeLayout bottomLayout;

  @NonNull
  public final TextView cancelBtn;

  @NonNull
  public final ImageView fileDeleteBtn;

  @NonNull
  public final ImageView fileDownloadBtn;

  @NonNull
  public final TextView fileManagementBtn;

  @NonNull
  public final FrameLayout fileManagerBack;

  @NonNull
  public final TextView fileTransferBtn;

  @NonNull
  public final TabLayout sortTabLayout;

  @NonNull
  public final NoScrollViewPage sortViewPage;

  @NonNull
  public final View topLine;

  @NonNull
  public final PercentRelativeLayout topView;

  private ActWorkSortBinding(@NonNull PercentRelativeLayout rootView, @NonNull LinearLayout allSelect,
      @NonNull ImageView allSelectImage, @NonNull TextView allSelectText,
      @NonNull RelativeLayout bottomLayout, @NonNull TextView cancelBtn,
      @NonNull ImageView fileDeleteBtn, @NonNull ImageView fileDownloadBtn,
      @NonNull TextView fileManagementBtn, @NonNull FrameLayout fileManagerBack,
      @NonNull TextView fileTransferBtn, @NonNull TabLayout sortTabLayout,
      @NonNull NoScrollViewPage sortViewPage, @NonNull View topLine,
      @NonNull PercentRelativeLayout topView) {
    this.rootView = rootView;
    this.allSelect = allSelect;
    this.allSelectImage = allSelectImage;
    this.allSelectText = allSelectText;
    this.bottomLayout = bottomLayout;
    this.cancelBtn = cancelBtn;
    this.fileDeleteBtn = fileDeleteBtn;
    this.fileDownloadBtn = fileDownloadBtn;
    this.fileManagementBtn = fileManagementBtn;
    this.fileManagerBack = fileManagerBack;
    this.fileTransferBtn = fileTransferBtn;
    this.sortTabLayout = sortTabLayout;
    this.sortViewPage = sortViewPage;
    this.topLine = topLine;
    this.topView = topView;
  }

  @Override
  @NonNull
  public PercentRelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater ignores the layout params on the layout's root, and the caller
   * must add the returned root to a container itself.
   */
  @NonNull
  public static ActWorkSortBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActWorkSortBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is always passed so that parent is used only to build layout params. With true, the
    // inflater would return the parent rather than the new root, and bind must run on the root.
    View root = inflater.inflate(R.layout.act_work_sort, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a PercentRelativeLayout, or the cast at the end throws ClassCastException
   * after all lookups have passed.
   */
  @NonNull
  public static ActWorkSortBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // id always holds the id under test, so after a break it names the first absent view in this
      // order. findViewById checks the root itself as well as every descendant.
      id = R.id.all_select;
      LinearLayout allSelect = rootView.findViewById(id);
      if (allSelect == null) {
        break missingId;
      }

      id = R.id.all_select_image;
      ImageView allSelectImage = rootView.findViewById(id);
      if (allSelectImage == null) {
        break missingId;
      }

      id = R.id.all_select_text;
      TextView allSelectText = rootView.findViewById(id);
      if (allSelectText == null) {
        break missingId;
      }

      id = R.id.bottom_layout;
      RelativeLayout bottomLayout = rootView.findViewById(id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.cancel_btn;
      TextView cancelBtn = rootView.findViewById(id);
      if (cancelBtn == null) {
        break missingId;
      }

      id = R.id.file_delete_btn;
      ImageView fileDeleteBtn = rootView.findViewById(id);
      if (fileDeleteBtn == null) {
        break missingId;
      }

      id = R.id.file_download_btn;
      ImageView fileDownloadBtn = rootView.findViewById(id);
      if (fileDownloadBtn == null) {
        break missingId;
      }

      id = R.id.file_management_btn;
      TextView fileManagementBtn = rootView.findViewById(id);
      if (fileManagementBtn == null) {
        break missingId;
      }

      id = R.id.file_manager_back;
      FrameLayout fileManagerBack = rootView.findViewById(id);
      if (fileManagerBack == null) {
        break missingId;
      }

      id = R.id.file_transfer_btn;
      TextView fileTransferBtn = rootView.findViewById(id);
      if (fileTransferBtn == null) {
        break missingId;
      }

      id = R.id.sort_tab_layout;
      TabLayout sortTabLayout = rootView.findViewById(id);
      if (sortTabLayout == null) {
        break missingId;
      }

      id = R.id.sort_view_page;
      NoScrollViewPage sortViewPage = rootView.findViewById(id);
      if (sortViewPage == null) {
        break missingId;
      }

      id = R.id.top_line;
      View topLine = rootView.findViewById(id);
      if (topLine == null) {
        break missingId;
      }

      id = R.id.top_view;
      PercentRelativeLayout topView = rootView.findViewById(id);
      if (topView == null) {
        break missingId;
      }

      // Reached only after all fourteen lookups returned non-null, so no constructor argument is
      // null.
      return new ActWorkSortBinding((PercentRelativeLayout) rootView, allSelect, allSelectImage,
          allSelectText, bottomLayout, cancelBtn, fileDeleteBtn, fileDownloadBtn,
          fileManagementBtn, fileManagerBack, fileTransferBtn, sortTabLayout, sortViewPage, topLine,
          topView);
    }
    // Example: if all_select and all_select_image are found but all_select_text is not, id is
    // R.id.all_select_text here, and the name read back has the package:id/entry form ending in
    // all_select_text.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing rather than returning a partial binding keeps the @NonNull promise on every public
    // field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
