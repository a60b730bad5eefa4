/*
 * Binds the item_pic_name_function_row layout: a LinearLayout root holding a LinearLayoutCompat
 * row, an ImageView icon and two AppCompatTextView labels. The inflate overloads inflate and pass
 * the tree to bind. Bind looks up the four IDs in order and hands them to the private constructor,
 * or throws a NullPointerException naming the first missing one. Public field names are shorter
 * than the IDs they come from.
 */
package com.torbelio.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.torbelio.R;

public final class PicNameFunctionRowItemBinding implements ViewBinding {
  /**
   * Root of the tree; bind casts rootView to LinearLayout.
   */
  @NonNull
  private final LinearLayout root;

  /**
   * Filled from pic_name_function_row_item. This field, icon, name and next each drop the
   * pic_name_function_row_item prefix of their ID, so search by the full ID when editing the
   * layout.
   */
  @NonNull
  public final LinearLayoutCompat rowItem;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final AppCompatTextView name;

  @NonNull
  public final AppCompatTextView next;

  /**
   * The parameter names follow the IDs, and each is stored under the shorter field name.
   */
  private PicNameFunctionRowItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayoutCompat picNameFunctionRowItem, @NonNull ImageView picNameFunctionRowItemIcon,
      @NonNull AppCompatTextView picNameFunctionRowItemName,
      @NonNull AppCompatTextView picNameFunctionRowItemNext) {
    this.root = rootView;
    this.rowItem = picNameFunctionRowItem;
    this.icon = picNameFunctionRowItemIcon;
    this.name = picNameFunctionRowItemName;
    this.next = picNameFunctionRowItemNext;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static PicNameFunctionRowItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent, so the root is unattached and has no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PicNameFunctionRowItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout resource is item_pic_name_function_row, whose word order differs from the class
    // name.
    View root = inflater.inflate(R.layout.item_pic_name_function_row, parent, false);
    if (attachToParent) {
      // Attaching needs a non-null parent; otherwise addView throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PicNameFunctionRowItemBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the lookup in progress, so a break reports exactly the ID that came back
    // null.
    missingId: {
      id = R.id.pic_name_function_row_item;
      // The found view must be a LinearLayoutCompat, or this cast throws ClassCastException.
      LinearLayoutCompat picNameFunctionRowItem = (LinearLayoutCompat) rootView.findViewById(id);
      if (picNameFunctionRowItem == null) {
        break missingId;
      }

      id = R.id.pic_name_function_row_item_icon;
      ImageView picNameFunctionRowItemIcon = (ImageView) rootView.findViewById(id);
      if (picNameFunctionRowItemIcon == null) {
        break missingId;
      }

      id = R.id.pic_name_function_row_item_name;
      // name and next use the same AppCompatTextView cast, so a plain TextView under either ID
      // fails here.
      AppCompatTextView picNameFunctionRowItemName = (AppCompatTextView) rootView.findViewById(id);
      if (picNameFunctionRowItemName == null) {
        break missingId;
      }

      id = R.id.pic_name_function_row_item_next;
      AppCompatTextView picNameFunctionRowItemNext = (AppCompatTextView) rootView.findViewById(id);
      if (picNameFunctionRowItemNext == null) {
        break missingId;
      }

      // rootView must be a LinearLayout for this cast to succeed.
      return new PicNameFunctionRowItemBinding((LinearLayout) rootView, picNameFunctionRowItem,
          picNameFunctionRowItemIcon, picNameFunctionRowItemName, picNameFunctionRowItemNext);
    }
    // Names the failing ID as package:type/entry in the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
