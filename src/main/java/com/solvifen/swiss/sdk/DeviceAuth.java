/*
 * Sends two authorization checks to a remote service as asynchronous HTTP POST tasks on the shared
 * TaskExecutor. Each method builds a map of string parameters and hands it to an HttpPostTask. It
 * then adapts the task's SDKHelper.ResponseCallback into a ReportCallback, reporting true on
 * success and false on error, each with the server's code and message. Neither method waits for
 * the result, which arrives only through the callback.
 */
package com.solvifen.swiss.sdk;

import com.solvifen.swiss.callback.ReportCallback;
import com.solvifen.swiss.common.log.HexLogger;
import com.solvifen.swiss.sdk.task.HttpPostTask;
import com.solvifen.swiss.sdk.task.TaskExecutor;

import java.util.HashMap;
import java.util.Map;

public class DeviceAuth {

    public static void checkSdk(String appKey, String appValue, final ReportCallback callback) {
        Map<String, String> params = new HashMap<>();
        params.put("appKey", appKey);
        params.put("appValue", appValue);
        // checkCode is HexLogger.hash of appKey followed directly by appValue, and it is sent
        // along with the two raw values.
        params.put("checkCode", HexLogger.hash(appKey + appValue));
        TaskExecutor.getInstance().execute(new HttpPostTask("https://sdk.vendor.example/v1/auth/checkSdk", params, new SDKHelper.ResponseCallback() {
            @Override
            public void onSuccess(String code, String message) {
                callback.onReport(true, code, message);
            }

            @Override
            public void onError(String code, String message) {
                callback.onReport(false, code, message);
            }
        }, true));
    }

    /**
     * Follows the same flow as checkSdk, but sends only the two given values and no derived check
     * code.
     */
    public static void checkSerialNumber(String serialNumber, String machineCode, final ReportCallback callback) {
        Map<String, String> params = new HashMap<>();
        params.put("serialNumber", serialNumber);
        params.put("machineCode", machineCode);
        TaskExecutor.getInstance().execute(new HttpPostTask("https://sdk.vendor.example/v1/auth/checkSerialNumber", params, new SDKHelper.ResponseCallback() {
            @Override
            public void onSuccess(String code, String message) {
                callback.onReport(true, code, message);
            }

            @Override
            public void onError(String code, String message) {
                callback.onReport(false, code, message);
            }
        }, true));
    }
}
