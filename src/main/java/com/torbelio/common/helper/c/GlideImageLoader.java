/*
 * Implements b_2 with Glide, loading an image URL into the given ImageView in several ways: a
 * small rounded bitmap, a plain load, a 200×200 center crop, a GIF and a load with a custom
 * placeholder. Two methods, c and f, load a bitmap and then use h.q on its width and height to
 * choose between the plain ImageView and a SubsamplingScaleImageView. The chosen view is shown and
 * the other hidden, and c also reports progress through an e_2 callback. One shared instance is
 * created lazily by getInstance().
 */
package com.torbelio.common.helper.c;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.bumptech.glide.request.target.ImageViewTarget;
import com.luck.picture.lib.d1.h;
import com.luck.picture.lib.v0.b_2;
import com.luck.picture.lib.widget.longimage.SubsamplingScaleImageView;
import com.luck.picture.lib.widget.longimage.f_2;
import com.luck.picture.lib.y0.e_2;
import com.torbelio.common.R;

public class GlideImageLoader implements b_2 {

    private static GlideImageLoader instance;

    private GlideImageLoader() {

    }

    /**
     * The null check runs again inside the lock so that a second thread that waited for the lock
     * does not create a second instance.
     */
    public static GlideImageLoader getInstance() {
        if (instance == null) {
            synchronized (GlideImageLoader.class) {
                if (instance == null) {
                    instance = new GlideImageLoader();
                }
            }
        }
        return instance;
    }

    /**
     * The request size is set to 180×180 and then scaled by sizeMultiplier 0.5, so Glide decodes
     * the bitmap at about 90×90 pixels before center-cropping it.
     */
    @Override
    public void a(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView) {

        Glide.with(context)
                .asBitmap()
                .load(url)
                .override(180, 180)
                .centerCrop()
                .sizeMultiplier(0.5f)
                .apply(new RequestOptions().placeholder(R.drawable.picture_image_placeholder))
                .into(new BitmapImageViewTarget(imageView) {
                    // Overriding setResource replaces the default bitmap display: the bitmap is
                    // wrapped in a RoundedBitmapDrawable with an 8-pixel corner radius and set on
                    // the view.
                    @Override
                    protected void setResource(Bitmap resource) {
                        RoundedBitmapDrawable circularBitmapDrawable = RoundedBitmapDrawableFactory.create(context.getResources(), resource);
                        circularBitmapDrawable.setCornerRadius(8);
                        imageView.setImageDrawable(circularBitmapDrawable);
                    }
                });
    }

    @Override
    public void b(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView) {
        Glide.with(context).load(url).into(imageView);
    }

    /**
     * callback.a() runs when the load starts, and callback.b() runs on failure and again when a
     * bitmap arrives, so each load ends with one call to b() whatever the outcome.
     */
    @Override
    public void c(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView, SubsamplingScaleImageView longImageView, final e_2 callback) {
        Glide.with(context).asBitmap().load(url).into(new ImageViewTarget<Bitmap>(imageView) {

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                super.onLoadFailed(errorDrawable);
                if (callback != null) {
                    callback.b();
                }
            }

            @Override
            public void onLoadStarted(@Nullable Drawable placeholder) {
                super.onLoadStarted(placeholder);
                if (callback != null) {
                    callback.a();
                }
            }

            // With a null bitmap the callback still runs but neither view changes; otherwise h.q
            // on the width and height decides which view shows the bitmap.
            @Override
            protected void setResource(@Nullable Bitmap resource) {
                if (callback != null) {
                    callback.b();
                }
                if (resource != null) {
                    boolean eqLongImage = h.q(resource.getWidth(), resource.getHeight());
                    // Both visibilities are set on every load, so a view reused for a different
                    // image flips back to the right display.
                    longImageView.setVisibility(eqLongImage ? View.VISIBLE : View.GONE);
                    imageView.setVisibility(eqLongImage ? View.GONE : View.VISIBLE);
                    if (eqLongImage) {
                        longImageView.setQuickScaleEnabled(true);
                        longImageView.setZoomEnabled(true);
                        longImageView.setPanEnabled(true);
                        longImageView.setDoubleTapZoomDuration(100);
                        longImageView.setMinimumScaleType(2);
                        longImageView.setDoubleTapZoomDpi(2);
                        // The fully qualified name is needed because the imported e_2 is the
                        // callback type from another package; the bitmap goes through e_2.b
                        // together with an f_2 built from zeros.
                        longImageView.setImage(com.luck.picture.lib.widget.longimage.e_2.b(resource), new f_2(0, new PointF(0, 0), 0));
                    } else {
                        imageView.setImageBitmap(resource);
                    }
                }
            }
        });
    }

    @Override
    public void d(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView) {
        Glide.with(context)
                .load(url)
                .override(200, 200)
                .centerCrop()
                .apply(new RequestOptions().placeholder(R.drawable.picture_image_placeholder))
                .into(imageView);
    }

    /**
     * asGif makes Glide decode the URL as an animated GIF, so the load fails when the data is not
     * a GIF.
     */
    @Override
    public void e(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView) {
        Glide.with(context).asGif().load(url).into(imageView);
    }


    /**
     * Same view-switching load as c, without progress callbacks.
     */
    @Override
    public void f(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView, SubsamplingScaleImageView longImageView) {
        Glide.with(context).asBitmap().load(url).
                into(new ImageViewTarget<Bitmap>(imageView) {


                    @Override
                    protected void setResource(@Nullable Bitmap resource) {
                        if (resource != null) {
                            boolean eqLongImage = h.q(resource.getWidth(), resource.getHeight());
                            longImageView.setVisibility(eqLongImage ? View.VISIBLE : View.GONE);
                            imageView.setVisibility(eqLongImage ? View.GONE : View.VISIBLE);
                            if (eqLongImage) {
                                longImageView.setQuickScaleEnabled(true);
                                longImageView.setZoomEnabled(true);
                                longImageView.setPanEnabled(true);
                                longImageView.setDoubleTapZoomDuration(100);
                                longImageView.setMinimumScaleType(2);
                                longImageView.setDoubleTapZoomDpi(2);
                                longImageView.setImage(com.luck.picture.lib.widget.longimage.e_2.b(resource), new f_2(0, new PointF(0, 0), 0));
                            } else {
                                imageView.setImageBitmap(resource);
                            }
                        }
                    }
                });
    }


    /**
     * Not part of b_2; the caller chooses the placeholder drawable, and nothing else is added to
     * the request.
     */
    public void h(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView, int placeholder) {
        Glide.with(context)
                .load(url)
                .placeholder(placeholder)
                .into(imageView
                );
    }


}
