/*
 * Binds lines_edit_layout, whose RelativeLayout root must hold nine child views that bind resolves
 * by ID in constructor order. inflate builds the tree unattached, optionally adds it to parent,
 * then binds it; the first absent ID stops binding with a NullPointerException naming that ID.
 */
package com.torbelio.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbelio.R;
import com.torbelio.widgets.percent.PercentLinearLayout;

public final class LinesEditLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final FrameLayout back;

  @NonNull
  public final TextView importLocally;

  @NonNull
  public final EditText linesContent;

  @NonNull
  public final EditText linesName;

  @NonNull
  public final FrameLayout nameDelete;

  @NonNull
  public final ImageView question;

  @NonNull
  public final FrameLayout save;

  @NonNull
  public final TextView title;

  @NonNull
  public final PercentLinearLayout topView;

  /**
   * Field names match the parameter names here, so each argument is stored unchanged in the field
   * of the same name.
   */
  private LinesEditLayoutBinding(@NonNull RelativeLayout rootView, @NonNull FrameLayout back,
      @NonNull TextView importLocally, @NonNull EditText linesContent,
      @NonNull EditText linesName, @NonNull FrameLayout nameDelete, @NonNull ImageView question,
      @NonNull FrameLayout save, @NonNull TextView title, @NonNull PercentLinearLayout topView) {
    this.root = rootView;
    this.back = back;
    this.importLocally = importLocally;
    this.linesContent = linesContent;
    this.linesName = linesName;
    this.nameDelete = nameDelete;
    this.question = question;
    this.save = save;
    this.title = title;
    this.topView = topView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static LinesEditLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LinesEditLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.lines_edit_layout, parent, false);
    // parent must be non-null whenever attachToParent is true, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LinesEditLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in the order of the constructor parameters; the first absent ID stops the
      // search and stays in id for the error message.
      id = R.id.back;
      FrameLayout back = rootView.findViewById(id);
      if (back == null) {
        break missingId;
      }

      id = R.id.import_locally;
      TextView importLocally = rootView.findViewById(id);
      if (importLocally == null) {
        break missingId;
      }

      id = R.id.lines_content;
      EditText linesContent = rootView.findViewById(id);
      if (linesContent == null) {
        break missingId;
      }

      id = R.id.lines_name;
      EditText linesName = rootView.findViewById(id);
      if (linesName == null) {
        break missingId;
      }

      id = R.id.name_delete;
      FrameLayout nameDelete = rootView.findViewById(id);
      if (nameDelete == null) {
        break missingId;
      }

      id = R.id.question;
      ImageView question = rootView.findViewById(id);
      if (question == null) {
        break missingId;
      }

      id = R.id.save;
      FrameLayout save = rootView.findViewById(id);
      if (save == null) {
        break missingId;
      }

      // findViewById returns the first view with this ID under rootView, so with another view
      // sharing R.id.title, the one met first in the traversal is the one bound.
      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.top_view;
      PercentLinearLayout topView = rootView.findViewById(id);
      if (topView == null) {
        break missingId;
      }

      // The RelativeLayout cast happens only after all nine views were found, so a missing view is
      // reported before a wrong root type.
      return new LinesEditLayoutBinding((RelativeLayout) rootView, back, importLocally,
          linesContent, linesName, nameDelete, question, save, title, topView);
    }
    // id is the ID whose lookup returned null, turned into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
