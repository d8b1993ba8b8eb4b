package com.c.a;

import android.content.Intent;
import android.net.Uri;

import com.c.a.a.b_2;

/**
 * Stand-in for the wake-up SDK: hands the adapter the data that the intent's link carries.
 */
public class a_2 {

    public static void a(Intent intent, b_2 adapter) {
        Uri uri = intent.getData();
        if (uri != null) {
            adapter.a(new com.c.a.b.a_2(uri.getQueryParameter("channelCode"), uri.getQueryParameter("bindData")));
        }
    }
}
