/*
 * check takes any object, including null, and returns without doing anything.
 */
package com.bl.sdk.utils;

public class Checker {
    private static final String TAG = "Checker";
    private static final boolean NEED_CHECK = true;

    public static void check(Object object) {
    }
}
