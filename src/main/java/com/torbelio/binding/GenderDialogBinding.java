/*
 * Binds the cancel text view and the WheelView of the dialog_mine_user_info_modify_user_gender
 * layout, whose root must be a LinearLayoutCompat. inflate builds the tree and defers to bind.
 * bind finds view_cancel and then view_wv_select_gender, and returns an instance only if both
 * exist; otherwise it throws, naming the missing id.
 */
package com.torbelio.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.contrarywind.view.WheelView;
import com.torbelio.R;

public final class GenderDialogBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatTextView viewCancel;

  @NonNull
  public final WheelView viewWvSelectGender;

  private GenderDialogBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatTextView viewCancel, @NonNull WheelView viewWvSelectGender) {
    this.rootView = rootView;
    this.viewCancel = viewCancel;
    this.viewWvSelectGender = viewWvSelectGender;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static GenderDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GenderDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root itself; if attachToParent is
    // true, parent must be non-null for the addView call that follows.
    View root = inflater.inflate(R.layout.dialog_mine_user_info_modify_user_gender, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GenderDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.view_cancel;
      AppCompatTextView viewCancel = rootView.findViewById(id);
      if (viewCancel == null) {
        break missingId;
      }

      // Checked after view_cancel, so when both are missing, the error names view_cancel.
      id = R.id.view_wv_select_gender;
      WheelView viewWvSelectGender = rootView.findViewById(id);
      if (viewWvSelectGender == null) {
        break missingId;
      }

      // Casting the root requires a LinearLayoutCompat at the top of the tree; any other root type
      // throws ClassCastException.
      return new GenderDialogBinding((LinearLayoutCompat) rootView, viewCancel, viewWvSelectGender);
    }
    // id still holds whichever lookup failed, and its resource name goes into the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
