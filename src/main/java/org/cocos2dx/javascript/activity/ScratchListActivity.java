/*
 * Declares a screen activity that adds nothing to Activity.
 */
package org.cocos2dx.javascript.activity;

import android.app.Activity;

public class ScratchListActivity extends Activity {
}
