/*
 * Binds the item_camera_type layout. inflate builds the tree, and bind looks up its one required
 * text view, camera_type_name. bind then returns a holder for that view and the ConstraintLayout
 * root, or throws NullPointerException naming the id if the view is absent.
 */
package com.torbelio.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.torbelio.R;

public final class CameraTypeItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final TextView cameraTypeName;

  private CameraTypeItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView camera_type_name) {
    this.root = rootView;
    this.cameraTypeName = camera_type_name;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static CameraTypeItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CameraTypeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching gives the root layout params from the parent
    // and keeps the root as the return value. addView attaches it only when asked.
    View root = inflater.inflate(R.layout.item_camera_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CameraTypeItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.camera_type_name;
      TextView camera_type_name = rootView.findViewById(id);
      if (camera_type_name == null) {
        break missingId;
      }

      // Reached only when camera_type_name was found. The cast needs the layout root to be a
      // ConstraintLayout, or it throws ClassCastException.
      return new CameraTypeItemBinding((ConstraintLayout) rootView, camera_type_name);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
