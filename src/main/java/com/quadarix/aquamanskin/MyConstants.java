package com.quadarix.aquamanskin;

/**
 * App-wide switches and the prefix of the skin drawable names.
 */
public class MyConstants {
    public static final String TAG_NAME = "skin";
    public static final boolean SHOW_BANNER = true;
    public static final boolean SHOW_INTERSTITIAL = true;
}
