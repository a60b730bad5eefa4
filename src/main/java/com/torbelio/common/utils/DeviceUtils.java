/*
 * Builds a device identifier by joining whichever of the IMEI, Android ID, serial and a
 * build-derived UUID can be read, then hashing the joined text with SHA-1 into upper-case hex.
 * Each reader catches its own exceptions and returns an empty string, so a missing source is
 * simply left out of the join. If nothing is readable, or hashing yields no bytes, a random UUID
 * is returned instead, and it differs on every call.
 */
package com.torbelio.common.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import java.security.MessageDigest;
import java.util.Locale;
import java.util.UUID;

public class DeviceUtils {

    /**
     * 将byte
     * 转成 string
     */
    private static String bytesToHex(byte[] bytes) {
        StringBuilder md5StrBuff = new StringBuilder();
        for (int i = 0; i < bytes.length; i++) {
            // Masking with 0xFF turns a signed byte into 0 to 255, so -1 prints as ff rather than
            // as a negative number. Single digits get a leading zero, so 5 becomes 05 and every
            // byte takes two characters.
            String tmp = Integer.toHexString(bytes[i] & 0xFF);
            if (tmp.length() == 1) {
                md5StrBuff.append("0").append(tmp);
            } else {
                md5StrBuff.append(tmp);
            }
        }
        return md5StrBuff.toString().toUpperCase(Locale.CHINA);
    }

    /**
     * 获取安卓id
     */
    @SuppressLint("HardwareIds")
    private static String getAndroidId(Context context) {
        try {
            return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * 生成唯一的UUID 需要权限 android.permission.READ_PHONE_STATE
     */
    public static String getDeviceUniqueId(Context context) {
        StringBuilder deviceId = new StringBuilder();

        String imei = getImei(context); // 手机类型ID
        String androidId = getAndroidId(context); // 安卓ID
        String serial = getSerial(); // 设备序列号
        String buildInfoId = getBuildInfoId().replace("-", "");// 构建组

        // Present values are joined with "|", as in imei|androidId|serial|buildId. The build part
        // comes last and gets no trailing separator.
        if (imei != null && imei.length() > 0) {
            deviceId.append(imei).append("|");
        }
        if (androidId != null && androidId.length() > 0) {
            deviceId.append(androidId).append("|");
        }
        // A serial reported as "unknown" is treated as absent.
        if (serial != null && !serial.equals("unknown") && serial.length() > 0) {
            deviceId.append(serial).append("|");
        }
        if (buildInfoId != null && buildInfoId.length() > 0) {
            deviceId.append(buildInfoId);
        }

        if (deviceId.length() > 0) {
            try {
                // A 20-byte SHA-1 digest gives 40 hex characters. The empty array returned when
                // hashing fails gives an empty string, which falls through to the random UUID.
                String sha1Id = bytesToHex(sha1Bytes(deviceId.toString()));
                if (sha1Id != null && sha1Id.length() > 0) {
                    return sha1Id;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // 以上方法获取不到以UUID随机生成
        return UUID.randomUUID().toString().replace("-", "");
    }

    /**
     * 根据构建信息生成ID
     */
    private static String getBuildInfoId() {
        try {
            // Each field contributes only the last digit of its length, so a 12-character BRAND
            // adds the digit 2; the digits are appended to the fixed prefix.
            int boardLength = Build.BOARD.length() % 10;
            int brandLength = Build.BRAND.length() % 10;
            int deviceLength = Build.DEVICE.length() % 10;
            int hardwareLength = Build.HARDWARE.length() % 10;
            int idLength = Build.ID.length() % 10;
            int modelLength = Build.MODEL.length() % 10;
            int productLength = Build.PRODUCT.length() % 10;
            int serialLength = Build.SERIAL.length() % 10;

            String result = "3883756"
                    + boardLength
                    + brandLength
                    + deviceLength
                    + hardwareLength
                    + idLength
                    + modelLength
                    + productLength
                    + serialLength;

            // The hash of the digit string fills the high 64 bits and the serial's hash fills the
            // low 64, so the result stays the same across calls on one device. The caller strips
            // its dashes.
            UUID uuid = new UUID(result.hashCode(), Build.SERIAL.hashCode());
            return uuid.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * 获取SHA1摘要后的byte[]
     *
     * @param input 原始字符串
     * @return 字节数组
     */
    private static byte[] sha1Bytes(String input) {
        try {
            MessageDigest mDigest = MessageDigest.getInstance("SHA1");
            mDigest.reset();
            mDigest.update(input.getBytes("UTF-8"));
            byte[] sha1Bytes = mDigest.digest();
            return sha1Bytes;
        } catch (Exception e) {
            return "".getBytes();
        }
    }

    /**
     * 手机类型ID
     */
    @SuppressLint("HardwareIds")
    private static String getImei(Context context) {
        try {
            // A SecurityException when the phone-state permission is missing, or a null manager,
            // lands in the catch and yields an empty string. getDeviceId can still return null,
            // which the caller checks.
            TelephonyManager phone = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            return phone.getDeviceId();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * 设备唯一序列号
     */
    private static String getSerial() {
        try {
            return Build.SERIAL;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

}
