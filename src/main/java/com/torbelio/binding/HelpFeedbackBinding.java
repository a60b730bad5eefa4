/*
 * Binds the help and feedback layout to typed references for two PercentRelativeLayout rows, a
 * back FrameLayout and the title bar. inflate creates the tree from the layout resource and passes
 * its root to bind. bind checks four IDs in a fixed order and either builds the binding or throws
 * with the name of the first one missing.
 */
package com.torbelio.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbelio.R;
import com.torbelio.widgets.percent.PercentLinearLayout;
import com.torbelio.widgets.percent.PercentRelativeLayout;

public final class HelpFeedbackBinding implements ViewBinding {
  @NonNull
  private final PercentRelativeLayout rootView;

  @NonNull
  public final PercentRelativeLayout feedback;

  @NonNull
  public final FrameLayout fileManagerBack;

  @NonNull
  public final PercentRelativeLayout problemThroughTrain;

  @NonNull
  public final PercentLinearLayout titleTop;

  private HelpFeedbackBinding(@NonNull PercentRelativeLayout rootView,
      @NonNull PercentRelativeLayout feedback, @NonNull FrameLayout fileManagerBack,
      @NonNull PercentRelativeLayout problemThroughTrain, @NonNull PercentLinearLayout titleTop) {
    this.rootView = rootView;
    this.feedback = feedback;
    this.fileManagerBack = fileManagerBack;
    this.problemThroughTrain = problemThroughTrain;
    this.titleTop = titleTop;
  }

  @Override
  @NonNull
  public PercentRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HelpFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is created detached, and its own layout attributes have no
    // container to resolve against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HelpFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the layout params here. Adding to it happens below when
    // attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.help_feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HelpFeedbackBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this labelled block with id still holding the failed ID. The
    // code after the block therefore runs only on failure, and the return inside it runs only on
    // full success.
    missingId: {
      id = R.id.feedback;
      // findViewById searches rootView and its descendants. The result is cast to the declared
      // type, so a view with this ID but another class throws ClassCastException.
      PercentRelativeLayout feedback = rootView.findViewById(id);
      if (feedback == null) {
        break missingId;
      }

      id = R.id.file_manager_back;
      FrameLayout fileManagerBack = rootView.findViewById(id);
      if (fileManagerBack == null) {
        break missingId;
      }

      id = R.id.problem_through_train;
      PercentRelativeLayout problemThroughTrain = rootView.findViewById(id);
      if (problemThroughTrain == null) {
        break missingId;
      }

      id = R.id.title_top;
      PercentLinearLayout titleTop = rootView.findViewById(id);
      if (titleTop == null) {
        break missingId;
      }

      // The root cast is checked only here, so a root that is not a PercentRelativeLayout throws
      // ClassCastException after all four lookups have succeeded.
      return new HelpFeedbackBinding((PercentRelativeLayout) rootView, feedback, fileManagerBack,
          problemThroughTrain, titleTop);
    }
    // getResourceName gives the package:type/entry form of whichever ID failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
