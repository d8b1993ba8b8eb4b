package com.yanzhenjie.permission;

import android.content.Context;
import android.content.pm.PackageManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Stand-in for the permission library's request: checks the permissions and runs the action that applies.
 */
public class b_2 {

    public interface Action {
        void a(List<String> data);
    }

    private final Context context;
    private String[] permissions;
    private Action granted;
    private Action denied;

    private b_2(Context context) {
        this.context = context;
    }

    public static b_2 a(Context context) {
        return new b_2(context);
    }

    public b_2 a(String... permissions) {
        this.permissions = permissions;
        return this;
    }

    public b_2 a(Action granted) {
        this.granted = granted;
        return this;
    }

    public b_2 b(Action denied) {
        this.denied = denied;
        return this;
    }

    public void a() {
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (context.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            granted.a(Arrays.asList(permissions));
        } else {
            denied.a(missing);
        }
    }
}
