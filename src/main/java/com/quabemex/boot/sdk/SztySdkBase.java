/*
 * The ad module that SztyBaseActivity creates in onCreate. Subclasses show the ads through the ad
 * network and read the ad-position configuration.
 */
package com.quabemex.boot.sdk;

import android.app.Activity;

public abstract class SztySdkBase {
    //展示启动广告的时间
    public int showStartSplashAdTime;

    public abstract void init(Activity activity);

    public abstract void showBanner();

    public abstract void showMoreGame();

    public abstract String getAdPosValue(String name);
}
