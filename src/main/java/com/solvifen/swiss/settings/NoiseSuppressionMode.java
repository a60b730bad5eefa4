/*
 * Noise suppression modes coded as the single bits 1, 2, 4 and 8, plus 3 as the one listed
 * combination. valueOf returns null for codes it does not list.
 */
package com.solvifen.swiss.settings;

public enum NoiseSuppressionMode {
    NS_MODE_GATING(0x01),
    NS_MODE_DEHISS(0x02),
    NS_MODE_GATINGxDEHISS(0x03),
    NS_MODE_WEBRTC(0x04),
    NS_MODE_NNA(0x08);

    private int value;

    NoiseSuppressionMode(int value) {
        this.value = value;
    }

    /**
     * Only listed codes match. 0x03 is 0x01 | 0x02 and has its own constant, but another mix such
     * as 0x05 (0x01 | 0x04), or 0, returns null, so callers must handle null.
     */
    public static NoiseSuppressionMode valueOf(int value) {
        switch (value) {
            case 0x01:
                return NS_MODE_GATING;
            case 0x02:
                return NS_MODE_DEHISS;
            case 0x03:
                return NS_MODE_GATINGxDEHISS;
            case 0x04:
                return NS_MODE_WEBRTC;
            case 0x08:
                return NS_MODE_NNA;
            default:
                return null;
        }
    }

    public int getValue() {
        return value;
    }
}
