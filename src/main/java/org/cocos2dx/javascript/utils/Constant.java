/*
 * Names the splash exposure key string shared across the app.
 */
package org.cocos2dx.javascript.utils;

public class Constant {

    public static final String SPLASH_EXPOSURE = "splash_exposure";
}
