/*
 * Two-state on/off value with an int code, a toggle, and a lookup from an int code.
 */
package com.torbelio.common.state;

public enum SwitchState {

    STATE_CLOSE(0),
    STATE_OPEN(1);
    int value;

    SwitchState(int val) {
        value = val;
    }

    public int getValue() {
        return value;
    }

    public SwitchState negate() {
        switch (this) {
            case STATE_CLOSE:
                return STATE_OPEN;
            case STATE_OPEN:
                return STATE_CLOSE;
        }
        // Neither constant reaches this line; Java requires a return after the switch.
        return this;
    }

    public static SwitchState valueOf(int state) {
        // Any code other than 0 or 1 falls back to STATE_OPEN, so valueOf(5) returns STATE_OPEN;
        // this int overload sits beside the enum's built-in valueOf(String).
        SwitchState switchState = SwitchState.STATE_OPEN;
        switch (state) {
            case 0:
                switchState = STATE_CLOSE;
                break;
            case 1:
                switchState = STATE_OPEN;
                break;
        }
        return switchState;
    }

}
