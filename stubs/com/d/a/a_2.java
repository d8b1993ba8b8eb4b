package com.d.a;

import android.util.Log;

/**
 * Stand-in for an obfuscated analytics class: logs what it is given.
 */
public class a_2 {

    public static void a() {
        Log.d("com.d.a", "a");
    }

    public static void b() {
        Log.d("com.d.a", "b");
    }

    public static void a(String event, String label) {
        Log.d("com.d.a", event + " " + label);
    }
}
