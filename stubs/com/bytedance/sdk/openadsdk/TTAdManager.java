package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import java.util.function.Consumer;

/**
 * Stand-in for the ad SDK's manager: each ad is served at once as a plain view naming its code id.
 */
public class TTAdManager {

    private final TTAdConfig config;

    TTAdManager(TTAdConfig config) {
        this.config = config;
    }

    // the ads here need no permission
    public void requestPermissionIfNecessary(Context context) {
    }

    public View loadExpressAd(Context context, String codeId) {
        TextView view = new TextView(context);
        view.setText(config.appId + " " + codeId);
        view.setGravity(Gravity.CENTER);
        view.setTextColor(Color.WHITE);
        view.setBackgroundColor(0xFF3F51B5);
        return view;
    }

    /**
     * Shows the splash at once; it ends when tapped or after three seconds.
     */
    public void loadSplashAd(Context context, String codeId, Consumer<View> onShow, final Consumer<View> onEnd) {
        final View view = loadExpressAd(context, codeId);
        final Runnable end = new Runnable() {
            boolean ended;

            @Override
            public void run() {
                if (!ended) {
                    ended = true;
                    onEnd.accept(view);
                }
            }
        };
        view.setOnClickListener(v -> end.run());
        onShow.accept(view);
        new Handler(Looper.getMainLooper()).postDelayed(end, 3000);
    }

    /**
     * The video is watched at once: the reward is reported and the video closes.
     */
    public void loadRewardVideoAd(Context context, String codeId, Runnable onReward) {
        onReward.run();
    }
}
