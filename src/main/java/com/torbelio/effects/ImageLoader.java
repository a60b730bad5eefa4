/*
 * Static wrappers around Glide, each building RequestOptions and loading into an ImageView. They
 * differ in transformation (circle, rounded, corner type, center crop), cache strategy, target
 * size and placeholders. Each returns without loading when the context or view is null; loadUrl
 * does so through loadCached after normalizing its URL.
 */
package com.torbelio.effects;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.torbelio.R;
import com.torbelio.widgets.CornerTransformation;
import com.torbelio.format.NumberFormatUtils;

public class ImageLoader {

    public static void loadCircle(final Context context, final ImageView targetView, String url) {
        if (targetView == null || context == null) return;
        // The portrait image serves as both placeholder and error; with DiskCacheStrategy.NONE
        // nothing is written to disk, and the circle has no ring.
        RequestOptions options = new RequestOptions()
                .error(R.mipmap.portrait)
                .placeholder(R.mipmap.portrait)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .transform(new CircleTransformation(context));
        Glide.with(context).load(url).apply(options).into(targetView);
    }

    public static void loadUrl(Context context, ImageView imageView, String url) {
        if (TextUtils.isEmpty(url)) {
            url = "";
        } else if (!url.startsWith("http:")
                && !url.startsWith("https:")) {
            url = "http:" + url;
        }
        loadCached(context, imageView, url, R.mipmap.ic_img_default);
    }

    public static void loadRounded(final Context context, final ImageView targetView, Object object, int placeholderId) {
        if (targetView == null || context == null) return;
        // Center-crop runs before rounding, so the corners are cut from the cropped edges; the
        // radius is the dimen in whole pixels.
        RequestOptions options = new RequestOptions().transform(new CenterCrop(), new RoundedCorners(context.getResources().getDimensionPixelSize(R.dimen.corners_size_small)))
                .placeholder(placeholderId)
                .error(placeholderId)
                .diskCacheStrategy(DiskCacheStrategy.NONE);
        Glide.with(context).load(object).apply(options).into(targetView);
    }

    public static void loadResource(Context context, ImageView target, int resourceId) {
        if (target == null || context == null)
            return;
        // A color resource serves as both placeholder and error; disk caching is off.
        RequestOptions options = new RequestOptions()
                .error(R.color.txt_all9)
                .placeholder(R.color.txt_all9)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .centerCrop();
        Glide.with(context).load(resourceId).apply(options).into(target);
    }

    public static void loadTransformed(Context context, ImageView imageView, String url, int placeholder, CornerTransformation.CornerType type) {
        if (imageView == null || context == null) return;
        RequestOptions options = new RequestOptions();
        Resources resources = context.getResources();
        // getDimension returns pixels as a float, which are truncated before conversion.
        float corner = resources.getDimension(R.dimen.corners_size_small);
        int radius = NumberFormatUtils.convertDimension(context, (int) corner);
        options.optionalTransform(new CornerTransformation(radius, type));
        options.placeholder(placeholder);
        Glide.with(context).load(url).apply(options).into(imageView);
    }

    public static void loadCached(Context context, ImageView imageView, String url, int placeHolderError){
        if (imageView == null || context == null) return;
        // RESOURCE keeps the transformed image on disk while skipMemoryCache bypasses memory, so
        // repeat loads come from disk.
        RequestOptions options = new RequestOptions()
                .error(placeHolderError).placeholder(placeHolderError)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE) //显示图片缓存, 缓存经过 Glide 处理的图片
                .skipMemoryCache(true)
                .centerCrop();
        Glide.with(context).load(url).apply(options).into(imageView);
    }
    public static void loadSized(Context context, ImageView imageView, String url, int width, int height) {
        if (imageView == null || context == null) return;
        // override fixes the decoded size at width x height, and ALL caches both the source and
        // the transformed result.
        RequestOptions options = new RequestOptions()
                .error(R.mipmap.ic_launcher)
                .placeholder(R.color.txt_all9)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .centerCrop()
                .override(width, height);
        Glide.with(context).load(url).apply(options).into(imageView);
    }

    public static void loadSizedThumbnail(Context context, ImageView imageView, String url, int placeholder, int error, int width, int height) {
        if (imageView == null || context == null) return;
        RequestOptions options = new RequestOptions()
                .error(error)
                .placeholder(placeholder)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .centerCrop()
                .override(width, height);
        // Also loads a copy at one tenth the size, shown until the full image is ready.
        Glide.with(context).load(url).apply(options).thumbnail(0.1f).into(imageView);
    }
}
