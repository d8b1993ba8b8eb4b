/*
 * Hosts the Cocos2d-x game surface and adds native Android features on top of it: SDK setup, a
 * splash ad, offline-reward and red-packet dialogs, navigation to other screens, and downloading
 * and installing an APK. onCreate stores the activity in static fields, which the static update
 * and banner methods later use as their Context, and it reads persisted flags through SPUtils.
 * Most lifecycle callbacks forward to SDKWrapper. An offline reward that arrives while the splash
 * ad is still showing is held in offLineMsg. When onCleanSplash marks the splash as finished, it
 * posts that message to mHandler, which then shows the dialog.
 */
package org.cocos2dx.javascript.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.c.a.a.b_2;
import com.umeng.analytics.MobclickAgent;
import com.videowallpaper.engine.R;

import java.util.Date;
import java.util.Random;

import org.cocos2dx.javascript.ClientFunction;
import org.cocos2dx.javascript.PigApplication;
import org.cocos2dx.javascript.SDKWrapper;
import org.cocos2dx.javascript.dialog.OffLineDialog;
import org.cocos2dx.javascript.dialog.RedPackDialog;
import org.cocos2dx.javascript.dialog.WindowView;
import org.cocos2dx.javascript.toutiao.AdManager;
import org.cocos2dx.javascript.toutiao.activity.NativeBannerAd;
import org.cocos2dx.javascript.toutiao.activity.NativeSplashAd;
import org.cocos2dx.javascript.toutiao.config.TTAdManagerHolder;
import org.cocos2dx.javascript.utils.Constant;
import org.cocos2dx.javascript.utils.DownloadUtils;
import org.cocos2dx.javascript.utils.SPUtils;
import org.cocos2dx.javascript.utils.StepNotify;
import org.cocos2dx.javascript.utils.Utils;
import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

/**
 * 主activity
 */
public class AppActivity extends Cocos2dxActivity implements AdManager.SplashCallBack {

    /**
     * isLoading lives only in memory and blocks a second download while one is running. isLoadEnd
     * is persisted as "isLoadEnd" and restored in onCreate, so a finished download is installed
     * again without being downloaded a second time.
     */
    static boolean isLoading;
    static boolean isLoadEnd;
    /**
     * Joined with down_apkName to form the download URL, and down_apkName is also the file name
     * saved under Utils.getDownloadPath().
     */
    static String down_url = "https://download.example/";
    static String down_apkName = "3357.apk";
    /**
     * Counts onPause calls, so the first pause is skipped and only later pauses record the offline
     * time.
     */
    int lockOffline = 0;
    /**
     * 上下文
     */
    public static Context mContext;
    /**
     * Static references set in onCreate. The static methods below depend on them, so those methods
     * must not run before an activity has been created.
     */
    public static Cocos2dxActivity mActivity;
    /**
     * 是否是第一次进入游戏
     */
    public static boolean isFirst;
    /**
     * Becomes true only in onCreate's splash-clean callback and decides whether an offline reward
     * is shown at once or held back.
     */
    private boolean isOver = false;
    /**
     * Only the latest pending offline reward is kept, because each deferred call to
     * initOffLineDialog overwrites it.
     */
    Message offLineMsg;
    public static int loadSplashType;
    public static FrameLayout startView;
    ViewGroup viewGroup;
    /**
     * Handles the message built in initOffLineDialog. The gold and times values travel in its
     * Bundle under "offline_gold" and "offline_times".
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 291) {
                String gold = msg.getData().getString("offline_gold");
                int times = msg.getData().getInt("offline_times");
                showOffLineWindow(gold, times);
            }
        }
    };

    Random random;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewGroup = findViewById(android.R.id.content);
        mContext = this;
        mActivity = this;
        random = new Random();
        // SPUtils returns Object, so the stored values are cast. The defaults apply on first
        // install: isFirst is true and isLoadEnd is false.
        isFirst = (Boolean) SPUtils.get(mContext, "ISFIRST", true);
        isLoadEnd = (Boolean) SPUtils.get(mContext, "isLoadEnd", false);
        // When this activity is not the root of its task, setup stops after reading the
        // preferences, so the SDKs, ads, start view and splash are not set up.
        if (!isTaskRoot()) {
            return;
        }
        SDKWrapper.getInstance().init(this);
        AdManager.Ins().firstLauncher(this);
        AdManager.Ins().initAd(this);
        // The launch intent is handed over with wakeUpAdapter here, and onNewIntent does the same
        // for intents delivered later.
        com.c.a.a_2.a(getIntent(), wakeUpAdapter);
        startView = (FrameLayout) getLayoutInflater().inflate(R.layout.start_view, null, false);
        viewGroup.addView(startView);
        com.d.a.a_2.a();
        com.d.a.a_2.b();

        // The persisted isOnly flag lets the event below run once per install, not once per
        // launch.
        if (!(Boolean) SPUtils.get(this, "isOnly", false)) {
            //渠道
            com.d.a.a_2.a("来源", getString(R.string.app_name));
            SPUtils.put(this, "isOnly", true);
        }
        // This activity is the splash callback: onLoadSplash adds the ad view, and onCleanSplash
        // removes it and releases any deferred offline reward.
        NativeSplashAd nativeSplashAd = new NativeSplashAd(this);
        nativeSplashAd.setSplashAdCallBackListener(this);
        nativeSplashAd.loadSplashAd();
        SPUtils.put(this, "TYPEPOS", 0);

    }

    /**
     * Callback that logs the wake-up data and reads its two values into locals. onDestroy sets it
     * to null.
     */
    b_2 wakeUpAdapter = new b_2() {
        /**
         * 唤醒回调，读取唤醒参数
         */
        @Override
        public void a(com.c.a.b.a_2 wakeUpData) {
            Log.d("xxxx OpenInstall", "getWakeUp : wakeupData = " + wakeUpData.toString());
            String channelCode = wakeUpData.a();
            String bindData = wakeUpData.b();
        }
    };

    @Override
    public Cocos2dxGLSurfaceView onCreateView() {
        Cocos2dxGLSurfaceView resultView = new Cocos2dxGLSurfaceView(this);
        // Requests an RGB565 colour buffer with no alpha, a 16-bit depth buffer and an 8-bit
        // stencil buffer.
        resultView.setEGLConfigChooser(5, 6, 5, 0, 16, 8);
        SDKWrapper.getInstance().setGLSurfaceView(resultView, this);
        ClientFunction.setmActivity(this);
        return resultView;
    }

    /**
     * to　用户中心
     */
    public void toUserCenter(String jsonStr) {
        Intent intent = new Intent(this, UserCenterActivity.class);
        intent.putExtra("jsonStr", jsonStr);
        startActivity(intent);
    }


    /**
     * to　刮刮乐
     */
    public void toScratchers() {
        Intent intent = new Intent(this, ScratchListActivity.class);
        startActivity(intent);
    }

    /**
     * to　兑换中心
     */
    public void toConver() {
        Intent intent = new Intent(this, ConverActivity.class);
        startActivity(intent);
    }

    /**
     * to　赚钱中心
     */
    public void toMakeMoney() {
        Intent intent = new Intent(this, MakeMoneyActivity.class);
        startActivity(intent);
    }

    /**
     * to　设置中心
     */
    public void toSetView() {
        Intent intent = new Intent(this, SetActivity.class);
        startActivity(intent);
    }


    /**
     * Can be called from any thread, because the UI work is moved onto the UI thread. gold must be
     * a decimal integer string, since Integer.valueOf throws on anything else.
     */
    public void initOffLineDialog(final String gold, final int times) {
        ClientFunction.sendFuQiCallBack(Integer.valueOf(gold));
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                /**
                 * 是否已经开屏广告关闭了
                 */
                if (isOver) {
                    showOffLineWindow(gold, times);
                } else {
                    // The splash is still up, so the reward is packed into a message with the code
                    // that mHandler checks, and onCleanSplash sends it later.
                    Message msg = new Message();
                    msg.what = 291;
                    Bundle bundle = new Bundle();
                    bundle.putString("offline_gold", gold);
                    bundle.putInt("offline_times", times);
                    msg.setData(bundle);
                    offLineMsg = msg;
                }
            }
        });
    }

    /**
     * Shows the offline reward dialog. Closing dismisses it, while the video button keeps the
     * dialog open and starts a rewarded video for the parsed gold amount.
     */
    public void showOffLineWindow(final String gold, int times) {
        final OffLineDialog offLineDialog = new OffLineDialog(this, gold, "" + times);
        offLineDialog.setOnClickOffDialogListener(new OffLineDialog.OnClickOffDialogListener() {
            @Override
            public void onCloseClick() {
                offLineDialog.dismiss();
            }

            @Override
            public void onVideoClick() {
                com.d.a.a_2.a("点击", "离线视频按钮");
                AdManager.Ins().showRewardVideoAd(5, Integer.valueOf(gold));
            }
        }).show();
        // After the dialog is shown, the notification is refreshed with the stored ALLBONUS total,
        // which is 0 if nothing has been saved.
        float allBonus = (Float) SPUtils.get(mContext, "ALLBONUS", 0f);
        StepNotify.notify(mContext, allBonus);
    }

    /**
     * On the video button, a WindowView with the money amount is added to the content view, the
     * double callback is sent with the same amount, and the dialog is dismissed.
     */
    public void showRedPackDialog(final int money) {
        final RedPackDialog redPackDialog = new RedPackDialog(this, money);
        redPackDialog.setOnClickRedPackListener(new RedPackDialog.OnClickRedPackListener() {
            @Override
            public void onCloseClick() {
                redPackDialog.dismiss();
            }

            @Override
            public void onVideoClick() {

                com.d.a.a_2.a("点击", "开屏红包");
                ViewGroup viewGroup = findViewById(android.R.id.content);
                WindowView windowView = new WindowView(viewGroup.getContext(), 1, money, 0);
                windowView.show(viewGroup);
                ClientFunction.sendInfoDoubleCallBack(money);
                redPackDialog.dismiss();
            }
        }).show();
        float allBonus = (Float) SPUtils.get(mContext, "ALLBONUS", 0f);
        StepNotify.notify(mContext, allBonus);

    }

    @Override
    protected void onResume() {
        super.onResume();
        SDKWrapper.getInstance().onResume();
        MobclickAgent.onResume(this);
        boolean byNew = (boolean) SPUtils.get(this, "ISNEWRED", false);
        if (byNew) {
            if (PigApplication.isOnTimes) {
                // nextInt(41) returns 0 to 40, so the amount is 10 to 50. Both flags are cleared
                // afterwards, so each time they are set yields one dialog.
                showRedPackDialog(random.nextInt(41) + 10);
                PigApplication.isOnTimes = false;
                SPUtils.put(this, "ISNEWRED", false);
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        SDKWrapper.getInstance().onPause();
        // JavaScript is evaluated on the GL thread, where the Cocos2d-x script engine runs.
        runOnGLThread(new Runnable() {
            @Override
            public void run() {
                Cocos2dxJavascriptJavaBridge.evalString("speedListener.quitCallBack();");
            }
        });
        MobclickAgent.onPause(this);
        // For example, the first pause only raises lockOffline from 0 to 1, and the second and
        // later pauses call setOffLineDate.
        if (lockOffline == 0) {
            lockOffline++;
        } else {
            setOffLineDate();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        SDKWrapper.getInstance().onDestroy();
        wakeUpAdapter = null;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        SDKWrapper.getInstance().onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        SDKWrapper.getInstance().onNewIntent(intent);

        com.c.a.a_2.a(intent, wakeUpAdapter);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        SDKWrapper.getInstance().onRestart();
    }

    @Override
    protected void onStop() {
        super.onStop();
        SDKWrapper.getInstance().onStop();
    }

    @Override
    public void onBackPressed() {
        SDKWrapper.getInstance().onBackPressed();
        super.onBackPressed();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        SDKWrapper.getInstance().onConfigurationChanged(newConfig);
        super.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        SDKWrapper.getInstance().onRestoreInstanceState(savedInstanceState);
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        SDKWrapper.getInstance().onSaveInstanceState(outState);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onStart() {
        SDKWrapper.getInstance().onStart();
        // Called before super.onStart, so both the SDK hook and the permission request happen
        // first.
        TTAdManagerHolder.get().requestPermissionIfNecessary(this);
        super.onStart();
    }

    /**
     * Stores the pause time in the "date" preferences as epoch milliseconds in string form,
     * together with ClientFunction.vTimes.
     */
    private void setOffLineDate() {
        //获取当前的时间
        Date date = new Date();
        //名为date的sp，记录退出时的时间
        SharedPreferences sp = getSharedPreferences("date", MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        //将long型的当前时间存入string类型中
        editor.putString("off", "" + date.getTime());
        // commit writes synchronously on the calling thread, so both values are saved before
        // onPause returns.
        editor.putInt("videtimes", ClientFunction.vTimes);
        //将以上的数据提交
        editor.commit();
    }


    @Override
    public void onLoadSplash(View view) {
        // The splash view goes into the same content view as startView, on top of the views
        // already added there.
        viewGroup.addView(view);
        MobclickAgent.onEvent(mContext, Constant.SPLASH_EXPOSURE, "开屏广告曝光次数");
    }

    @Override
    public void onCleanSplash(View view) {
        // A null view is allowed. The flag and the deferred offline message are still processed,
        // so a reward is not lost when no splash view was shown.
        if (view != null) {
            viewGroup.removeView(view);
        }
        isOver = true;
        if (offLineMsg != null) {
            mHandler.sendMessage(offLineMsg);
        }
    }

    /**
     * There are three cases. If nothing has been downloaded and no download is running, storage
     * permission is requested and then the download starts. If a download is running, the call
     * does nothing. If a download has already finished, the saved file is installed directly.
     */
    public static void showNewVersion() {
        if (!isLoadEnd) {
            if (!isLoading) {
                com.yanzhenjie.permission.AndPermission.with(mContext)
                        .permission("android.permission.READ_EXTERNAL_STORAGE",
                                "android.permission.WRITE_EXTERNAL_STORAGE")
                        .onGranted(data -> {
                            Log.d("xxxxx 以获得权限", data.toString());
                            String downloadUrl = down_url + down_apkName;
                            downloadApk(downloadUrl);
                        })
                        .onDenied(data -> Log.e("xxxxx 未获得权限", data.toString()))
                        .start();
            }
        } else {
            String apkPath = Utils.getDownloadPath() + down_apkName;
            installApkO(mContext, apkPath);
        }
    }

    /**
     * Sets isLoading before starting, so a repeated showNewVersion call does not start a second
     * download.
     */
    public static void downloadApk(String url) {
        isLoading = true;
        DownloadUtils.getInstance().download(url, Utils.getDownloadPath(), down_apkName, new DownloadUtils.OnDownloadListener() {
            @Override
            public void onDownloadSuccess() {

                // The success state is persisted before installing, so a later launch goes
                // straight to installation.
                isLoadEnd = true;
                isLoading = false;
                String apkPath = Utils.getDownloadPath() + down_apkName;
                SPUtils.put(mContext, "isLoadEnd", true);
                installApkO(mContext, apkPath);
            }

            @Override
            public void onDownloading(c.a.a.a.a_2 progress) {
            }

            @Override
            public void onDownloadFailed() {
                // Clearing isLoading lets the next showNewVersion call try the download again.
                // isLoadEnd stays false.
                isLoading = false;
                Log.d("xxxxxxx", "下载失败");
            }
        });

    }

    /**
     * Passes the APK path to Utils.installApk on every SDK level.
     */
    public static void installApkO(Context context, String apkPath) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            Utils.installApk(context, apkPath);
        } else {
            Utils.installApk(context, apkPath);
        }
    }

    /**
     * Replaces the shared banner in AdManager with a new NativeBannerAd and loads it using the
     * stored static context.
     */
    public static void onLoadNextBanner() {
        AdManager.bannerAd = null;
        AdManager.bannerAd = new NativeBannerAd();
        AdManager.bannerAd.loadBannerAd(mContext);
    }
}
