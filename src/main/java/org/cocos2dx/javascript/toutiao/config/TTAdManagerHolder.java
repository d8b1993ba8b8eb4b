/*
 * Picks the ad app id and slot codes for the build's channel, then starts the ad SDK once and
 * hands out its manager. init writes the matching values into AdManager's static fields before
 * calling doInit, because buildConfig reads AdManager.APPID_AD. The static sInit flag guards the
 * one-time start and makes get() throw until it is set.
 */
package org.cocos2dx.javascript.toutiao.config;

import android.content.Context;
import android.util.Log;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdSdk;

import org.cocos2dx.javascript.toutiao.AdManager;
import org.cocos2dx.javascript.utils.Utils;

public class TTAdManagerHolder {

    /**
     * Set once doInit has started the SDK and never cleared.
     */
    private static boolean sInit;

    /**
     * Throws unless init has already run in this process.
     */
    public static TTAdManager get() {
        if (!sInit) {
            throw new RuntimeException("TTAdSdk is not init, please check.");
        }
        return TTAdSdk.getAdManager();
    }

    /**
     * 一次初始化，可反复调用
     */
    public static void init(Context context) {
        // Each list is matched entry by entry, so a fragment such as "08" matches none.
        String channel = "," + Utils.getMetaData(context, "UMENG_CHANNEL") + ",";
        // Wrapping in commas lets a substring search test whole entries, e.g. channel 3508 becomes
        // ",3508," and is found; a null result becomes ",null," and matches neither list, so
        // AdManager keeps its prior values.
        if ((",3507,3508,").indexOf(channel) != -1) {
            Log.d("xxx csj type:", "sm");
            AdManager.APPID_AD = "YOUR_CSJ_APP_ID";
            AdManager.NativeSplashCode = "YOUR_SPLASH_CODE_A";
            AdManager.NativeExpressBigGoldCode = "YOUR_BIG_GOLD_CODE_A";
            AdManager.RewardVideoCode = "YOUR_REWARD_VIDEO_CODE_A";
        }
        if ((",1240,1241,1242,1243,1244,1245,1246,1247,1248,1249,1250,").indexOf(channel) != -1) {
            AdManager.APPID_AD = "YOUR_CSJ_APP_ID";
            AdManager.NativeSplashCode = "YOUR_SPLASH_CODE_B";
            AdManager.NativeExpressBigGoldCode = "YOUR_BIG_GOLD_CODE_B";
            AdManager.RewardVideoCode = "YOUR_REWARD_VIDEO_CODE_B";
        }
        // Runs on every call, but only the first starts the SDK, so later channel values reach
        // AdManager's fields but not the SDK config.
        doInit(context);
    }

    //接入网盟广告sdk的初始化操作
    private static void doInit(Context context) {
        if (!sInit) {
            TTAdSdk.init(context, buildConfig(context));
            sInit = true;
        }
    }

    private static TTAdConfig buildConfig(Context context) {
        return new TTAdConfig.Builder()
                .appId(AdManager.APPID_AD)
                .useTextureView(true) //默认使用SurfaceView播放视频广告,当有SurfaceView冲突的场景，可以使用TextureView
                .appName("moneytree")
                .titleBarTheme(1)   //落地页主题
                .allowShowNotify(true) //是否允许sdk展示通知栏提示
                .allowShowPageWhenScreenLock(true) //是否在锁屏场景支持展示广告落地页
                .debug(false)
                .directDownloadNetworkType(4, 3) //允许直接下载的网络状态集合
                .supportMultiProcess(true)//是否支持多进程
                .build();
    }
}
