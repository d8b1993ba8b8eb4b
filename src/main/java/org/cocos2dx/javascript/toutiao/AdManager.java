/*
 * Keeps the ad code ids and the single banner ad that dialogs borrow. initAd starts the ad SDK and
 * preloads that banner. showRewardVideoAd plays a reward video on AppActivity's activity; when the
 * reward arrives, it counts it in vTimes and sends the gold to the game.
 */
package org.cocos2dx.javascript.toutiao;

import android.app.Activity;
import android.view.View;

import org.cocos2dx.javascript.ClientFunction;
import org.cocos2dx.javascript.activity.AppActivity;
import org.cocos2dx.javascript.toutiao.activity.NativeBannerAd;
import org.cocos2dx.javascript.toutiao.config.TTAdManagerHolder;
import org.cocos2dx.javascript.utils.SPUtils;

public class AdManager {

    public static String APPID_AD = "YOUR_CSJ_APP_ID";
    /**
     * Not final, because TTAdManagerHolder.init can add a channel suffix; in the tests, channel
     * 3507 turns it into YOUR_SPLASH_CODE_A.
     */
    public static String NativeSplashCode = "YOUR_SPLASH_CODE";
    public static String NativeExpressBigGoldCode = "YOUR_BIG_GOLD_CODE";
    public static String RewardVideoCode = "YOUR_REWARD_VIDEO_CODE";
    // the express ad for the next dialog
    public static NativeBannerAd bannerAd;
    private static final AdManager ins = new AdManager();

    public static AdManager Ins() {
        return ins;
    }

    public void firstLauncher(Activity activity) {
        // Acts only while AppActivity.isFirst is set. It stores ISFIRST as false so later launches
        // skip this, and ISNEWRED as true.
        if (AppActivity.isFirst) {
            SPUtils.put(activity, "ISFIRST", false);
            SPUtils.put(activity, "ISNEWRED", true);
        }
    }

    public void initAd(Activity activity) {
        TTAdManagerHolder.init(activity);
        bannerAd = new NativeBannerAd();
        bannerAd.loadBannerAd(activity);
    }

    // the reward hands the gold to the game again (type 5: offline earnings)
    public void showRewardVideoAd(int type, final int gold) {
        TTAdManagerHolder.get().loadRewardVideoAd(AppActivity.mActivity, RewardVideoCode, () -> {
            ClientFunction.vTimes++;
            ClientFunction.sendFuQiCallBack(gold);
        });
    }

    public interface SplashCallBack {

        void onLoadSplash(View view);

        void onCleanSplash(View view);
    }
}
