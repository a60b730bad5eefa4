/*
 * Holds typed references to the splash layout's root RelativeLayout, its ImageView and its Lottie
 * animation view. Both inflate overloads inflate the layout and pass the root to bind, and bind
 * also accepts a tree that is already inflated. bind resolves the two child ids in order and
 * builds the holder only if both are found; otherwise it throws.
 */
package com.torbelio.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.torbelio.R;

public final class ActSplashBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final ImageView splashImage;

  @NonNull
  public final LottieAnimationView splashLogo;

  private ActSplashBinding(@NonNull RelativeLayout rootView, @NonNull ImageView splashImage,
      @NonNull LottieAnimationView splashLogo) {
    this.root = rootView;
    this.splashImage = splashImage;
    this.splashLogo = splashLogo;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActSplashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActSplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false, then adding the view by hand, keeps the returned view
    // the layout root rather than the parent, which bind needs for its cast. parent must be
    // non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.act_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActSplashBinding bind(@NonNull View rootView) {
    int id;
    // id keeps the last id tried, so the exception below names the first view that was not found.
    missingId: {
      id = R.id.splash_image;
      ImageView splashImage = rootView.findViewById(id);
      if (splashImage == null) {
        break missingId;
      }

      id = R.id.splash_logo;
      LottieAnimationView splashLogo = rootView.findViewById(id);
      if (splashLogo == null) {
        break missingId;
      }

      return new ActSplashBinding((RelativeLayout) rootView, splashImage, splashLogo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
