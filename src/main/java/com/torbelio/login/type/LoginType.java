/*
 * Lists login providers, each paired with a numeric code, and converts codes back to constants.
 */
package com.torbelio.login.type;

public enum LoginType {
    UNKNOWN(0),
    GOOGLE(4),
    FACEBOOK(6),
    PHONE(5),
    TIKTOK(3),
    WECHAT(2),
    QQ(1);

    private int value;

    LoginType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /**
     * Reverse of getValue: a code outside 0 to 6, such as 7 or -1, returns UNKNOWN rather than
     * throwing. This int overload sits beside the enum's built-in valueOf(String).
     */
    public static LoginType valueOf(int value) {
        switch (value) {
            case 0:
                return UNKNOWN;
            case 1:
                return QQ;
            case 2:
                return WECHAT;
            case 3:
                return TIKTOK;
            case 4:
                return GOOGLE;
            case 5:
                return PHONE;
            case 6:
                return FACEBOOK;
        }
        return UNKNOWN;
    }
}
