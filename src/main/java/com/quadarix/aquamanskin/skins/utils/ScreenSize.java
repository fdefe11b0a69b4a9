package com.quadarix.aquamanskin.skins.utils;

import android.app.Activity;

/**
 * The display's size in pixels.
 */
public class ScreenSize {

    public static int getHeightPX(Activity activity) {
        return activity.getResources().getDisplayMetrics().heightPixels;
    }

    public static int getWidthPX(Activity activity) {
        return activity.getResources().getDisplayMetrics().widthPixels;
    }
}
