/*
 * Binds the feedback submission layout to typed references: four recycler views, two text inputs,
 * three text views, a submit button, a back container, the title bar and the root itself as
 * feedbackLayout. inflate builds the tree from the layout resource and gives its root to bind.
 * bind looks up twelve IDs in order and throws with the name of the first one that is absent. The
 * root appears twice, as the private rootView behind getRoot and as the public feedbackLayout
 * field.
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

public final class NewFeedbackLayoutBinding implements ViewBinding {
  @NonNull
  private final PercentRelativeLayout rootView;

  @NonNull
  public final RecyclerView buyVersionRecyclerview;

  @NonNull
  public final EditText contactNumber;

  @NonNull
  public final RecyclerView deviceTypeRecyclerview;

  @NonNull
  public final TextView feedbackHistory;

  @NonNull
  public final PercentRelativeLayout feedbackLayout;

  @NonNull
  public final RecyclerView feedbackTypeRecyclerview;

  @NonNull
  public final FrameLayout fileManagerBack;

  @NonNull
  public final TextView imageSize;

  @NonNull
  public final RecyclerView picturesRecyclerview;

  @NonNull
  public final EditText problemSuggest;

  @NonNull
  public final Button submit;

  @NonNull
  public final PercentLinearLayout titleTop;

  @NonNull
  public final TextView wordCount;

  /**
   * Every argument is stored as given. bind passes the same root object for both rootView and
   * feedbackLayout, so the two fields are one view.
   */
  private NewFeedbackLayoutBinding(@NonNull PercentRelativeLayout rootView,
      @NonNull RecyclerView buyVersionRecyclerview, @NonNull EditText contactNumber,
      @NonNull RecyclerView deviceTypeRecyclerview, @NonNull TextView feedbackHistory,
      @NonNull PercentRelativeLayout feedbackLayout,
      @NonNull RecyclerView feedbackTypeRecyclerview, @NonNull FrameLayout fileManagerBack,
      @NonNull TextView imageSize, @NonNull RecyclerView picturesRecyclerview,
      @NonNull EditText problemSuggest, @NonNull Button submit, @NonNull PercentLinearLayout titleTop,
      @NonNull TextView wordCount) {
    this.rootView = rootView;
    this.buyVersionRecyclerview = buyVersionRecyclerview;
    this.contactNumber = contactNumber;
    this.deviceTypeRecyclerview = deviceTypeRecyclerview;
    this.feedbackHistory = feedbackHistory;
    this.feedbackLayout = feedbackLayout;
    this.feedbackTypeRecyclerview = feedbackTypeRecyclerview;
    this.fileManagerBack = fileManagerBack;
    this.imageSize = imageSize;
    this.picturesRecyclerview = picturesRecyclerview;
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
  public static NewFeedbackLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the root is detached and its container-dependent layout attributes are not
    // applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewFeedbackLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only to shape layout params. Attaching is done separately, so bind sees
    // the layout's own root.
    View root = inflater.inflate(R.layout.new_feedback_layout, parent, false);
    // attachToParent set to true requires a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewFeedbackLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Setting id before each search means a break leaves id naming the failed view. For example,
    // if image_size is missing after the first six lookups succeed, the exception names image_size
    // and the last five IDs are never searched.
    missingId: {
      id = R.id.buy_version_recyclerview;
      RecyclerView buyVersionRecyclerview = rootView.findViewById(id);
      if (buyVersionRecyclerview == null) {
        break missingId;
      }

      id = R.id.contact_number;
      EditText contactNumber = rootView.findViewById(id);
      if (contactNumber == null) {
        break missingId;
      }

      id = R.id.device_type_recyclerview;
      RecyclerView deviceTypeRecyclerview = rootView.findViewById(id);
      if (deviceTypeRecyclerview == null) {
        break missingId;
      }

      id = R.id.feedback_history;
      TextView feedbackHistory = rootView.findViewById(id);
      if (feedbackHistory == null) {
        break missingId;
      }

      // No lookup is done here: feedbackLayout is the root itself, taken by cast instead of a
      // search, so it can never be missing. A root of another type throws ClassCastException after
      // the first four lookups succeed and before the rest run.
      PercentRelativeLayout feedbackLayout = (PercentRelativeLayout) rootView;

      id = R.id.feedback_type_recyclerview;
      RecyclerView feedbackTypeRecyclerview = rootView.findViewById(id);
      if (feedbackTypeRecyclerview == null) {
        break missingId;
      }

      id = R.id.file_manager_back;
      FrameLayout fileManagerBack = rootView.findViewById(id);
      if (fileManagerBack == null) {
        break missingId;
      }

      id = R.id.image_size;
      TextView imageSize = rootView.findViewById(id);
      if (imageSize == null) {
        break missingId;
      }

      id = R.id.pictures_recyclerview;
      RecyclerView picturesRecyclerview = rootView.findViewById(id);
      if (picturesRecyclerview == null) {
        break missingId;
      }

      id = R.id.problem_suggest;
      EditText problemSuggest = rootView.findViewById(id);
      if (problemSuggest == null) {
        break missingId;
      }

      id = R.id.submit;
      // The result is cast to Button, so a view with this ID but a different class throws
      // ClassCastException rather than the missing-ID error.
      Button submit = rootView.findViewById(id);
      if (submit == null) {
        break missingId;
      }

      id = R.id.title_top;
      PercentLinearLayout titleTop = rootView.findViewById(id);
      if (titleTop == null) {
        break missingId;
      }

      id = R.id.word_count;
      TextView wordCount = rootView.findViewById(id);
      if (wordCount == null) {
        break missingId;
      }

      // rootView is cast again here for the private root, so it is the same object already held in
      // feedbackLayout.
      return new NewFeedbackLayoutBinding((PercentRelativeLayout) rootView, buyVersionRecyclerview,
          contactNumber, deviceTypeRecyclerview, feedbackHistory, feedbackLayout,
          feedbackTypeRecyclerview, fileManagerBack, imageSize, picturesRecyclerview, problemSuggest,
          submit, titleTop, wordCount);
    }
    // getResourceName turns the failed ID into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
