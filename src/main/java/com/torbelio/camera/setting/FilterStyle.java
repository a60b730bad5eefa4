/*
 * Lists the six filter styles in a fixed order, links each to the string resource for its label,
 * and maps stored integer codes to styles. The label a style gets follows getStringRes, not its
 * constant name, so BERLIN uses str_filter_style_pink and SHINJUKU uses str_filter_style_b_and_w.
 */
package com.torbelio.camera.setting;

import com.torbelio.R;

import java.util.ArrayList;
import java.util.List;

public enum FilterStyle {
    DEFAULT(0), BERLIN(1), SHINJUKU(2), HONOLULU(3), FLORIDA(4), SEATTLE(5);

    int value;

    FilterStyle(int value) {
        this.value = value;
    }

    /**
     * Builds a fresh mutable list on every call, in code order 0 to 5.
     */
    public static List<FilterStyle> getDefaultList() {
        List<FilterStyle> filterStyles = new ArrayList<>();
        filterStyles.add(DEFAULT);
        filterStyles.add(BERLIN);
        filterStyles.add(SHINJUKU);
        filterStyles.add(HONOLULU);
        filterStyles.add(FLORIDA);
        filterStyles.add(SEATTLE);
        return filterStyles;
    }

    /**
     * A null style throws NullPointerException at the switch before the default branch is reached.
     */
    public static int getStringRes(FilterStyle filterStyle) {
        switch (filterStyle) {
            case DEFAULT:
            default:
                return R.string.str_filter_style_primary;
            case BERLIN:
                return R.string.str_filter_style_pink;
            case SHINJUKU:
                return R.string.str_filter_style_b_and_w;
            case HONOLULU:
                return R.string.str_filter_style_green;
            case FLORIDA:
                return R.string.str_filter_style_blue;
            case SEATTLE:
                return R.string.str_filter_style_yellow;
        }
    }

    public int getValue() {
        return value;
    }

    /**
     * Codes 1 to 5 match each constant's value; 0 and any out-of-range code give DEFAULT.
     */
    public static FilterStyle valueOf(int index) {
        switch (index) {
            case 1:
                return BERLIN;
            case 2:
                return SHINJUKU;
            case 3:
                return HONOLULU;
            case 4:
                return FLORIDA;
            case 5:
                return SEATTLE;
            case 0:
            default:
                return DEFAULT;
        }
    }

}
