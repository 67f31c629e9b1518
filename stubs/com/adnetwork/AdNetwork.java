/*
 * Stand-in for the ad network behind AdManager and SztySdkNormal: ad services are not rebuilt here.
 * Each ad is a plain placeholder that logs under the tag "AdNetwork": banners and native ads are
 * solid views over the game, the interstitial and the more-games screen are dialogs with a close
 * button, and the rewarded video is a dialog that the user watches to the end or closes early.
 */
package com.adnetwork;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.Color;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.function.Consumer;

public class AdNetwork {
    private static final String TAG = "AdNetwork";

    /** A banner along the bottom of the game; a tap closes it. */
    public static void showBanner(Activity activity) {
        Log.d(TAG, "showBanner");
        View banner = placeholder(activity, "Banner ad (tap to close)", Color.rgb(200, 90, 0),
                new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 150, Gravity.BOTTOM));
        banner.setOnClickListener(AdNetwork::close);
    }

    public static void showInterstitial(Activity activity, String placement) {
        Log.d(TAG, "showInterstitial " + placement);
        new AlertDialog.Builder(activity).setMessage("Interstitial ad: " + placement)
                .setPositiveButton("Close", null).show();
    }

    public static void showMoreGames(Activity activity) {
        Log.d(TAG, "showMoreGames");
        new AlertDialog.Builder(activity).setMessage("More games").setPositiveButton("Close", null).show();
    }

    /** A native ad at left, top in pixels, of width by height; close removes it. */
    public static View showNative(Activity activity, String placement, int left, int top, int width, int height) {
        Log.d(TAG, "showNative " + placement + " at " + left + "," + top + " size " + width + "x" + height);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(width, height, Gravity.TOP | Gravity.START);
        params.setMargins(left, top, 0, 0);
        return placeholder(activity, "Native ad: " + placement, Color.rgb(30, 120, 60), params);
    }

    public static void close(View ad) {
        Log.d(TAG, "close");
        ((ViewGroup) ad.getParent()).removeView(ad);
    }

    /** Reports to onEnd whether the video was watched to the end. */
    public static void showRewardVideo(Activity activity, String placement, Consumer<Boolean> onEnd) {
        Log.d(TAG, "showRewardVideo " + placement);
        new AlertDialog.Builder(activity).setMessage("Rewarded video: " + placement)
                .setPositiveButton("Watch to the end", (dialog, which) -> onEnd.accept(true))
                .setNegativeButton("Close", (dialog, which) -> onEnd.accept(false))
                .setCancelable(false).show();
    }

    private static TextView placeholder(Activity activity, String text, int colour, FrameLayout.LayoutParams params) {
        TextView view = new TextView(activity);
        view.setText(text);
        view.setTextColor(Color.WHITE);
        view.setBackgroundColor(colour);
        view.setGravity(Gravity.CENTER);
        activity.addContentView(view, params);
        return view;
    }
}
