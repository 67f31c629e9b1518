/*
 * Hands the game's ad requests to the ad network for the activity it holds. Native ads are kept by
 * the name they were shown under, so closeNativeAd(name) removes that one.
 */
package my.Manager;

import android.app.Activity;
import android.view.View;

import com.adnetwork.AdNetwork;
import com.quabemex.core.SdkManager;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Consumer;

public class AdManager {
    private static final AdManager instance = new AdManager();
    private Activity activity;
    private final Map<String, View> nativeAds = new HashMap<>();

    public static AdManager getInstance() {
        return instance;
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public String getAdPosValue(String name) {
        return SdkManager.getAdPosValue(name);
    }

    public void showbanner() {
        AdNetwork.showBanner(activity);
    }

    public void showInterstitialAd(String name) {
        AdNetwork.showInterstitial(activity, name);
    }

    /**
     * Shows the rewarded video of the placement name. A video watched to the end reports true to
     * onReward; one closed early reports false to onClose.
     */
    public void openReward(String name, Consumer<Boolean> onReward, Consumer<Boolean> onClose) {
        AdNetwork.showRewardVideo(activity, name, watched -> (watched ? onReward : onClose).accept(watched));
    }

    /**
     * Shows a native ad at left, top with the given size times scale; openRate is not used by the
     * network here. A native ad still shown under the same name is closed first.
     */
    public void showNativeAd(String name, int left, int top, int width, int height, int openRate, float scale) {
        closeNativeAd(name);
        nativeAds.put(name, AdNetwork.showNative(activity, name, left, top, (int) (width * scale), (int) (height * scale)));
    }

    public void closeNativeAd(String name) {
        View ad = nativeAds.remove(name);
        if (ad != null) {
            AdNetwork.close(ad);
        }
    }
}
