/*
 * Binds the feedback layout: two text inputs, two recycler views, a submit button, a back frame, a
 * title bar and three text views. It also exposes feedbackLayout, which is the root object itself.
 * bind looks up ten children by ID in a fixed order, stops at the first that is absent and reports
 * its resource name. Both inflate overloads end in bind, so every instance passes the same checks.
 */
package com.torbelio.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.torbelio.R;
import com.torbelio.widgets.percent.PercentLinearLayout;
import com.torbelio.widgets.percent.PercentRelativeLayout;

/**
 * A view binding class for the layout resource {@code R.layout.feedback}.
 */
public final class FeedbackBinding implements ViewBinding {
  /**
   * Returned by getRoot as a PercentRelativeLayout, so callers need no cast.
   */
  @NonNull
  private final PercentRelativeLayout rootView;

  @NonNull
  public final EditText contactNumber;

  @NonNull
  public final TextView feedbackHistory;

  /**
   * Not found by ID; bind assigns the root here, so this field and getRoot return the same object.
   */
  @NonNull
  public final PercentRelativeLayout feedbackLayout;

  @NonNull
  public final RecyclerView feedbackTypeRecyclerView;

  @NonNull
  public final FrameLayout fileManagerBack;

  @NonNull
  public final TextView imageSize;

  @NonNull
  public final RecyclerView picturesRecyclerView;

  @NonNull
  public final EditText problemSuggest;

  @NonNull
  public final Button submit;

  @NonNull
  public final PercentLinearLayout titleTop;

  @NonNull
  public final TextView wordCount;

  private FeedbackBinding(@NonNull PercentRelativeLayout rootView, @NonNull EditText contactNumber,
      @NonNull TextView feedbackHistory, @NonNull PercentRelativeLayout feedbackLayout,
      @NonNull RecyclerView feedbackTypeRecyclerView, @NonNull FrameLayout fileManagerBack,
      @NonNull TextView imageSize, @NonNull RecyclerView picturesRecyclerView,
      @NonNull EditText problemSuggest, @NonNull Button submit,
      @NonNull PercentLinearLayout titleTop, @NonNull TextView wordCount) {
    this.rootView = rootView;
    this.contactNumber = contactNumber;
    this.feedbackHistory = feedbackHistory;
    this.feedbackLayout = feedbackLayout;
    this.feedbackTypeRecyclerView = feedbackTypeRecyclerView;
    this.fileManagerBack = fileManagerBack;
    this.imageSize = imageSize;
    this.picturesRecyclerView = picturesRecyclerView;
    this.problemSuggest = problemSuggest;
    this.submit = submit;
    this.titleTop = titleTop;
    this.wordCount = wordCount;
  }

  @Override
  @NonNull
  public PercentRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FeedbackBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating against parent without attaching gives the root layout parameters suited to that
    // parent.
    View root = inflater.inflate(R.layout.feedback, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeedbackBinding bind(@NonNull View rootView) {
    // Keeps the last ID tried, so the throw below can name the view that was missing.
    int id;
    // Any failed lookup breaks to the code after this block; completing every lookup returns from
    // inside it.
    missingId: {
      id = R.id.contact_number;
      EditText contactNumber = (EditText) rootView.findViewById(id);
      if (contactNumber == null) {
        break missingId;
      }

      id = R.id.feedback_history;
      TextView feedbackHistory = (TextView) rootView.findViewById(id);
      if (feedbackHistory == null) {
        break missingId;
      }

      // The root view itself doubles as the feedback layout.
      PercentRelativeLayout feedbackLayout = (PercentRelativeLayout) rootView;

      // The root cast above throws ClassCastException for a root of the wrong class. It does so
      // before the eight lookups that follow, even if some of them would also fail.
      id = R.id.feedback_type_recyclerview;
      RecyclerView feedbackTypeRecyclerView = (RecyclerView) rootView.findViewById(id);
      if (feedbackTypeRecyclerView == null) {
        break missingId;
      }

      id = R.id.file_manager_back;
      FrameLayout fileManagerBack = (FrameLayout) rootView.findViewById(id);
      if (fileManagerBack == null) {
        break missingId;
      }

      id = R.id.image_size;
      TextView imageSize = (TextView) rootView.findViewById(id);
      if (imageSize == null) {
        break missingId;
      }

      id = R.id.pictures_recyclerview;
      RecyclerView picturesRecyclerView = (RecyclerView) rootView.findViewById(id);
      if (picturesRecyclerView == null) {
        break missingId;
      }

      id = R.id.problem_suggest;
      EditText problemSuggest = (EditText) rootView.findViewById(id);
      if (problemSuggest == null) {
        break missingId;
      }

      id = R.id.submit;
      Button submit = (Button) rootView.findViewById(id);
      if (submit == null) {
        break missingId;
      }

      id = R.id.title_top;
      PercentLinearLayout titleTop = (PercentLinearLayout) rootView.findViewById(id);
      if (titleTop == null) {
        break missingId;
      }

      id = R.id.word_count;
      TextView wordCount = (TextView) rootView.findViewById(id);
      if (wordCount == null) {
        break missingId;
      }

      // The root is cast a second time here, to the same type as feedbackLayout, so this cast
      // cannot fail once the earlier one has passed.
      return new FeedbackBinding((PercentRelativeLayout) rootView, contactNumber, feedbackHistory,
          feedbackLayout, feedbackTypeRecyclerView, fileManagerBack, imageSize, picturesRecyclerView,
          problemSuggest, submit, titleTop, wordCount);
    }
    // If only the submit button is absent, id holds R.id.submit, and its resource name is appended
    // to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
