package com.torbelio.common.net.loading;

import android.content.Context;

import com.wang.avi.AVLoadingIndicatorView;
import com.wang.avi.Indicator;

import java.util.WeakHashMap;

/**
 * Creates loading views and caches their indicators by name.
 */
public class LoadingIndicatorFactory {

    /**
     * Weak keys let entries go once a name string is no longer referenced, so caching is
     * best-effort.
     */
    private static final WeakHashMap<String, Indicator> indicatorCache = new WeakHashMap<>();

    static AVLoadingIndicatorView createView(String indicatorName, Context context) {
        AVLoadingIndicatorView avLoadingIndicatorView = new AVLoadingIndicatorView(context);
        // A name that fails to load caches null, so loading is retried on every call.
        if (indicatorCache.get(indicatorName) == null) {
            indicatorCache.put(indicatorName, createIndicatorByName(indicatorName));
        }
        avLoadingIndicatorView.setIndicator(createIndicatorByName(indicatorName));
        return avLoadingIndicatorView;
    }

    private static Indicator createIndicatorByName(String indicatorName) {
        // Returns null for a null or empty name, and the view is given no indicator.
        if (indicatorName == null || indicatorName.isEmpty()) return null;

        StringBuilder drawableClassName = new StringBuilder();
        // A name with no dot is treated as a simple class name in the library's indicators
        // package. A name with a dot is used as a full class name.
        if (!indicatorName.contains(".")) {
            String defaultPackageName = AVLoadingIndicatorView.class.getPackage().getName();
            drawableClassName.append(defaultPackageName)
                    .append(".indicators")
                    .append(".");
        }
        drawableClassName.append(indicatorName);
        try {
            Class<?> drawableClass = Class.forName(drawableClassName.toString());
            // Uses the no-argument constructor. Any error during lookup or creation is printed and
            // null is returned.
            return (Indicator) drawableClass.newInstance();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

}
