/*
 * Shows gold and times texts, moves the shared banner ad view into its slot and sends button taps
 * to a listener. Dismissing the dialog asks AppActivity to load the next banner.
 */
package org.cocos2dx.javascript.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.videowallpaper.engine.R;

import org.cocos2dx.javascript.activity.AppActivity;
import org.cocos2dx.javascript.toutiao.AdManager;

public class OffLineDialog extends Dialog {

    private OnClickOffDialogListener listener;

    public OffLineDialog(Context context, String gold, String times) {
        super(context);
        setContentView(R.layout.dialog_off_line);
        ((TextView) findViewById(R.id.tv_gold)).setText(gold);
        ((TextView) findViewById(R.id.tv_times)).setText(times);
        if (AdManager.bannerAd != null) {
            View ad = AdManager.bannerAd.adView;
            // A view can have only one parent, so the ad is first detached from any earlier
            // dialog; otherwise addView would throw.
            if (ad.getParent() != null) {
                ((ViewGroup) ad.getParent()).removeView(ad);
            }
            ((ViewGroup) findViewById(R.id.fl_ad)).addView(ad);
        }
        // The listener is read at click time, so setOnClickOffDialogListener must run before any
        // tap, or the click throws.
        findViewById(R.id.btn_close).setOnClickListener(v -> listener.onCloseClick());
        findViewById(R.id.btn_video).setOnClickListener(v -> listener.onVideoClick());
        // a fresh ad for the next dialog
        setOnDismissListener(dialog -> AppActivity.onLoadNextBanner());
    }

    public OffLineDialog setOnClickOffDialogListener(OnClickOffDialogListener listener) {
        this.listener = listener;
        return this;
    }

    public interface OnClickOffDialogListener {

        void onCloseClick();

        void onVideoClick();
    }
}
