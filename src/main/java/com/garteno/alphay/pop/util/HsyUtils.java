/*
 * Treats a tap as a repeat by comparing each call's time with the previous call's time, which is
 * kept in one static field.
 */
package com.garteno.alphay.pop.util;

public class HsyUtils {
    private static long lastClickTime;

    /**
     * 500毫秒内的再次点击视为重复点击
     */
    public static boolean isFastDoubleClick() {
        long time = System.currentTimeMillis();
        boolean fast = time - lastClickTime < 500;
        lastClickTime = time;
        return fast;
    }
}
