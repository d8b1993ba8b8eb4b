/*
 * Loads a splash ad for an activity and hands its view to a SplashCallBack, once when it shows and
 * once when it ends. setSplashAdCallBackListener must run before loadSplashAd, because the method
 * references there throw on a null callback.
 */
package org.cocos2dx.javascript.toutiao.activity;

import android.app.Activity;

import org.cocos2dx.javascript.toutiao.AdManager;
import org.cocos2dx.javascript.toutiao.config.TTAdManagerHolder;

public class NativeSplashAd {

    private final Activity mActivity;
    private AdManager.SplashCallBack callBack;

    public NativeSplashAd(Activity activity) {
        mActivity = activity;
    }

    public void setSplashAdCallBackListener(AdManager.SplashCallBack callBack) {
        this.callBack = callBack;
    }

    public void loadSplashAd() {
        TTAdManagerHolder.get().loadSplashAd(mActivity, AdManager.NativeSplashCode,
                callBack::onLoadSplash, callBack::onCleanSplash);
    }
}
