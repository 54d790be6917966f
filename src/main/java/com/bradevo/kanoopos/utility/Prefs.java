package com.bradevo.kanoopos.utility;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Small wrapper around the app's own preferences file. VKRegApplication creates one instance and
 * hands it out through getmPrefs().
 */
public class Prefs {
    private static final String PREFS_NAME = "kanoopos_prefs";

    private final SharedPreferences mPreferences;

    public Prefs(Context context) {
        mPreferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Returns defaultValue when the key was never written.
     */
    public int getIntValue(String key, int defaultValue) {
        return mPreferences.getInt(key, defaultValue);
    }

    /**
     * Removing a key that is absent has no effect.
     */
    public void removeValue(String key) {
        mPreferences.edit().remove(key).apply();
    }
}
