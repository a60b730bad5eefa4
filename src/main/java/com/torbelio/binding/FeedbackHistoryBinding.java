/*
 * Binds the feedback_history layout: inflate builds the tree, and bind collects the back control,
 * history list, title bar and view_null layout into final fields alongside the root. The root is
 * exposed twice, as root through getRoot and as the feedback field, and both refer to the same
 * PercentRelativeLayout.
 */
package com.torbelio.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.torbelio.R;
import com.torbelio.widgets.percent.PercentLinearLayout;
import com.torbelio.widgets.percent.PercentRelativeLayout;

public final class FeedbackHistoryBinding implements ViewBinding {
  @NonNull
  private final PercentRelativeLayout root;

  @NonNull
  public final PercentRelativeLayout feedback;

  @NonNull
  public final FrameLayout fileManagerBack;

  @NonNull
  public final RecyclerView history;

  @NonNull
  public final PercentLinearLayout titleTop;

  @NonNull
  public final RelativeLayout viewNull;

  /**
   * Receives rootView and feedback as the same object from bind; both are stored so that getRoot
   * and the feedback field agree.
   */
  private FeedbackHistoryBinding(@NonNull PercentRelativeLayout rootView,
      @NonNull PercentRelativeLayout feedback, @NonNull FrameLayout fileManagerBack,
      @NonNull RecyclerView history, @NonNull PercentLinearLayout titleTop,
      @NonNull RelativeLayout viewNull) {
    this.root = rootView;
    this.feedback = feedback;
    this.fileManagerBack = fileManagerBack;
    this.history = history;
    this.titleTop = titleTop;
    this.viewNull = viewNull;
  }

  @Override
  @NonNull
  public PercentRelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static FeedbackHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching and adds the view afterwards only when attachToParent is true,
   * which then requires a non-null parent.
   */
  @NonNull
  public static FeedbackHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.feedback_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The first cast runs before any lookup, so a root of another type fails with ClassCastException
   * before the missing-view check. The later cast on the same object then always succeeds.
   */
  @NonNull
  public static FeedbackHistoryBinding bind(@NonNull View rootView) {
    // The root view itself is the feedback layout.
    PercentRelativeLayout feedback = (PercentRelativeLayout) rootView;

    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.file_manager_back;
      FrameLayout fileManagerBack = rootView.findViewById(id);
      if (fileManagerBack == null) {
        break missingId;
      }

      // The history field is read from the history_recyclerview id; the field name and the id
      // differ.
      id = R.id.history_recyclerview;
      RecyclerView history = rootView.findViewById(id);
      if (history == null) {
        break missingId;
      }

      id = R.id.title_top;
      PercentLinearLayout titleTop = rootView.findViewById(id);
      if (titleTop == null) {
        break missingId;
      }

      id = R.id.view_null;
      RelativeLayout viewNull = rootView.findViewById(id);
      if (viewNull == null) {
        break missingId;
      }

      return new FeedbackHistoryBinding((PercentRelativeLayout) rootView, feedback,
          fileManagerBack, history, titleTop, viewNull);
    }
    // Builds the message from the id left by the break. For example, it names R.id.title_top when
    // file_manager_back and history_recyclerview were found but title_top was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
