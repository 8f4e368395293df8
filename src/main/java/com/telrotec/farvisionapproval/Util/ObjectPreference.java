/*
 * Stores ints in one private preferences file. apply writes in the background, but later reads in
 * the same process already see the new value. A missing key returns the caller's default, as
 * allowcancel returns 0.
 */
package com.telrotec.farvisionapproval.Util;

import android.content.Context;

public class ObjectPreference {
    private static final String PREFERENCE_NAME = "ObjectPreference";

    public static void writeInteger(Context context, String key, int value) {
        context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE).edit().putInt(key, value).apply();
    }

    public static int readInteger(Context context, String key, int defaultValue) {
        return context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE).getInt(key, defaultValue);
    }
}
