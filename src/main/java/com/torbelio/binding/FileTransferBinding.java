/*
 * Binds the file_transfer layout to a typed object holding its PercentRelativeLayout root and four
 * children: back, device_management, ftp_url and top_view. The inflate overloads produce the tree
 * and route it through bind. Bind checks each ID in turn and builds the instance only when all
 * four are present; otherwise it throws a NullPointerException naming the first absent ID.
 */
package com.torbelio.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbelio.R;
import com.torbelio.widgets.percent.PercentLinearLayout;
import com.torbelio.widgets.percent.PercentRelativeLayout;

public final class FileTransferBinding implements ViewBinding {
  /**
   * Typed as PercentRelativeLayout because bind casts the whole tree's root to that class.
   */
  @NonNull
  private final PercentRelativeLayout root;

  @NonNull
  public final FrameLayout back;

  @NonNull
  public final RelativeLayout deviceManagement;

  @NonNull
  public final TextView ftpUrl;

  @NonNull
  public final PercentLinearLayout topView;

  /**
   * Private, so every instance has passed bind's null checks.
   */
  private FileTransferBinding(@NonNull PercentRelativeLayout rootView, @NonNull FrameLayout back,
      @NonNull RelativeLayout deviceManagement, @NonNull TextView ftpUrl,
      @NonNull PercentLinearLayout topView) {
    this.root = rootView;
    this.back = back;
    this.deviceManagement = deviceManagement;
    this.ftpUrl = ftpUrl;
    this.topView = topView;
  }

  @Override
  @NonNull
  public PercentRelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static FileTransferBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the caller places getRoot() in a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FileTransferBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag is always false here, so the inflater only uses parent for layout params;
    // adding the view happens in the step below.
    View root = inflater.inflate(R.layout.file_transfer, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FileTransferBinding bind(@NonNull View rootView) {
    int id;
    // Each null result jumps past the return to the error path, carrying the last ID tried in id.
    missingId: {
      id = R.id.back;
      // A view under R.id.back that is not a FrameLayout fails this cast with ClassCastException.
      FrameLayout back = (FrameLayout) rootView.findViewById(id);
      if (back == null) {
        break missingId;
      }

      id = R.id.device_management;
      RelativeLayout deviceManagement = (RelativeLayout) rootView.findViewById(id);
      if (deviceManagement == null) {
        break missingId;
      }

      id = R.id.ftp_url;
      TextView ftpUrl = (TextView) rootView.findViewById(id);
      if (ftpUrl == null) {
        break missingId;
      }

      // Checked last, so top_view is reported only when back, device_management and ftp_url were
      // all found.
      id = R.id.top_view;
      PercentLinearLayout topView = (PercentLinearLayout) rootView.findViewById(id);
      if (topView == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a PercentRelativeLayout.
      return new FileTransferBinding((PercentRelativeLayout) rootView, back, deviceManagement,
          ftpUrl, topView);
    }
    // Converts the failing numeric ID to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
