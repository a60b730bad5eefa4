/*
 * Wraps the details_layout view tree: a back frame, a title bar with its title text, a content
 * text and the root itself as feedbackLayout. Both inflate overloads funnel into bind, which
 * resolves each child by id in field order and throws NullPointerException naming the first one it
 * cannot find.
 */
package com.torbelio.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbelio.R;
import com.torbelio.widgets.percent.PercentLinearLayout;
import com.torbelio.widgets.percent.PercentRelativeLayout;

public final class DetailsLayoutBinding implements ViewBinding {
  @NonNull
  private final PercentRelativeLayout rootView;

  /**
   * Found by R.id.back; must be a FrameLayout in the layout or the assignment in bind fails with
   * ClassCastException.
   */
  @NonNull
  public final FrameLayout back;

  @NonNull
  public final TextView content;

  @NonNull
  public final PercentRelativeLayout feedbackLayout;

  @NonNull
  public final TextView title;

  @NonNull
  public final PercentLinearLayout titleTop;

  private DetailsLayoutBinding(@NonNull PercentRelativeLayout rootView, @NonNull FrameLayout back,
      @NonNull TextView content, @NonNull PercentRelativeLayout feedbackLayout,
      @NonNull TextView title, @NonNull PercentLinearLayout titleTop) {
    this.rootView = rootView;
    this.back = back;
    this.content = content;
    this.feedbackLayout = feedbackLayout;
    this.title = title;
    this.titleTop = titleTop;
  }

  @Override
  @NonNull
  public PercentRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DetailsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DetailsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach false gives the root parent-based layout params;
    // attachToParent true requires parent to be non-null, because addView is then called on it.
    View root = inflater.inflate(R.layout.details_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DetailsLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.back;
      FrameLayout back = rootView.findViewById(id);
      if (back == null) {
        break missingId;
      }

      id = R.id.content;
      TextView content = rootView.findViewById(id);
      if (content == null) {
        break missingId;
      }

      // Not looked up: feedbackLayout is the root view itself, so it and getRoot return the same
      // object. No check follows, so id still holds R.id.content here.
      PercentRelativeLayout feedbackLayout = (PercentRelativeLayout) rootView;

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.title_top;
      PercentLinearLayout titleTop = rootView.findViewById(id);
      if (titleTop == null) {
        break missingId;
      }

      // The first argument and feedbackLayout are the same root cast twice; a root of any other
      // type throws ClassCastException.
      return new DetailsLayoutBinding((PercentRelativeLayout) rootView, back, content,
          feedbackLayout, title, titleTop);
    }
    // Only reached through a break, so id holds the id whose findViewById call returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
