// Stand-in for MPAndroidChart (not served here): colour helpers.
package com.github.mikephil.charting.utils;

public final class ColorTemplate {
    private ColorTemplate() {}

    /** "#RRGGBB" (opaque) or "#AARRGGBB"; a plain decimal number is taken as the colour int itself. */
    public static int rgb(String hex) {
        if (!hex.startsWith("#")) return (int) Long.parseLong(hex);
        long v = Long.parseLong(hex.substring(1), 16);
        return hex.length() <= 7 ? (int) (0xFF000000L | v) : (int) v;
    }
}
