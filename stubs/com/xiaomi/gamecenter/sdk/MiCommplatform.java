/*
 * Stand-in for the Xiaomi game SDK's platform: the SDK is not rebuilt here. miAppExit shows an exit
 * dialog; its confirm button reports 10001 to the listener, its cancel button 10000.
 */
package com.xiaomi.gamecenter.sdk;

import android.app.Activity;
import android.app.AlertDialog;

public class MiCommplatform {
    private static final MiCommplatform instance = new MiCommplatform();

    public static MiCommplatform getInstance() {
        return instance;
    }

    public void miAppExit(Activity activity, OnExitListner listener) {
        new AlertDialog.Builder(activity)
                .setMessage("Exit the game?")
                .setPositiveButton("Exit", (dialog, which) -> listener.onExit(10001))
                .setNegativeButton("Cancel", (dialog, which) -> listener.onExit(10000))
                .setCancelable(false)
                .show();
    }
}
