/*
 * Holds six fixed six-band gain tables and returns one by integer index. Each call returns a fresh
 * copy, so a caller can edit the array without changing the shared tables. Index 0 and any index
 * without its own case fall back to the all-zero table.
 */
package com.torbelio.paramsetting.presenter.eq;

import java.util.Arrays;

/**
 * 频带增益表（6 频带）。
 * <p>
 * 通过 {@link #getBands(int)} 取回副本。
 */
public class BandTable {
    /** 全部为 0 */
    private static final int[] flatBands;
    static {
        // New int arrays start at zero, so each table below sets only its nonzero slots.
        flatBands = new int[6];
    }
    /** 第 3 段 +12 */
    private static final int[] midBoostBands;
    static {
        midBoostBands = new int[6];
        midBoostBands[2] = 12;
    }
    /** 第 6 段 +12 */
    private static final int[] highBoostBands;
    static {
        highBoostBands = new int[6];
        highBoostBands[5] = 12;
    }
    /** 第 4 段 +6，第 6 段 +5 */
    private static final int[] lowCutBands;
    static {
        lowCutBands = new int[6];
        lowCutBands[3] = 6;
        lowCutBands[5] = 5;
    }
    /** 第 4、5 段 +12 */
    private static final int[] presenceBands;
    static {
        presenceBands = new int[6];
        presenceBands[3] = 12;
        presenceBands[4] = 12;
        presenceBands[5] = 0;
    }
    /** 第 4 段 +6 */
    private static final int[] lowBoostBands;
    static {
        lowBoostBands = new int[6];
        lowBoostBands[3] = 6;
    }

    private int value;

    private BandTable(int value) {
        this.value = value;
    }

    /**
     * Indexes 1 to 5 map to the boosted tables. For example, getBands(3) yields {0, 0, 0, 6, 0,
     * 5}, while getBands(-1) or getBands(9) yields six zeros.
     */
    public static int[] getBands(int index) {
        switch (index) {
            case 1:
                // Arrays.copyOf with the full length gives an independent array holding the same
                // six values.
                return Arrays.copyOf(midBoostBands, midBoostBands.length);
            case 2:
                return Arrays.copyOf(highBoostBands, highBoostBands.length);
            case 3:
                return Arrays.copyOf(lowCutBands, lowCutBands.length);
            case 4:
                return Arrays.copyOf(presenceBands, presenceBands.length);
            case 5:
                return Arrays.copyOf(lowBoostBands, lowBoostBands.length);
            case 0:
            default:
                return Arrays.copyOf(flatBands, flatBands.length);
        }
    }

    public int getValue() {
        return value;
    }
}
