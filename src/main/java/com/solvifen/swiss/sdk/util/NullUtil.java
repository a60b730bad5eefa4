/*
 * Clamps an int to the range 0 to 100 and tests one, two or three values for null.
 */
package com.solvifen.swiss.sdk.util;

public class NullUtil {
    /**
     * For example, -3 gives 0, 150 gives 100, and 42 is returned unchanged.
     */
    public static int clamp(int value){
        if (value < 0){
            return 0;
        }else if (value > 100){
            return 100;
        }
        return value;
    }
    public static <T> boolean isNotNull(T data){
        return data != null;
    }

    public static <T,R> boolean bothNotNull(T t,R r){
        return t != null && r != null;
    }

    public static <T,R,S> boolean allNotNull(T t,R r,S s){
        return t != null && r != null && s != null;
    }
}
