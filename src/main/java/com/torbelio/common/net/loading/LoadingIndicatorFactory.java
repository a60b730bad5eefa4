/*
 * Builds the view for LoadingDialog and turns an indicator name into an Indicator instance by
 * reflection.
 */
package com.torbelio.common.net.loading;

import android.content.Context;

import com.wang.avi.AVLoadingIndicatorView;
import com.wang.avi.Indicator;

/**
 * Creates loading views, each with its own indicator found by name.
 */
public class LoadingIndicatorFactory {

    static AVLoadingIndicatorView createView(String indicatorName, Context context) {
        AVLoadingIndicatorView avLoadingIndicatorView = new AVLoadingIndicatorView(context);
        avLoadingIndicatorView.setIndicator(createIndicatorByName(indicatorName));
        return avLoadingIndicatorView;
    }

    private static Indicator createIndicatorByName(String indicatorName) {
        // A null or empty name gives a null indicator.
        if (indicatorName == null || indicatorName.isEmpty()) return null;

        StringBuilder drawableClassName = new StringBuilder();
        // A bare name such as BallClipRotatePulseIndicator gets the AVLoadingIndicatorView package
        // plus ".indicators." added in front; a name containing a dot is used as a fully qualified
        // class name.
        if (!indicatorName.contains(".")) {
            String defaultPackageName = AVLoadingIndicatorView.class.getPackage().getName();
            drawableClassName.append(defaultPackageName)
                    .append(".indicators")
                    .append(".");
        }
        drawableClassName.append(indicatorName);
        // The class must implement Indicator and have an accessible no-argument constructor; a
        // missing class or a failed cast is printed and null is returned.
        try {
            Class<?> drawableClass = Class.forName(drawableClassName.toString());
            return (Indicator) drawableClass.newInstance();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

}
