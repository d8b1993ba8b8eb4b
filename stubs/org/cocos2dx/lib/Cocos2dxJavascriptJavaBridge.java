package org.cocos2dx.lib;

import android.util.Log;

/**
 * Stand-in for the cocos2d-x JavaScript bridge: no JavaScript engine here, it logs the script.
 */
public class Cocos2dxJavascriptJavaBridge {

    public static int evalString(String value) {
        Log.d("Cocos2dxJavascriptJavaBridge", value);
        return 0;
    }
}
