/*
 * Wraps MMKV key-value storage, choosing the typed encode or getter from the runtime type of the
 * value passed in. Most helpers act on one default instance. openMmkv returns separately named
 * stores, which writeValue, readValue and clearStore can also work on.
 */
package com.torbelio.common.utils;

import android.os.Parcelable;

import com.tencent.mmkv.MMKV;

/**
 * MMKV的封装
 */
public class MMKVUtils {
    public static final String USER_INFO = "user_info"; // 用户信息
    public static final String REGION_INFO = "region_info"; // 地区信息
    public static final String LOCATION_INFO = "location_info"; // 位置信息
    public static final String WEB_RESOURCE = "web_resource"; // web配置缓存

    public static final String VISIT_INFORMATION = "visit_information"; // 访问信息
    public static final String COOKIE = "COOKIE"; // 用户的cookie

    /**
     * Created when the class loads, so MMKV must already be initialized before any member of this
     * class is first used.
     */
    private static MMKV defaultKv = MMKV.defaultMMKV();

    private MMKVUtils() {
    }

    /**
     * 存
     */
    public static void putValue(String tag, Object value) {
        writeValue(defaultKv, tag, value);
    }

    /**
     * 存
     */
    public static void writeValue(MMKV kv, String tag, Object value) {
        // The instanceof chain picks the typed encode. A null value, or any other type such as
        // Double, reaches the IllegalArgumentException.
        if (value instanceof String) {
            kv.encode(tag, (String) value);
        } else if (value instanceof Long) {
            kv.encode(tag, (Long) value);
        } else if (value instanceof Integer) {
            kv.encode(tag, (Integer) value);
        } else if (value instanceof Boolean) {
            kv.encode(tag, (Boolean) value);
        } else if (value instanceof Float) {
            kv.encode(tag, (Float) value);
        } else if (value instanceof Parcelable) {
            kv.encode("user", (Parcelable) value);
        } else {
            throw new IllegalArgumentException("Can not find the arg type!!!");
        }
    }

    /**
     * 删除存值
     */
    public static void removeKey(String tag) {
        defaultKv.remove(tag);
    }

    /**
     * 取
     */
    public static Object readValue(MMKV kv, String tag, Object value) {
        // The default's type picks the getter, so getValue("k", 0) reads an int while
        // getValue("k", 0L) reads a long. A null default or an unlisted type returns null without
        // reading.
        if (value instanceof String) {
            return kv.getString(tag, (String) value);
        } else if (value instanceof Long) {
            return kv.getLong(tag, (Long) value);
        } else if (value instanceof Integer) {
            return kv.getInt(tag, (Integer) value);
        } else if (value instanceof Boolean) {
            return kv.getBoolean(tag, (Boolean) value);
        } else if (value instanceof Float) {
            return kv.getFloat(tag, (Float) value);
        } else {
            return null;
        }
    }

    /**
     * 取
     */
    public static Object getValue(String tag, Object value) {
        return readValue(defaultKv, tag, value);
    }

    /**
     * 取
     */
    public static String getString(String tag, String defaultValue) {
        return defaultKv.getString(tag, defaultValue);
    }

    /**
     * 取
     */
    public static long getLong(String tag, long defaultValue) {
        return defaultKv.getLong(tag, defaultValue);
    }

    /**
     * 取
     */
    public static int getInt(String tag, int defaultValue) {
        return defaultKv.getInt(tag, defaultValue);
    }

    /**
     * 取
     */
    public static float getFloat(String tag, float defaultValue) {
        return defaultKv.getFloat(tag, defaultValue);
    }

    /**
     * 取
     */
    public static boolean getBoolean(String tag, boolean defaultValue) {
        return defaultKv.getBoolean(tag, defaultValue);
    }

    /**
     * 按id打开MMKV
     */
    public static MMKV openMmkv(String id) {
        // Each id names its own store, separate from the default one, so removeKey and
        // clearDefaultStore don't touch it.
        return MMKV.mmkvWithID(id);
    }

    /**
     * 删除MMKV文件中的数据
     */
    public static void clearStore(MMKV mmkv) {
        // Removes every key in the given store, not just the in-memory copy.
        mmkv.clearAll();
    }

    /**
     * 清除内存缓存
     */
    public static void clearMemoryCache() {
        // Only drops the in-memory copy of the default store; the keys stay stored and are loaded
        // again on the next access.
        defaultKv.clearMemoryCache();
    }

    /**
     * 清除默认的mmkv
     */
    public static void clearDefaultStore() {
        clearStore(defaultKv);
    }
}
