/*
 * Translates button event codes 0x00 to 0x0A into constants and gives each code back through
 * getValue, so incoming numbers and outgoing values share one table.
 */
package com.solvifen.swiss.settings;

/**
 * 按键事件
 * <p>
 * Button event
 */

public enum ButtonEvent {
    NORMAL(0x00),
    PRESS_EVENT(0x01),
    PLAYPAUSE_EVENT(0x02),
    PLAY_EVENT(0x03),
    PAUSE_EVENT(0x04),
    STOP_EVENT(0x05),
    SKIP_FORWARD_EVENT(0x06),
    SKIP_BACKWARD_EVENT(0x07),
    SKIP_DIALER_EVENT(0x08),
    DIAL_LAST_NUMBER_EVENT(0x09),
    UNDEFINED_EVENT(0x0A);

    private int value;

    ButtonEvent(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /**
     * Codes run without gaps from 0x00 to 0x0A, one per constant. A code past that range, such as
     * 0x0B, returns NORMAL and not UNDEFINED_EVENT, so UNDEFINED_EVENT only comes back for an
     * explicit 0x0A.
     */
    public static ButtonEvent valueOf(int value) {
        switch (value) {
            case 0x00:
                return NORMAL;
            case 0x01:
                return PRESS_EVENT;
            case 0x02:
                return PLAYPAUSE_EVENT;
            case 0x03:
                return PLAY_EVENT;
            case 0x04:
                return PAUSE_EVENT;
            case 0x05:
                return STOP_EVENT;
            case 0x06:
                return SKIP_FORWARD_EVENT;
            case 0x07:
                return SKIP_BACKWARD_EVENT;
            case 0x08:
                return SKIP_DIALER_EVENT;
            case 0x09:
                return DIAL_LAST_NUMBER_EVENT;
            case 0x0A:
                return UNDEFINED_EVENT;
            default:
                return NORMAL;
        }
    }
}
