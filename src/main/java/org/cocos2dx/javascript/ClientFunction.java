/*
 * Sends reward results from Java into the game's JavaScript. Each send method builds a
 * speedListener call with its amount, such as speedListener.fuQiCallBack(120);. evalString then
 * runs that call on the engine's GL thread through the activity stored by setmActivity, so
 * setmActivity must be called first or evalString throws.
 */
package org.cocos2dx.javascript;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

public class ClientFunction {

    // rewarded videos watched
    public static int vTimes;
    private static Cocos2dxActivity mActivity;

    public static void setmActivity(Cocos2dxActivity activity) {
        mActivity = activity;
    }

    public static void sendFuQiCallBack(int gold) {
        evalString("speedListener.fuQiCallBack(" + gold + ");");
    }

    public static void sendInfoDoubleCallBack(int money) {
        evalString("speedListener.infoDoubleCallBack(" + money + ");");
    }

    private static void evalString(final String js) {
        mActivity.runOnGLThread(() -> Cocos2dxJavascriptJavaBridge.evalString(js));
    }
}
