/*
 * Groups the enums for ad network choice and anti-addiction level.
 */
package com.yb.adsdk.polyutils;

public class EnumUtil {
    public enum NetWork {oppo, topon, mobrain, two, xiaomi, bytedance, qq}

    public enum AntiAddictLv {Low, High}
}
