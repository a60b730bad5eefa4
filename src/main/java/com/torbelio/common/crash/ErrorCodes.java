/*
 * Holds integer error codes grouped by area in inner classes. Although the inner classes are not
 * static, their static final int fields are compile-time constants, so
 * ErrorCodes.RecorderErrors.ERROR_OPEN reads without creating any instance.
 */
package com.torbelio.common.crash;

public class ErrorCodes {

    public class DeviceErrors {
        public static final int ERROR_FIRMWARE = 100701;
    }

    public class UploadErrors {
        public static final int ERROR_UPLOAD = 100601;
        public static final int ERROR_RETRY = 100603;
    }

    public class RecorderErrors {
        public static final int ERROR_OPEN = 120101;
        public static final int ERROR_CLOSE = 120102;
        public static final int ERROR_READ = 120103;
    }

    public class PlayerErrors {
        public static final int ERROR_START = 190101;
        public static final int ERROR_STOP = 190102;
    }
}
