/*
 * Reads and writes single values in the app's private "share_data" preferences file.
 */
package org.cocos2dx.javascript.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class SPUtils {

    private static final String FILE_NAME = "share_data";

    public static void put(Context context, String key, Object object) {
        SharedPreferences.Editor editor = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE).edit();
        // Only String, Integer, Boolean, Float and Long values are stored. Any other type, or
        // null, leaves the key unchanged, though apply still runs.
        if (object instanceof String) {
            editor.putString(key, (String) object);
        } else if (object instanceof Integer) {
            editor.putInt(key, (Integer) object);
        } else if (object instanceof Boolean) {
            editor.putBoolean(key, (Boolean) object);
        } else if (object instanceof Float) {
            editor.putFloat(key, (Float) object);
        } else if (object instanceof Long) {
            editor.putLong(key, (Long) object);
        }
        // apply updates memory at once and writes to disk in the background, so a get straight
        // after already sees the value.
        editor.apply();
    }

    public static Object get(Context context, String key, Object defaultObject) {
        Object value = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE).getAll().get(key);
        // Returns the stored value as its own type for the caller to cast. The default is used
        // only when the key is missing, e.g. isLoadEnd reads false until true is put.
        return value != null ? value : defaultObject;
    }
}
