/*
 * Wraps Glide requests for loading images into ImageView instances and holds one way to turn an
 * image file into Base64 text. Static helpers build and run requests directly, while the
 * ImageLoader methods run on the single instance from getInstance(). Most requests share the
 * static placeholder and error drawables, and several start from defaultOptions() and then change
 * its memory-cache flag. Every instance method returns early without loading when the context or
 * ImageView is null, but the static loaders have no such guard.
 */
package com.torbelio.common.helper.c;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory;
import com.bumptech.glide.signature.ObjectKey;
import com.torbelio.common.R;
import com.torbelio.common.utils.DensityUtils;

import java.io.ByteArrayOutputStream;

public class GlideImageHelper implements ImageLoader {
    /**
     * Drawable shown while a request is in flight, shared by every loader here except
     * buildOptions, whose parameters of the same name take its place.
     */
    private static int placeholderRes = R.drawable.ic_image_default;
    /**
     * Drawable shown when a load fails, in all loaders except loadCircleSigned and buildOptions.
     */
    private static int errorRes = R.drawable.ic_image_error;
    /**
     * Error drawable used only by loadCircleSigned, so a failed circular load shows this image
     * instead of errorRes.
     */
    private static int visitorAvatarRes = R.drawable.ic_image_visitor_avatar;

    /**
     * The corner radius is roundSize passed through DensityUtils.dpToPx before it reaches
     * RoundedCorners, and results may come from both the memory cache and the disk cache.
     */
    public static void loadRoundedBySize(Context context, Object obj, ImageView imageView, @NonNull int roundSize) {
        RequestOptions requestOption = RequestOptions
                // 设置圆角
                .bitmapTransform(new RoundedCorners(DensityUtils.dpToPx(roundSize)))
                // 占位图
                .placeholder(placeholderRes)
                // 错误图
                .error(errorRes)
                // 磁盘缓存策略，ALL代表多次请求，使用的是同一张图时，只缓存第一次处理过后的图片
                .skipMemoryCache(false)
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        Glide.with(context)
                .load(obj)
                .apply(requestOption)
                .into(imageView);

    }

    /**
     * Unlike the other loaders, this one center-crops and uses AUTOMATIC disk caching, leaving
     * Glide to pick the cache strategy for the source.
     */
    public static void loadDefault(Context context, ImageView mImageView, String url) {
        RequestOptions requestOption = new RequestOptions()
                // 错误图
                .error(errorRes)
                // 占位图
                .placeholder(placeholderRes)
                // 磁盘缓存策略，
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .centerCrop();

        Glide.with(context)
                .load(url)
                .apply(requestOption)
                .into(mImageView);
    }

    /**
     * Builds a new RequestOptions on each call, so callers such as loadNoCache can chain
     * skipMemoryCache on the result without touching the options another caller gets.
     */
    public static RequestOptions defaultOptions() {
        RequestOptions options = new RequestOptions()
                // 磁盘缓存策略，ALL代表多次请求，使用的是同一张图时，只缓存第一次处理过后的图片
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                // 占位图
                .placeholder(placeholderRes)
                // 错误图
                .error(errorRes);
        return options;
    }


    /**
     * The parameters shadow the static fields of the same name, so the returned options use the
     * caller's drawables; memory caching is always skipped here.
     */
    public static RequestOptions buildOptions(int errorRes, int placeholderRes) {
        RequestOptions options = new RequestOptions()
                // 磁盘缓存策略，ALL代表多次请求，使用的是同一张图时，只缓存第一次处理过后的图片
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .skipMemoryCache(true)
                // 占位图
                .placeholder(placeholderRes)
                // 错误图
                .error(errorRes);
        return options;
    }



    /**
     * SingletonHolder is only initialized on the first call, and JVM class initialization runs
     * once, so every caller gets the same instance.
     */
    public static GlideImageHelper getInstance() {
        return SingletonHolder.instance;
    }

    private GlideImageHelper() {

    }

    private static class SingletonHolder {
        public static final GlideImageHelper instance = new GlideImageHelper();
    }

    /**
     * Decodes the file at path, re-encodes it as JPEG at quality 40 and returns the bytes as
     * Base64 text.
     */
    public static String encodeImageToBase64(String path) {
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();//ByteArrayOutputStream:实现了一个输出流,其中的数据被写入一个byte数组
        bitmap.compress(Bitmap.CompressFormat.JPEG, 40, outputStream);
        byte[] bytes = outputStream.toByteArray();//以字节数组的形式返回此输出流的当前内容。
        // The bytes are already copied out of the stream, so the bitmap's pixel memory can be
        // freed before encoding.
        bitmap.recycle();
        // Base64.DEFAULT inserts line breaks into long output, so the string holds newline
        // characters.
        String result = Base64.encodeToString(bytes, Base64.DEFAULT);//将字节数组通过Base64转为字符串
        return result;
    }

    /**
     * Skips the memory cache, stores disk-cache entries as WEBP and decodes as ARGB_8888; the
     * caller's factory sets the cross-fade that plays when the image appears.
     */
    @Override
    public void loadWithFade(Context context, String url, ImageView imageView, DrawableCrossFadeFactory factory) {
        if (imageView == null || context == null) return;
        Glide.with(context)
                .load(url)
                .apply(defaultOptions()
                        .skipMemoryCache(true)
                        .encodeFormat(Bitmap.CompressFormat.WEBP)
                        .format(DecodeFormat.PREFER_ARGB_8888))
                .transition(DrawableTransitionOptions.with(factory))
                .into(imageView);
    }

   /**
    * The caller's options are applied as given, with no placeholder or error drawable added here.
    */
   @Override
    public void loadWithOptions(Context context, String url, ImageView imageView, RequestOptions requestOptions){
       if (imageView == null || context == null) return;
       Glide.with(context)
               .load(url)
               .apply(requestOptions)
               .into(imageView);

    }


    @Override
    public void loadNoCache(Context context, String url, ImageView imageView) {
        if (imageView == null || context == null) return;
        Glide.with(context)
                .load(url)
                .apply(defaultOptions().skipMemoryCache(true))
                .into(imageView);
    }

    /**
     * Only the transformed result is cached on disk, since RESOURCE stores decoded and transformed
     * images rather than the source data.
     */
    @Override
    public void loadRounded(Context context, String url, int filletSize, ImageView imageView) {
        if (imageView == null || context == null) return;
        Glide.with(context)
                .load(url)
                .apply(RequestOptions
                        .bitmapTransform(new RoundedCorners(DensityUtils.dpToPx(filletSize)))
                        .placeholder(placeholderRes)
                        .error(errorRes)
                        .skipMemoryCache(true)
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE))
                .into(imageView);
    }

    /**
     * hasCache goes straight to skipMemoryCache, so passing true makes the request bypass the
     * memory cache.
     */
    @Override
    public void loadWithCache(Context context, Object obj, ImageView imageView, boolean hasCache) {
        if (imageView == null || context == null) return;
        Glide.with(context)
                .load(obj)
                .apply(defaultOptions().skipMemoryCache(hasCache))
                .into(imageView);
    }

    /**
     * Both memory and disk caches are used, and a failed load shows visitorAvatarRes.
     */
    @Override
    public void loadCircleSigned(Context context, Object obj, ImageView imageView, @Nullable Object sign) {
        if (imageView == null || context == null) return;
        RequestOptions options =
                RequestOptions
                        .bitmapTransform(new CircleCrop())
                        .placeholder(placeholderRes)
                        .error(visitorAvatarRes)
                        .circleCrop()
                        .skipMemoryCache(false)
                        .diskCacheStrategy(DiskCacheStrategy.ALL);
        // Glide includes a signature in its cache key, so passing a new sign for the same obj
        // makes Glide load again instead of reusing the cached image.
        if (sign != null) {
            options.signature(new ObjectKey(sign));
        }
        Glide.with(context)
                .load(obj)
                .apply(options)
                .into(imageView);
    }

    /**
     * Same caching as loadRounded: memory cache skipped, and only the circle-cropped result stored
     * on disk.
     */
    @Override
    public void loadCircle(Context context, String url, ImageView imageView) {
        if (imageView == null || context == null) return;
        Glide.with(context)
                .load(url)
                .apply(RequestOptions
                        .bitmapTransform(new CircleCrop())
                        .placeholder(placeholderRes)
                        .error(errorRes)
                        .skipMemoryCache(true)
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE))
                .into(imageView);
    }

    /**
     * Accepts any model Glide can load, with defaultOptions() and no memory cache.
     */
    @Override
    public void loadObject(Context context, Object obj, ImageView imageView) {
        if (imageView == null || context == null) return;
        Glide.with(context)
                .load(obj)
                .apply(defaultOptions().skipMemoryCache(true))
                .into(imageView);
    }
}
