/*
 * Signs a parameter map by concatenating its keys and values in sorted key order and computing a
 * Base64-encoded HMAC-SHA1 of that string with SIGN_KEY. buildSignString recurses into fastjson
 * JSONObject values, so nested objects are flattened in the same way.
 */
package com.torbelio.common.utils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import org.apache.commons.codec.binary.Base64;

import java.security.GeneralSecurityException;
import java.util.Arrays;
import java.util.Iterator;
import java.util.Map;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public final class SignUtils {
    private static final String TAG = "AUTUtils";
    public static final String APP_SECRET = "YOUR_APP_SECRET";
    private static final String SIGN_KEY = "YOUR_SIGN_KEY";

    /**
     * Removes any existing sign entry from the caller's map, which changes that map in place and
     * keeps an old signature out of the new one; returns an empty string if the HMAC cannot be
     * computed.
     */
    public static String signParams(Map params) {
        if (null != params.get("sign")) {
            params.remove("sign");
        }

        String string = buildSignString(params);
        String signatureValue = "";

        try {
            string = hmacSha1(string, SIGN_KEY);
            signatureValue = string;
        } catch (Exception e) {
        }

        return signatureValue;
    }

    private static String hmacSha1(String value, String keyString) throws GeneralSecurityException {
        // Both the key and the message are encoded with the platform default charset.
        byte[] keyBytes = keyString.getBytes();
        SecretKeySpec key = new SecretKeySpec(keyBytes, "HmacSHA1");
        Mac mac = Mac.getInstance("HmacSHA1");
        mac.init(key);
        byte[] rawHmac = mac.doFinal(value.getBytes());
        byte[] hexArray = Base64.encodeBase64(rawHmac);
        return new String(hexArray).trim();
    }

    private static String buildSignString(Map<String, Object> paramsMap) {
        int size = paramsMap.size();
        String[] keys = new String[size];
        int i = 0;

        String key;
        // The loop body is empty: the update clause stores each key after the body reads it,
        // filling keys in iteration order. Every key must be a String or the cast fails.
        for(Iterator iterator = paramsMap.keySet().iterator(); iterator.hasNext(); keys[i++] = key) {
            key = (String)iterator.next();
        }

        Arrays.sort(keys);
        StringBuilder sb = new StringBuilder();

        for(i = 0; i < size; ++i) {
            key = keys[i];
            Object value = paramsMap.get(key);
            if (null != value) {
                // For {b:2, a:{y:1, x:0}} the sorted keys give "a" + "x0y1" + "b" + "2" =
                // "ax0y1b2"; keys with null values are skipped entirely.
                String v = value instanceof JSONObject ? buildSignString((Map)JSON.parse(value.toString())) : value.toString();
                sb.append(key).append(v);
            }
        }

        return sb.toString();
    }
}
