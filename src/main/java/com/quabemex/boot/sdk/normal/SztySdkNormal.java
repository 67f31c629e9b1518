/*
 * The normal-mode ad module: banners go through AdManager, the more-games screen through the ad
 * network, and configuration values come from SdkManager.
 */
package com.quabemex.boot.sdk.normal;

import android.app.Activity;

import com.adnetwork.AdNetwork;
import com.quabemex.boot.sdk.SztySdkBase;
import com.quabemex.core.SdkManager;

import my.Manager.AdManager;

public class SztySdkNormal extends SztySdkBase {
    private Activity activity;

    @Override
    public void init(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void showBanner() {
        AdManager.getInstance().showbanner();
    }

    @Override
    public void showMoreGame() {
        AdNetwork.showMoreGames(activity);
    }

    @Override
    public String getAdPosValue(String name) {
        return SdkManager.getAdPosValue(name);
    }
}
