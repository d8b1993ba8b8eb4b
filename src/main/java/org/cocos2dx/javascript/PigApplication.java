package org.cocos2dx.javascript;

import android.app.Application;

import org.cocos2dx.javascript.toutiao.config.TTAdManagerHolder;

public class PigApplication extends Application {

    // true until this run has shown the new user's red pack
    public static boolean isOnTimes;

    @Override
    public void onCreate() {
        super.onCreate();
        isOnTimes = true;
        TTAdManagerHolder.init(this);
    }
}
