// Stand-in for PictureSelector's image engine interface (io.github.lucksiege:pictureselector, not
// usable here), under the minified names com.torbelio.common.helper.c.GlideImageLoader implements.
package com.luck.picture.lib.v0;

import android.content.Context;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.luck.picture.lib.widget.longimage.SubsamplingScaleImageView;
import com.luck.picture.lib.y0.e_2;

public interface b_2 {
    void a(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView);

    void b(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView);

    void c(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView,
           SubsamplingScaleImageView longImageView, e_2 callback);

    void d(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView);

    void e(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView);

    void f(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView,
           SubsamplingScaleImageView longImageView);
}
