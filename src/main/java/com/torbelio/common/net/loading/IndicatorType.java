package com.torbelio.common.net.loading;

/**
 * Loading indicator styles, named as the indicator classes of AVLoadingIndicatorView.
 */
public enum IndicatorType {
    /**
     * Each name must match an indicator class name exactly.
     */
    BallClipRotatePulseIndicator
}
