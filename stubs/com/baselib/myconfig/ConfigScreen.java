package com.baselib.myconfig;

import org.andengine.engine.options.ScreenOrientation;
import org.andengine.engine.options.resolutionpolicy.RatioResolutionPolicy;

/**
 * Replacement for the maker's com.baselib ConfigScreen (served by no registry): the design screen
 * that the camera is made of, set by each activity's iniConfigScreen.
 */
public class ConfigScreen {
    public static int SCREENWIDTH = 720;
    public static int SCREENHEIGHT = 1280;
    public static ScreenOrientation mScreenOrientation = ScreenOrientation.PORTRAIT_FIXED;
    public static RatioResolutionPolicy mRatioResolutionPolicy;

    public static float getCenterY() {
        return SCREENHEIGHT / 2f;
    }
}
