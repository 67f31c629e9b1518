/*
 * Acts as the game's activity that turns string events from Unity into ad and UI actions. Each
 * onJniCall first advances a banner counter, which shows a banner on one call out of every five.
 * It then dispatches the event to interstitial, rewarded-video, native-ad, banner, toast or
 * browser handlers. Rewarded-video results come back through videoReward, which either reports
 * success to native code or shows a toast. Level-up videos are throttled by a threshold read once
 * from the "LevelVideo" configuration. lynxSdk and the manager singletons are set up by
 * SztyBaseActivity.onCreate, so everything here assumes that has already run.
 */
package com.quabemex.boot;

import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Window;
import android.widget.Toast;

import com.quabemex.boot.overwrite.SztyBaseActivity;

import java.util.ArrayList;
import java.util.List;

import my.Manager.AdManager;
import my.floatView.FloatMenuManager;

public class SztyActivity extends SztyBaseActivity {
    MediaPlayer mMediaPlayer = null;
    String currentNativeArg = "-1";//原生广告孔id
    List closeNativeAdList = new ArrayList();//关闭原生广告列表
    boolean isShowBanner = false;//是否展示横幅
    /**
     * Counts banner-triggering calls from 0 to 4; a banner request is issued only while it is 0.
     */
    int bannerSum = 0;
    boolean isPlaying = false;//是否在播放

    public static final String TAG = "MMAdSztyActivity";
    /**
     * Counts LevelVideo requests since the last video; reset to 0 each time the threshold is
     * reached.
     */
    int currUpgradeCount = 0;//当前升级次数
    /**
     * Stays -1 until initUpgradeCount parses a threshold; the counter starts above 0, so it cannot
     * match -1 and no level video plays meanwhile.
     */
    int upgradeCount = -1;//升级需要广告次数
    String closeNativeAdArg = "-1";

    private SharedPreferences mSharedPreferences;
    private static final String PRIVACY_FILE = "privacy_file";
    private static final String PRIVACY_KEY = "privacy_key";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Must come before the base onCreate, because that method sets the content view and a
        // window feature cannot be requested afterwards.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        Log.d(TAG, "onCreate: ");

        // Runs after the base onCreate, so the Unity view is already the content and the manager
        // singletons already hold this activity.
        FloatMenuManager.getFloatManager(this).create();


    }

    /**
     * Loads the threshold only while it is still -1. The value must have exactly three
     * plus-separated fields, and the trimmed third is used, e.g. "x+y+3" gives 3. Any other shape
     * leaves -1, so the read is retried on the next request. A non-numeric third field makes
     * parseInt throw NumberFormatException.
     */
    private void initUpgradeCount() {//读取升级广告配置
        if (upgradeCount == -1) {
            String val = AdManager.getInstance().getAdPosValue("LevelVideo");
            Log.d(TAG, "initUpgradeCount: " + val);
            if (val != null) {
                String[] datas = val.split("\\+");
                if (datas.length == 3) {
                    upgradeCount = Integer.parseInt(datas[2].trim());
                    Log.d(TAG, "initUpgradeCount:upgradeCount " + upgradeCount);
                }
            }

        }
    }

    /**
     * Uses a seven-value configuration from getNativeAdPos when one is returned; otherwise it uses
     * fixed positions for the names yuans1 to yuans15. Any other name shows nothing.
     */
    private void showNativeAd(String arg) {
        currentNativeArg = arg;
        int[] val = getNativeAdPos(arg);

        if (val != null && val.length == 7) {
            int ran = (int) (Math.random() * 100);
            Log.d(TAG, "showNativeAd:  ran::" + ran + "  datas" + val);
            // ran is 0 to 99, so the first value works as a percent chance: 30 passes on rolls 0
            // to 30 (31 of 100), 100 or more always passes, and 0 passes only on a roll of 0.
            if (val[0] >= ran) {
                int ranOpen = (int) (Math.random() * 100);
                Log.d(TAG, "showNativeAd:  ranopen::" + ranOpen + "  isopen" + val[5]);

                // The remaining six values are passed in order as the placement arguments.
                AdManager.getInstance().showNativeAd(arg, val[1], val[2], val[3], val[4], val[5], val[6]);
            }

        } else {
            Log.d(TAG, "showNativeAd: " + arg);
            // Each case passes fixed numbers in the same argument order as the configured call
            // above.
            switch (arg) {
                case "yuans1":
                    AdManager.getInstance().showNativeAd(arg, 0, 200, 600, 600, 100, 1.0f);
                    System.out.println("展示信息流" + arg);
                    break;
                case "yuans2":
                    AdManager.getInstance().showNativeAd(arg, 0, 100, 800, 500, 100, 1.0f);
                    System.out.println("展示信息流" + arg);
                    break;
                case "yuans3":
                    AdManager.getInstance().showNativeAd(arg, 0, 0, 400, 100, 100, 1.0f);
                    System.out.println("展示信息流" + arg);
                    break;
                case "yuans4":
                    AdManager.getInstance().showNativeAd(arg, 300, 200, 600, 300, 100, 1.0f);
                    System.out.println("展示信息流" + arg);
                    break;
                case "yuans5":
                    AdManager.getInstance().showNativeAd(arg, 400, 100, 800, 100, 100, 1.0f);
                    System.out.println("展示信息流" + arg);
                    break;
                case "yuans6":
                    AdManager.getInstance().showNativeAd(arg, 500, 100, 800, 200, 100, 1.0f);
                    System.out.println("展示信息流" + arg);
                    break;
                case "yuans7":
                    AdManager.getInstance().showNativeAd(arg, 600, 100, 800, 380, 100, 1.0f);
                    System.out.println("展示信息流" + arg);
                    break;
                case "yuans8":
                    AdManager.getInstance().showNativeAd(arg, 700, 100, 800, 100, 100, 1.0f);
                    System.out.println("展示信息流" + arg);
                    break;
                case "yuans9":
                    AdManager.getInstance().showNativeAd(arg, 700, 100, 800, 200, 100, 1.0f);
                    System.out.println("展示信息流" + arg);
                    break;
                case "yuans10":
                    AdManager.getInstance().showNativeAd(arg, 700, 100, 800, 300, 100, 1.0f);
                    System.out.println("展示信息流" + arg);
                    break;
                case "yuans11":
                    AdManager.getInstance().showNativeAd(arg, 700, 100, 800, 400, 100, 1.0f);
                    System.out.println("展示信息流" + arg);
                    break;
                case "yuans12":
                    AdManager.getInstance().showNativeAd(arg, 700, 100, 800, 500, 100, 1.0f);
                    System.out.println("展示信息流" + arg);
                    break;
                case "yuans13":
                    AdManager.getInstance().showNativeAd(arg, 700, 100, 800, 600, 100, 1.0f);
                    System.out.println("展示信息流" + arg);
                    break;
                case "yuans14":
                    AdManager.getInstance().showNativeAd(arg, 700, 100, 800, 700, 100, 1.0f);
                    System.out.println("展示信息流" + arg);
                    break;
                case "yuans15":
                    AdManager.getInstance().showNativeAd(arg, 700, 100, 800, 800, 100, 1.0f);
                    System.out.println("展示信息流" + arg);
                    break;
                default:

                    break;
            }

        }


    }

    //关闭信息流广告
    private void closeNativeAd() {
        // Closes the ad registered under currentNativeArg, whatever the arg of the closeNativeAd
        // event was.
        AdManager.getInstance().closeNativeAd(currentNativeArg);
        resetCloseNativeAdArg();

    }

    //重置关闭信息流广告参数
    void resetCloseNativeAdArg() {
        closeNativeAdArg = "-1";
    }

    //广告配置
    private int[] getNativeAdPos(String name) {//获取原生广告配置信息
        // Returns null when the value is missing or blank, when it does not have exactly seven
        // plus-separated fields, or when the first field is 0. For example, "50+0+200+600+600+100+1"
        // gives [50, 0, 200, 600, 600, 100, 1]. Fields are not trimmed, so a space makes parseInt
        // throw NumberFormatException.
        int[] datas = null;
        String val = AdManager.getInstance().getAdPosValue(name);
        Log.d(TAG, "getNativeAdPos:val " + val);
        if (val != null && val.trim().length() > 0) {
            String[] str = val.split("\\+");//配置项以加号分隔

            if (str.length == 7) {

                datas = new int[str.length];
                for (int i = 0; i < datas.length; i++) {
                    datas[i] = Integer.parseInt(str[i]);
                }
                if (datas[0] == 0) {//首项为展示概率，为0时不使用配置
                    datas = null;
                }
            }
        }

        return datas;
    }

    //读取广告位配置，为空时返回默认值
    private String getAdPosValueDefault(String name, String defaultValue) {
        // Reads through lynxSdk rather than AdManager; a value that is only whitespace counts as
        // missing.
        String val = lynxSdk.getAdPosValue(name);
        return val != null && val.trim().length() > 0 ? val : defaultValue;
    }

    //Unity调用的事件入口
    public void onJniCall(String event, String arg) {

        // Every event, including names the switch does not match, goes through showBanner first. A
        // "showBanner" event therefore advances the banner counter twice.
        Log.d(TAG + "dev", "onJniCall:" + event + " arg:" + arg);
        //每次调用后展示banner
        showBanner();


        switch (event) {

            case "OnSdkInitializedEvent":
                lynxSdk.showBanner();
                break;
            case "openInterstitial":
                Log.d("MMAdHookdev", "openInterstitial : " + arg);
                // The placement name is the arg appended to "interstitial", e.g. arg "2" gives
                // "interstitial2".
                AdManager.getInstance().showInterstitialAd("interstitial" + arg);
                break;
            case "showMoreGame":
                lynxSdk.showMoreGame();
                break;
            case "openRewardAd":

                Log.d("HookMMAddev", "openRewardAd : " + arg);
                // Only LevelVideo requests are throttled; every other reward name opens a video on
                // each request.
                if (arg.equals("LevelVideo")) {
                    //获取升级次数广告配置、赋值
                    initUpgradeCount();

                    //升级次数达到配置次数时播放激励视频
                    if (++currUpgradeCount == upgradeCount) {
                        currUpgradeCount = 0;
                        // Both callbacks go to videoReward, which decides from the boolean whether
                        // to reward.
                        AdManager.getInstance().openReward(arg, success -> {
                            videoReward(success);

                        }, success -> {
                            videoReward(success);

                        });
                    }


                } else {
                    AdManager.getInstance().openReward(arg, success -> {
                        videoReward(success);

                    }, success -> {
                        videoReward(success);

                    });
                }

                break;
            case "showBanner":

                Log.d(TAG, "onJniCall: showBanner");

                showBanner();
                break;
            case "openToast":

                // The same fixed message is shown whatever the arg.
                Toast.makeText(this, "金钱不足", Toast.LENGTH_SHORT).show();
                break;
            case "closeNativeAd":

                Log.d("MMAdHookdev", "closeNativeAd : " + arg);
                closeNativeAd();
                break;
            case "showUserAgreement":
                onAgreement();

                break;
            case "showPrivacyPolicy":
                Log.d("HookJava", "onJniCall  showPrivacyPolicy: ");
                onPrivacy();
                break;
            case "showNativeAd":

                Log.d("MMAdHookdev", "showNativeAd : " + arg);
                showNativeAd(arg);
                break;
            case "showTest1":

                Log.d(TAG, "onJniCall:showTest1 ");

                break;
        }
    }

    /**
     * Implemented in a native library; if none providing it is loaded, the call throws
     * UnsatisfiedLinkError.
     */
    public static native void callVideoSuccess();

    /**
     * Trace: at 0 it requests a banner and becomes 1; calls at 1 to 4 only increment; the fifth
     * increment reaches 5 and resets to 0, so the sixth call shows again.
     */
    void showBanner() {//每5次调用展示一次横幅
        Log.d(TAG, "showBanner: ");
        if (bannerSum == 0) {
            AdManager.getInstance().showbanner();
        }
        if (++bannerSum == 5) {
            resetBannerSum();
        }
    }

    void resetBannerSum() {
        bannerSum = 0;

    }

    /**
     * A successful video grants the reward through native code; a failed one only shows a toast
     * and grants nothing.
     */
    public void videoReward(boolean success) {
        Log.d("MMAddev", "videoReward~~~~~~~~~~~" + success);
        if (success) {


            callVideoSuccess();

        } else {
            Toast.makeText(SztyActivity.this, "看完视频才有奖励发放哦！", Toast.LENGTH_SHORT).show();

        }
    }

    public String test442(String str, String arg) {
        Log.d("dev", "ttttttttttttt: " + str + " " + arg);
        return "aaa2";

    }

    public static void test(String str, String arg) {


        Log.d("dev", "ttttttttttttt: " + str + " " + arg);
    }

    public void test2(String str, String arg) {
        Log.d("dev", "test2: " + str + " " + arg);
    }

    /**
     * Returns lynxSdk's raw value for name, which may be null or blank; arg is only logged.
     */
    public String getAdPosValueJ2C(String name, String arg) {
        Log.d("dev", "ttttttttttttt: " + name + " " + arg);

        return lynxSdk.getAdPosValue(name);
    }

    @Override
    protected void requestPermissionsResult(boolean result) {
        super.requestPermissionsResult(result);
        //展示启动广告的时间
        lynxSdk.showStartSplashAdTime = 3000;
    }

    /**
     * Defers to the base, which handles Back itself.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }


}
