/*
 * Only logs here; Umeng's agent records and reports the events.
 */
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the analytics agent: logs what it is given.
 */
public class MobclickAgent {

    public static void onResume(Context context) {
        Log.d("MobclickAgent", "onResume " + context);
    }

    public static void onPause(Context context) {
        Log.d("MobclickAgent", "onPause " + context);
    }

    public static void onEvent(Context context, String eventId, String label) {
        Log.d("MobclickAgent", "onEvent " + eventId + " " + label);
    }
}
