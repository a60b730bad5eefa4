/*
 * Binds one teleprompter list row layout to typed references: delete and edit containers, an edit
 * image, an inner item layout, a plain View named line, two text views and a select image. inflate
 * builds the row from the layout resource and passes its root to bind. bind checks eight IDs in a
 * fixed order and throws with the name of the first one missing, so a returned binding always has
 * all eight fields set.
 */
package com.torbelio.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbelio.R;

public final class TeleprompterListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout delete;

  @NonNull
  public final FrameLayout edit;

  @NonNull
  public final ImageView editImage;

  @NonNull
  public final LinearLayout itemLayout;

  /**
   * Typed as a plain View, so a view of any class with this ID satisfies the lookup.
   */
  @NonNull
  public final View line;

  @NonNull
  public final TextView linesContent;

  @NonNull
  public final TextView linesName;

  @NonNull
  public final ImageView select;

  private TeleprompterListItemBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout delete, @NonNull FrameLayout edit, @NonNull ImageView editImage,
      @NonNull LinearLayout itemLayout, @NonNull View line, @NonNull TextView linesContent,
      @NonNull TextView linesName, @NonNull ImageView select) {
    this.rootView = rootView;
    this.delete = delete;
    this.edit = edit;
    this.editImage = editImage;
    this.itemLayout = itemLayout;
    this.line = line;
    this.linesContent = linesContent;
    this.linesName = linesName;
    this.select = select;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TeleprompterListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the row is created detached and layout attributes on its root element have
    // no container to resolve against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TeleprompterListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params. Attaching is a separate step, so bind always gets
    // the row's root, and a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.teleprompter_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TeleprompterListItemBinding bind(@NonNull View rootView) {
    int id;
    // Each step records the ID before searching, so a break leaves id on the first missing view.
    // With delete and edit present but edit_image absent, the message names edit_image.
    missingId: {
      id = R.id.delete;
      FrameLayout delete = rootView.findViewById(id);
      if (delete == null) {
        break missingId;
      }

      id = R.id.edit;
      FrameLayout edit = rootView.findViewById(id);
      if (edit == null) {
        break missingId;
      }

      id = R.id.edit_image;
      ImageView editImage = rootView.findViewById(id);
      if (editImage == null) {
        break missingId;
      }

      // findViewById also checks rootView itself, so this ID may sit on the root or on a
      // descendant; either one passes the check.
      id = R.id.item_layout;
      LinearLayout itemLayout = rootView.findViewById(id);
      if (itemLayout == null) {
        break missingId;
      }

      id = R.id.line;
      View line = rootView.findViewById(id);
      if (line == null) {
        break missingId;
      }

      id = R.id.lines_content;
      TextView linesContent = rootView.findViewById(id);
      if (linesContent == null) {
        break missingId;
      }

      id = R.id.lines_name;
      TextView linesName = rootView.findViewById(id);
      if (linesName == null) {
        break missingId;
      }

      id = R.id.select;
      ImageView select = rootView.findViewById(id);
      if (select == null) {
        break missingId;
      }

      // The root cast is checked only here, after all eight lookups succeed; a non-LinearLayout
      // root throws ClassCastException.
      return new TeleprompterListItemBinding((LinearLayout) rootView, delete, edit, editImage,
          itemLayout, line, linesContent, linesName, select);
    }
    // Reached only through a break. getResourceName gives the package:type/entry name of the
    // failed ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
