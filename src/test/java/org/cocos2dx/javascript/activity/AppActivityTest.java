/*
 * Robolectric tests that launch the package's launcher activity as AppActivity and check what it
 * shows and logs. They cover screen texts, the offline and red pack dialogs, data stored on pause,
 * the new version download, ad ids picked by channel and wake-up analytics. Game callbacks and
 * analytics are checked by counting matching lines in ShadowLog, which keeps every log line of the
 * current test.
 */
package org.cocos2dx.javascript.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;
import com.videowallpaper.engine.R;
import com.yanzhenjie.permission.PermissionActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.net.InetSocketAddress;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.cocos2dx.javascript.ClientFunction;
import org.cocos2dx.javascript.toutiao.AdManager;
import org.cocos2dx.javascript.toutiao.activity.NativeBannerAd;
import org.cocos2dx.javascript.toutiao.config.TTAdManagerHolder;
import org.cocos2dx.javascript.utils.SPUtils;
import org.cocos2dx.javascript.utils.Utils;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AppActivityTest {

    /**
     * Kept so tests can drive the lifecycle through pause, resume and newIntent.
     */
    private ActivityController<? extends Activity> controller;
    private AppActivity activity;

    @Before
    public void launch() throws Exception {
        // Reads the launcher from the manifest instead of naming a class, so the test starts
        // whichever screen the package declares as its entry.
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("com.videowallpaper.engine");
        Class<?> launcher = Class.forName(intent.getComponent().getClassName());
        controller = Robolectric.buildActivity(launcher.asSubclass(Activity.class), intent).setup();
        // This cast fails unless that launcher is AppActivity or a subclass of it.
        activity = (AppActivity) controller.get();
        // Advances the main looper five seconds, so delayed posts such as the three-second splash
        // end have fired before each test body.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
    }

    // The start: prints the texts on screen, saves target/start.png, then launches again.
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void start() throws Exception {
        View root = activity.getWindow().getDecorView();
        System.out.println("On screen: " + texts(root));
        // Exactly one shown text view, "moneytree", is expected across the whole window once the
        // splash is gone.
        assertEquals("[moneytree]", "" + texts(root));
        // The root must already be laid out; a width or height of 0 makes createBitmap throw.
        Bitmap shot = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(shot));
        // The target folder must exist under the working directory, since FileOutputStream doesn't
        // create folders.
        shot.compress(Bitmap.CompressFormat.PNG, 100, new FileOutputStream("target/start.png"));
        launch();
        // The logs cover both launches, so a count of one means only one launch logged this source
        // text.
        assertEquals(1, logs("来源 moneytree"));
    }

    static long logs(String text) {
        // Matches by substring, so a longer message that contains the text also counts.
        return ShadowLog.getLogs().stream().filter(log -> log.msg.contains(text)).count();
    }

    static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        // isShown checks the view and all its ancestors, so texts inside hidden groups are skipped
        // while the tree is still walked.
        if (view instanceof TextView && view.isShown()) {
            texts.add("" + ((TextView) view).getText());
        }
        // Depth first in child order, so asserted lists follow the layout tree.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
        }
        return texts;
    }

    @Test
    public void screensOpenWithTitles() throws Exception {
        // Two valid records, then an extra that is not JSON; each call should start one screen.
        activity.toUserCenter("[{\"txt\":\"a\",\"time\":\"1\",\"number\":\"2\"},{\"txt\":\"b\",\"time\":\"3\",\"number\":\"4\"}]");
        activity.toUserCenter("not json");
        activity.toScratchers();
        activity.toConver();
        activity.toMakeMoney();
        activity.toSetView();
        List<String> texts = new ArrayList<>();
        // getNextStartedActivity returns the newest intent first, so the texts come in reverse
        // call order. The settings screen comes first, and the "not json" user center comes last
        // with only its title.
        for (Intent intent; (intent = shadowOf(activity).getNextStartedActivity()) != null; ) {
            Class<?> screen = Class.forName(intent.getComponent().getClassName());
            texts.addAll(texts(Robolectric.buildActivity(screen.asSubclass(Activity.class), intent).setup().get().getWindow().getDecorView()));
        }
        assertEquals("[设置中心, 赚钱中心, 兑换中心, 刮刮乐, 用户中心, a, 1, 2, b, 3, 4, 用户中心]", "" + texts);
    }

    @Test
    public void offLineDialogAndNotification() {
        // Stored as a float. The notification below expects 123.45 for 12345, i.e. the value
        // divided by 100.
        SPUtils.put(activity, "ALLBONUS", 12345f);
        int vTimes = ClientFunction.vTimes;
        activity.initOffLineDialog("120", 3);
        // Lets posted work such as showing the dialog run before it is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The ad view shows its code id with the channel suffix, placed between the times text and
        // the two buttons.
        assertEquals("[120, 3, YOUR_BIG_GOLD_CODE_A, 看视频, 关闭]", "" + texts(dialog.findViewById(android.R.id.content)));
        dialog.findViewById(R.id.btn_video).performClick();
        // The reward arrives at once in tests, so the click alone raises vTimes by one from the
        // value read before it.
        assertEquals(vTimes + 1, ClientFunction.vTimes);
        assertEquals(2, logs("speedListener.fuQiCallBack(120);"));
        // Kept to check that closing the dialog swaps in another banner through the dismiss
        // listener.
        NativeBannerAd shown = AdManager.bannerAd;
        dialog.findViewById(R.id.btn_close).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Closing dismisses the dialog, and onLoadNextBanner should replace AdManager.bannerAd
        // with a newly loaded one whose view exists.
        assertTrue(!dialog.isShowing() && AdManager.bannerAd != shown && AdManager.bannerAd.adView != null);
        Notification notification = shadowOf(activity.getSystemService(NotificationManager.class)).getNotification(0);
        // apply inflates the RemoteViews against the activity so the shown text can be read.
        assertEquals("123.45", ((TextView) notification.contentView.apply(activity, null).findViewById(R.id.step1_tv)).getText());
        // Tapping the notification should open this same activity.
        assertEquals(activity.getComponentName(), shadowOf(notification.contentIntent).getSavedIntent().getComponent());
    }

    @Test
    public void redPacks() throws Exception {
        // The launch in @Before already showed a red pack. Its amount must be 10 to 50, as the
        // pattern allows: a first digit of 1 to 4 followed by any digit, or exactly 50.
        String money = "" + ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_gold)).getText();
        assertTrue(money.matches("[1-4][0-9]|50"));
        launch();
        // A second launch in the same application adds no dialog, so the red pack shows only once
        // there.
        assertEquals(1, ShadowDialog.getShownDialogs().size());
        activity.showRedPackDialog(30);
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.btn_video).performClick();
        // Watching the video for 30 should place a view showing 30 in the activity's content, send
        // infoDoubleCallBack(30) once and close the dialog.
        assertTrue(texts(activity.findViewById(android.R.id.content)).contains("30"));
        assertEquals(1, logs("speedListener.infoDoubleCallBack(30);"));
        assertFalse(dialog.isShowing());
    }

    @Test
    public void pauseStoresFromSecondPause() {
        controller.pause();
        // The first pause after launch must not write the "off" key to the "date" preferences.
        assertFalse(activity.getSharedPreferences("date", 0).contains("off"));
        // Set before the second pause, so the stored videtimes value can be told apart from
        // earlier counts.
        ClientFunction.vTimes = 7;
        controller.resume().pause();
        assertEquals(7, activity.getSharedPreferences("date", 0).getInt("videtimes", 0));
        // Two quitCallBack lines over the two pauses, although only the second one stored data.
        assertEquals(2, logs("speedListener.quitCallBack();"));
    }

    @Test
    public void newVersion() throws Exception {
        // The real base is https; it is swapped below for a local server.
        assertTrue(AppActivity.down_url.startsWith("https:"));
        // Port 0 lets the system pick a free port, which is read back through getAddress.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // Only 3357.apk is served, as three bytes; any other path gets the server's 404.
        server.createContext("/3357.apk", exchange -> {
            exchange.sendResponseHeaders(200, 3);
            exchange.getResponseBody().write("apk".getBytes());
            exchange.close();
        });
        server.start();
        String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        // Under the "missing/" base the fetch gets 404, which exercises the failure path.
        AppActivity.down_url = url + "missing/";
        download();
        // The first attempt goes through the permission library's screen. Answering it with no
        // grants should make the app log a WRITE_EXTERNAL_STORAGE message.
        Robolectric.buildActivity(PermissionActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get().onRequestPermissionsResult(1, new String[0], new int[0]);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(1, logs("WRITE_EXTERNAL_STORAGE"));
        shadowOf(activity.getApplication()).grantPermissions("android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE");
        // With storage granted, the 404 base now reaches the download and logs the failure text
        // once.
        download();
        assertEquals(1, logs("下载失败"));
        AppActivity.down_url = url;
        download();
        // The good base saves the three served bytes in the public downloads folder and marks
        // isLoadEnd.
        File apk = new File(Utils.getDownloadPath() + "3357.apk");
        assertEquals(3, apk.length());
        assertTrue((Boolean) SPUtils.get(activity, "isLoadEnd", false));
        apk.delete();
        // With isLoadEnd set and the file deleted, this attempt downloads nothing, which is why
        // the file stays absent.
        download();
        assertFalse(apk.exists());
        // The two newest started activities both open the file's URI for installing.
        assertEquals(Uri.fromFile(apk), shadowOf(activity).getNextStartedActivity().getData());
        assertEquals(Uri.fromFile(apk), shadowOf(activity).getNextStartedActivity().getData());
    }

    private static void download() throws Exception {
        AppActivity.showNewVersion();
        // Waits up to 100 × 50 ms, about five seconds. It idles the main looper each step so the
        // result posted there is delivered and isLoading can clear.
        for (int i = 0; i < 100 && AppActivity.isLoading; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void channelPicksAdIds() {
        // Edits the installed package's meta-data in place, so init reads each UMENG_CHANNEL value
        // set below.
        Bundle meta = shadowOf(activity.getPackageManager()).getInternalMutablePackageInfo(activity.getPackageName()).applicationInfo.metaData;
        // Pairs of channel and expected suffix. 3507 gives _A and 1240 gives _B, while 350, 12 and
        // the empty channel keep the plain id.
        for (String[] c : new String[][]{{"3507", "_A"}, {"1240", "_B"}, {"350", ""}, {"12", ""}, {"", ""}}) {
            meta.putString("UMENG_CHANNEL", c[0]);
            // Reset before each init, because init changes this static field in place.
            AdManager.NativeSplashCode = "YOUR_SPLASH_CODE";
            TTAdManagerHolder.init(activity);
            // The channel is the failure message, so a failing case names itself.
            assertEquals(c[0], "YOUR_SPLASH_CODE" + c[1], AdManager.NativeSplashCode);
        }
    }

    @Test
    public void wakeUpAndAnalytics() {
        // A view intent whose link carries channelCode and bindData; the wake-up handler should
        // log this data once.
        controller.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("x://w?channelCode=c1&bindData=b1")));
        // A second new intent without data should add no wake-up log, and the pause feeds the
        // analytics checks.
        controller.newIntent(new Intent()).pause();
        assertEquals(1, logs("wakeupData"));
        assertEquals(1, logs("channelCode=c1, bindData=b1"));
        assertEquals(1, logs("splash_exposure"));
        // The analytics agent logged at least one resume and one pause.
        assertTrue(logs("onResume") > 0 && logs("onPause") > 0);
    }
}
