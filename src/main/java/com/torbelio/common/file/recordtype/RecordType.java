/*
 * Three recording kinds, each with a fixed integer code from getValue; valueOf(int) turns 1 and 2
 * back into PHONE_RECORD_IN and PHONE_RECORD_OUT and any other code, 0 included, into STANDARD.
 */
package com.torbelio.common.file.recordtype;

import java.io.Serializable;

public enum RecordType implements Serializable {
    STANDARD(0),
    PHONE_RECORD_IN(1),
    PHONE_RECORD_OUT(2);

    int value;

    RecordType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    public static RecordType valueOf(int value) {
        switch (value) {
            case 1:
                return PHONE_RECORD_IN;
            case 2:
                return PHONE_RECORD_OUT;
            case 0:
            default:
                return STANDARD;
        }
    }
}
