/*
 * Holds typed references to the views of the about_us layout, so callers can reach them without
 * doing their own lookups. Either inflate overload builds the view tree and passes its root to
 * bind. bind finds each required child by id and stops with an exception at the first one that is
 * absent. Otherwise it returns one object whose fields point at the found views, and getRoot gives
 * back the view that bind received.
 */
package com.torbelio.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbelio.R;
import com.torbelio.widgets.percent.PercentLinearLayout;
import com.torbelio.widgets.percent.PercentRelativeLayout;

public final class AboutUsBinding implements ViewBinding {
  /**
   * The view passed to bind, cast to PercentRelativeLayout, so the about_us root must be of that
   * class or bind fails with ClassCastException.
   */
  @NonNull
  private final PercentRelativeLayout root;

  @NonNull
  public final PercentRelativeLayout agreement;

  @NonNull
  public final TextView appName;

  @NonNull
  public final TextView appVersion;

  @NonNull
  public final FrameLayout fileManagerBack;

  @NonNull
  public final PercentRelativeLayout privacy;

  @NonNull
  public final PercentLinearLayout titleTop;

  @NonNull
  public final PercentRelativeLayout toScare;

  private AboutUsBinding(@NonNull PercentRelativeLayout rootView,
      @NonNull PercentRelativeLayout agreement, @NonNull TextView appName,
      @NonNull TextView appVersion, @NonNull FrameLayout fileManagerBack,
      @NonNull PercentRelativeLayout privacy, @NonNull PercentLinearLayout titleTop,
      @NonNull PercentRelativeLayout toScare) {
    this.root = rootView;
    this.agreement = agreement;
    this.appName = appName;
    this.appVersion = appVersion;
    this.fileManagerBack = fileManagerBack;
    this.privacy = privacy;
    this.titleTop = titleTop;
    this.toScare = toScare;
  }

  @Override
  @NonNull
  public PercentRelativeLayout getRoot() {
    return root;
  }

  /**
   * Shortcut with no parent: the root gets no layout params from a parent and is not attached
   * anywhere.
   */
  @NonNull
  public static AboutUsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AboutUsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent is passed with attachToRoot false so the root gets layout params of the parent's
    // type, while inflate still returns the root itself rather than the parent. Attaching is done
    // by addView, so parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.about_us, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AboutUsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the exception.
    int id;
    // Any break leaves this block with id naming the first view not found, checked in the order
    // agreement, app_name, app_version, file_manager_back, privacy, title_top, to_scare. If both
    // app_name and privacy are absent, the message names app_name.
    missingId: {
      id = R.id.agreement;
      PercentRelativeLayout agreement = rootView.findViewById(id);
      if (agreement == null) {
        break missingId;
      }

      id = R.id.app_name;
      TextView appName = rootView.findViewById(id);
      if (appName == null) {
        break missingId;
      }

      id = R.id.app_version;
      TextView appVersion = rootView.findViewById(id);
      if (appVersion == null) {
        break missingId;
      }

      id = R.id.file_manager_back;
      FrameLayout fileManagerBack = rootView.findViewById(id);
      if (fileManagerBack == null) {
        break missingId;
      }

      id = R.id.privacy;
      PercentRelativeLayout privacy = rootView.findViewById(id);
      if (privacy == null) {
        break missingId;
      }

      id = R.id.title_top;
      PercentLinearLayout titleTop = rootView.findViewById(id);
      if (titleTop == null) {
        break missingId;
      }

      id = R.id.to_scare;
      PercentRelativeLayout toScare = rootView.findViewById(id);
      if (toScare == null) {
        break missingId;
      }

      return new AboutUsBinding((PercentRelativeLayout) rootView, agreement, appName, appVersion,
          fileManagerBack, privacy, titleTop, toScare);
    }
    // getResourceName gives the full name in the form package:id/entry, which makes the message
    // point at the exact layout id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
