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

    // the ads here need no permission
    public void requestPermissionIfNecessary(Context context) {
    }

    public View loadExpressAd(Context context, String codeId) {
        TextView view = new TextView(context);
        view.setText(codeId);
        view.setGravity(Gravity.CENTER);
        view.setTextColor(Color.WHITE);
        view.setBackgroundColor(0xFF3F51B5);
        return view;
    }

    // the splash ends when tapped or after three seconds
    public void loadSplashAd(Context context, String codeId, Consumer<View> onShow, final Consumer<View> onEnd) {
        final View view = loadExpressAd(context, codeId);
        final Handler handler = new Handler(Looper.getMainLooper());
        final Runnable end = () -> onEnd.accept(view);
        view.setOnClickListener(v -> {
            if (handler.hasCallbacks(end)) {
                handler.removeCallbacks(end);
                end.run();
            }
        });
        onShow.accept(view);
        handler.postDelayed(end, 3000);
    }

    // the video is watched at once: it reports the reward and closes
    public void loadRewardVideoAd(Context context, String codeId, Runnable onReward) {
        onReward.run();
    }
}
