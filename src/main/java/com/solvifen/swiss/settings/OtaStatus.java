/*
 * Update status constants whose getValue codes run from 0x00 to 0x0F. valueOf reads a separate set
 * of signed-byte status values from the device, so valueOf and getValue do not reverse each other.
 */
package com.solvifen.swiss.settings;

public enum OtaStatus {
    SUCCESS(0x00),
    NO_FILE(0x01),
    IO_ERROR(0x02),
    FAIL(0x03),
    STATE_ERROR(0x04),
    NO_SUPPORT(0x05),
    TIME_OUT(0x06),
    OTA_LENGTH_ERROR(0x07),
    OTA_CHECKSUM_ERROR(0x08),
    OTA_INVALID_PTR_ERROR(0x09),
    OTA_FLASH_OPEN_ERROR(0x0A),
    OTA_FLASH_WRITE_ERROR(0x0B),
    OTA_LENGTH_OVERFLOW(0x0C),
    OTA_FLASH_CLAIM_ERROR(0x0D),
    OTA_FLASH_INVALID_LEN(0x0E),
    OTA_UNKNOWN_ERROR(0x0F);

    OtaStatus(int value) {
        this.value = value;
    }

    private int value;

    // Device status codes arrive as signed bytes
    public static OtaStatus valueOf(int value) {
        // Each case is 0xFF minus an offset, cast to byte. The cases are -32 (0xE0) for SUCCESS,
        // -16, and then -8 to -1, with -1 yielding OTA_LENGTH_ERROR. Anything else, including the
        // 0 that SUCCESS.getValue() returns, gives OTA_UNKNOWN_ERROR. NO_FILE through TIME_OUT are
        // never returned.
        switch (value) {
            case (byte) (0xFF - 0x1F):
                return SUCCESS;
            case (byte) (0xFF - 0x0F):
                return OTA_UNKNOWN_ERROR;
            case (byte) (0xFF - 0x07):
                return OTA_FLASH_INVALID_LEN;
            case (byte) (0xFF - 0x06):
                return OTA_FLASH_CLAIM_ERROR;
            case (byte) (0xFF - 0x05):
                return OTA_LENGTH_OVERFLOW;
            case (byte) (0xFF - 0x04):
                return OTA_FLASH_WRITE_ERROR;
            case (byte) (0xFF - 0x03):
                return OTA_FLASH_OPEN_ERROR;
            case (byte) (0xFF - 0x02):
                return OTA_INVALID_PTR_ERROR;
            case (byte) (0xFF - 0x01):
                return OTA_CHECKSUM_ERROR;
            case (byte) (0xFF - 0x00):
                return OTA_LENGTH_ERROR;
            default:
                return OTA_UNKNOWN_ERROR;
        }
    }

    public int getValue() {
        return value;
    }
}
