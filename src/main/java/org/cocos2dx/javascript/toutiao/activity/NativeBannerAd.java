/*
 * Wraps one express ad view. loadBannerAd fetches it from the ad manager for the big gold code id,
 * and adView stays null until then.
 */
package org.cocos2dx.javascript.toutiao.activity;

import android.content.Context;
import android.view.View;

import org.cocos2dx.javascript.toutiao.AdManager;
import org.cocos2dx.javascript.toutiao.config.TTAdManagerHolder;

public class NativeBannerAd {

    public View adView;

    public void loadBannerAd(Context context) {
        adView = TTAdManagerHolder.get().loadExpressAd(context, AdManager.NativeExpressBigGoldCode);
    }
}
