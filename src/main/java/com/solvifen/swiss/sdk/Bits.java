package com.solvifen.swiss.sdk;

public enum Bits {

    /**
     * Each declared value equals the constant's ordinal, 0 to 3.
     */
    CLOSE(0), OPEN(1), THIRD(2), FOURTH(3);

    private int value;

    /**
     * The constructor of Bits
     */
    Bits(int value) {
        this.value = value;
    }

    /**
     * Get the value of Bits
     *
     * @return value
     */
    public int getValue() {
        return value;
    }
}
