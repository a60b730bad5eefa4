/*
 * Binds the layout_set_list layout, a LinearLayout root holding five TextViews, to typed fields.
 * inflate builds the views and passes the root to bind. bind finds each TextView by id in order
 * and builds a binding only when all five exist; on the first absent id it throws with that id's
 * resource name.
 */
package com.torbelio.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbelio.R;

/**
 * The private constructor leaves bind as the only way to obtain an instance.
 */
public final class LayoutSetListBinding implements ViewBinding {
  /**
   * The cast in bind fixes this type, so getRoot can return a LinearLayout with no further cast.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView audioSetOnClick;

  @NonNull
  public final TextView cameraSetOnClick;

  @NonNull
  public final TextView filterOnClick;

  @NonNull
  public final TextView teleprompterOnClick;

  @NonNull
  public final TextView videoSetOnClick;

  private LayoutSetListBinding(@NonNull LinearLayout rootView, @NonNull TextView audioSetOnClick,
      @NonNull TextView cameraSetOnClick, @NonNull TextView filterOnClick,
      @NonNull TextView teleprompterOnClick, @NonNull TextView videoSetOnClick) {
    this.rootView = rootView;
    this.audioSetOnClick = audioSetOnClick;
    this.cameraSetOnClick = cameraSetOnClick;
    this.filterOnClick = filterOnClick;
    this.teleprompterOnClick = teleprompterOnClick;
    this.videoSetOnClick = videoSetOnClick;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSetListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSetListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the return value the new root; attaching to parent is done by hand below when
    // asked, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.layout_set_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any LinearLayout root inflated from this layout; another root type fails at the final
   * cast.
   */
  @NonNull
  public static LayoutSetListBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Each step assigns id before the lookup, so the value left after a break identifies the
      // missing view.
      id = R.id.audio_set_on_click;
      TextView audioSetOnClick = rootView.findViewById(id);
      if (audioSetOnClick == null) {
        break missingId;
      }

      id = R.id.camera_set_on_click;
      TextView cameraSetOnClick = rootView.findViewById(id);
      if (cameraSetOnClick == null) {
        break missingId;
      }

      id = R.id.filter_on_click;
      TextView filterOnClick = rootView.findViewById(id);
      if (filterOnClick == null) {
        break missingId;
      }

      id = R.id.teleprompter_on_click;
      TextView teleprompterOnClick = rootView.findViewById(id);
      if (teleprompterOnClick == null) {
        break missingId;
      }

      id = R.id.video_set_on_click;
      TextView videoSetOnClick = rootView.findViewById(id);
      if (videoSetOnClick == null) {
        break missingId;
      }

      // Every argument here has passed its null check, so all public fields are non-null.
      return new LayoutSetListBinding((LinearLayout) rootView, audioSetOnClick, cameraSetOnClick,
          filterOnClick, teleprompterOnClick, videoSetOnClick);
    }
    // Example: a root with all but teleprompter_on_click breaks at the fourth lookup, and the
    // message names teleprompter_on_click.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
