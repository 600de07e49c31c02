/*
 * Wraps one private SharedPreferences file and exposes the most recently built wrapper through a
 * static accessor. setData removes the key, writes one value of a supported type and commits
 * synchronously; getPref reads back through getAll with an unchecked cast. A constructor call must
 * happen before getPrefsHelper returns anything but null.
 */
package com.braravel.uidaidownload;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPrefHelper {

    public static final String PREF_APP_NAME = "QuickenLoan";

    /**
     * Each construction overwrites this, so getPrefsHelper returns the last wrapper built.
     */
    private static SharedPrefHelper instance = null;
    public SharedPreferences sharedPreferences;
    private SharedPreferences.Editor editor;

    public static final int MODE = Context.MODE_PRIVATE;

    public SharedPrefHelper(Context context) {
        instance = this;
        sharedPreferences = context.getSharedPreferences(PREF_APP_NAME, MODE);
    }

    public static SharedPrefHelper getPrefsHelper() {
        return instance;
    }

    public static final String PREF_DESCRIPTION = "PREF_DESCRIPTION";
    public static final String PREF_APP_VERSION = "PREF_APP_VERSION";
    public static final String PREF_AD_SHOW_TIME = "PREF_AD_SHOW_TIME";
    public static final String PREF_BANNER_GOOGLE = "PREF_BANNER_GOOGLE";
    public static final String PREF_BANNER_FB = "PREF_BANNER_FB";
    public static final String PREF_INTER_GOOGLE = "PREF_INTER_GOOGLE";
    public static final String PREF_INTER_FB = "PREF_INTER_FB";
    public static final String PREF_APP_ID = "PREF_APP_ID";
    public static final String PREF_MOREAPP_ID = "PREF_MOREAPP_ID";
    public static final String PREF_FB_NATIVID = "PREF_FB_NATIVID";

    /*
     *   Deletes a key value pair from shared preferences
     */
    public void delete(String key) {
        if (sharedPreferences.contains(key)) {
            // Uses the editor that setData creates just before, and commits the removal at once,
            // before the new value is written.
            editor.remove(key)
                    .commit();
        }
    }

    /*
     *   Save different type of values into shared preference
     */
    public void setData(String key, Object obj) {
        // A fresh editor per call; delete below uses this same field.
        editor = sharedPreferences.edit();

        delete(key);

        // Only boxed primitives, String and Enum are stored. A null obj leaves the key removed, so
        // setData(key, null) clears it. Any other type throws after the old value has already been
        // removed and committed.
        if (obj instanceof Boolean) {
            editor.putBoolean(key, (Boolean) obj);
        } else if (obj instanceof Integer) {
            editor.putInt(key, (Integer) obj);
        } else if (obj instanceof Float) {
            editor.putFloat(key, (Float) obj);
        } else if (obj instanceof Long) {
            editor.putLong(key, (Long) obj);
        } else if (obj instanceof String) {
            editor.putString(key, (String) obj);
        } else if (obj instanceof Enum) {
            // Stored as its toString text, so it comes back as a String, not an enum constant.
            editor.putString(key, obj.toString());
        } else if (obj != null) {
            throw new RuntimeException("Attempting to save non-primitive preference");
        }

        editor.commit();

    }

    public <T> T getPref(String key) {
        // The cast is unchecked: a value of another type fails only where the caller assigns the
        // result, for example an Integer read into a String.
        return (T) sharedPreferences.getAll().get(key);
    }

    /*
    *   Gets value from preference, or the given default when the key is absent
    */
    public <T> T getPref(String key, T defaultValue) {
        T t;
        // An absent key gives the default, so getPref("x", "") returns "" if "x" was never saved.
        if ((t = (T) sharedPreferences.getAll().get(key)) == null) {
            return defaultValue;
        } else {
            return t;
        }
    }


}
