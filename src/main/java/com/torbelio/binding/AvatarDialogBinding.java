/*
 * Binds the three text views of the dialog_mine_user_info_modify_user_avatar layout, whose root
 * must be a LinearLayoutCompat. The inflate overloads create the tree and pass its root to bind,
 * which looks up view_cancel, view_tv_go_select_photo and view_tv_go_take_photo in that order. It
 * either returns an instance holding all three or throws with the first missing id's resource
 * name.
 */
package com.torbelio.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.torbelio.R;

/**
 * Only bind can create an instance, so the three public fields are always non-null.
 */
public final class AvatarDialogBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatTextView viewCancel;

  @NonNull
  public final AppCompatTextView viewTvGoSelectPhoto;

  @NonNull
  public final AppCompatTextView viewTvGoTakePhoto;

  private AvatarDialogBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatTextView viewCancel, @NonNull AppCompatTextView viewTvGoSelectPhoto,
      @NonNull AppCompatTextView viewTvGoTakePhoto) {
    this.rootView = rootView;
    this.viewCancel = viewCancel;
    this.viewTvGoSelectPhoto = viewTvGoSelectPhoto;
    this.viewTvGoTakePhoto = viewTvGoTakePhoto;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static AvatarDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AvatarDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps root as the layout's own root; the parent, if given, only
    // supplies layout parameters.
    View root = inflater.inflate(R.layout.dialog_mine_user_info_modify_user_avatar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The first null lookup breaks out of the block, leaving id set to that view so the message
   * below can name it.
   */
  @NonNull
  public static AvatarDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.view_cancel;
      AppCompatTextView viewCancel = rootView.findViewById(id);
      if (viewCancel == null) {
        break missingId;
      }

      id = R.id.view_tv_go_select_photo;
      AppCompatTextView viewTvGoSelectPhoto = rootView.findViewById(id);
      if (viewTvGoSelectPhoto == null) {
        break missingId;
      }

      id = R.id.view_tv_go_take_photo;
      AppCompatTextView viewTvGoTakePhoto = rootView.findViewById(id);
      if (viewTvGoTakePhoto == null) {
        break missingId;
      }

      // The root must itself be a LinearLayoutCompat, or this cast throws ClassCastException after
      // all lookups have succeeded.
      return new AvatarDialogBinding((LinearLayoutCompat) rootView, viewCancel, viewTvGoSelectPhoto,
          viewTvGoTakePhoto);
    }
    // Converts the failing id to its resource name so the exception says which view the layout
    // lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
