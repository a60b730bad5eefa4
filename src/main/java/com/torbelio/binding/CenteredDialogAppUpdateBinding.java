/*
 * Binds the views of layout centered_dialog_app_update to typed final fields, so callers reach the
 * dialog's container, close image and three text views without repeated lookups. Both inflate
 * overloads build the view tree and pass it to bind. bind looks up five required IDs in a fixed
 * order and constructs the object only when every one is found; otherwise it throws with the name
 * of the first one missing. An instance holds view references and no other state.
 */
package com.torbelio.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torbelio.R;

public final class CenteredDialogAppUpdateBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final RelativeLayout appUpdate;

  @NonNull
  public final ImageView appUpdateClose;

  @NonNull
  public final TextView appUpdateMessage;

  @NonNull
  public final TextView appVersion;

  @NonNull
  public final TextView findAppNewVersion;

  private CenteredDialogAppUpdateBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout appUpdate, @NonNull ImageView appUpdateClose,
      @NonNull TextView appUpdateMessage, @NonNull TextView appVersion,
      @NonNull TextView findAppNewVersion) {
    this.root = rootView;
    this.appUpdate = appUpdate;
    this.appUpdateClose = appUpdateClose;
    this.appUpdateMessage = appUpdateMessage;
    this.appVersion = appVersion;
    this.findAppNewVersion = findAppNewVersion;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static CenteredDialogAppUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CenteredDialogAppUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent even when not attaching lets LayoutInflater give the root layout params that
    // fit that parent, and attaching is then done by hand. With attachToParent true, parent must
    // be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.centered_dialog_app_update, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CenteredDialogAppUpdateBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.app_update;
      RelativeLayout appUpdate = rootView.findViewById(id);
      // A failed lookup leaves the labelled block with id still set to the ID not found. If
      // app_update_close were absent, id would hold R.id.app_update_close and the three later IDs
      // would never be looked up.
      if (appUpdate == null) {
        break missingId;
      }

      id = R.id.app_update_close;
      ImageView appUpdateClose = rootView.findViewById(id);
      if (appUpdateClose == null) {
        break missingId;
      }

      id = R.id.app_update_message;
      TextView appUpdateMessage = rootView.findViewById(id);
      if (appUpdateMessage == null) {
        break missingId;
      }

      id = R.id.app_version;
      TextView appVersion = rootView.findViewById(id);
      if (appVersion == null) {
        break missingId;
      }

      id = R.id.find_app_new_version;
      TextView findAppNewVersion = rootView.findViewById(id);
      if (findAppNewVersion == null) {
        break missingId;
      }

      return new CenteredDialogAppUpdateBinding((RelativeLayout) rootView, appUpdate, appUpdateClose,
          appUpdateMessage, appVersion, findAppNewVersion);
    }
    // Gives the exception a readable resource name such as "com.torbelio:id/app_version" instead of
    // a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
