/*
 * Declares the image-loading calls that GlideImageHelper implements with Glide, each putting a URL
 * or other model into an ImageView with its own caching, shape or transition. In GlideImageHelper,
 * true for hasCache skips the memory cache, and a non-null sign is added to the cache key.
 */
package com.torbelio.common.helper.c;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory;

public interface ImageLoader {

    void loadWithFade(Context context, String url, ImageView imageView, DrawableCrossFadeFactory factory);

    void loadWithOptions(Context context, String url, ImageView imageView, RequestOptions options);

    void loadNoCache(Context context, String url, ImageView imageView);

    void loadRounded(Context context, String url, int filletSize, ImageView imageView);

    void loadWithCache(Context context, Object obj, ImageView imageView, boolean hasCache);

    void loadCircleSigned(Context context, Object obj, ImageView imageView, Object sign);

    void loadCircle(Context context, String url, ImageView imageView);

    void loadObject(Context context, Object obj, ImageView imageView);
}
