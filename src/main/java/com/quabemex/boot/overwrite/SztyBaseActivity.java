/*
 * Hosts the Unity player inside an Android activity and attaches the ad SDK and helper singletons
 * to it. onCreate initializes SdkManager, creates the SztySdkNormal module and hands the activity
 * to the manager singletons. It then builds the UnityPlayer as the content view and finally calls
 * the requestPermissionsResult hook for subclasses. Lifecycle, memory, configuration, focus and
 * input callbacks are forwarded to mUnityPlayer, so they rely on onCreate having created it. The
 * Back key opens the MiCommplatform exit dialog, and the process is killed when that dialog
 * reports code 10001 or when Unity quits.
 */
package com.quabemex.boot.overwrite;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.Window;

import com.quabemex.boot.sdk.SztySdkBase;
import com.quabemex.boot.sdk.normal.SztySdkNormal;
import com.quabemex.core.SdkManager;
import com.unity3d.player.IUnityPlayerLifecycleEvents;
import com.unity3d.player.UnityPlayer;
import com.xiaomi.gamecenter.sdk.MiCommplatform;
import com.xiaomi.gamecenter.sdk.OnExitListner;

import my.Manager.AdManager;
import my.Manager.ResManager;
import my.Manager.SoundManager;
import my.Manager.YuansManager;

public class SztyBaseActivity extends Activity implements IUnityPlayerLifecycleEvents {
    protected UnityPlayer mUnityPlayer;
    /**
     * Null until onCreate creates it; subclasses may use it only after calling super.onCreate.
     */
    protected SztySdkBase lynxSdk = null;
    // Setup activity layout
    @Override protected void onCreate (Bundle savedInstanceState)
    {
        // Done before super.onCreate, so the SDK and every manager hold this activity before the
        // UnityPlayer is created below.
        SdkManager.init(this, "gamemains");
        lynxSdk = new SztySdkNormal();//normal模式的广告模块
        lynxSdk.init(this);

        ResManager.getInstance().setActivity(this);
        AdManager.getInstance().setActivity(this);
        YuansManager.getInstance().setActivity(this);
        SoundManager.getInstance().setActivity(this);

        requestWindowFeature(Window.FEATURE_NO_TITLE);

        super.onCreate(savedInstanceState);


        // Passes the intent's "unity" extra through the overridable hook and writes the result
        // back before the UnityPlayer is created. The default returns it unchanged, including
        // null.
        final String new_unity = updateUnityCommandLineArguments(getIntent().getStringExtra("unity"));

        getIntent().putExtra("unity", new_unity);

        mUnityPlayer = new UnityPlayer(this, this);
        setContentView(mUnityPlayer);
        mUnityPlayer.requestFocus();

        // Always passes true; subclasses override the empty hook to run setup once the player view
        // exists.
        requestPermissionsResult(true);
    }

    @Override protected void onNewIntent(Intent intent)
    {
        // Replace the current intent with the new one and pass it on to Unity.
        setIntent(intent);
        // The intent is replaced first, so later getIntent calls see the same intent that Unity
        // received.
        mUnityPlayer.newIntent(intent);
    }

    // Quit Unity
    @Override protected void onDestroy   ()
    {
        // The player is destroyed before the activity's own teardown.
        mUnityPlayer.destroy();

        super.onDestroy();
    }

    // Pause Unity
    @Override protected void onPause     ()
    {
        super.onPause();
        mUnityPlayer.pause();
    }

    // Resume Unity
    @Override protected void onResume    ()
    {
        super.onResume();

        mUnityPlayer.resume();
    }

    // Low Memory Unity
    @Override public void onLowMemory    ()
    {
        super.onLowMemory();
        mUnityPlayer.lowMemory();
    }

    // Trim Memory Unity
    @Override public void onTrimMemory    (int level)
    {
        super.onTrimMemory(level);
        // Only the critical trim level is forwarded to Unity as low memory; other levels are
        // passed only to the superclass.
        if (level == TRIM_MEMORY_RUNNING_CRITICAL)
        {
            mUnityPlayer.lowMemory();
        }
    }

    // This ensures the layout will be correct.
    @Override public void onConfigurationChanged (Configuration newConfig)
    {
        super.onConfigurationChanged(newConfig);
        mUnityPlayer.configurationChanged(newConfig);
    }

    // Notify Unity of the focus change.
    @Override public void onWindowFocusChanged (boolean hasFocus)
    {
        super.onWindowFocusChanged(hasFocus);
        mUnityPlayer.windowFocusChanged(hasFocus);
    }

    // Force event injection of multiple key events by overriding dispatchKeyEvent().
    @Override public boolean dispatchKeyEvent   (KeyEvent event) {
        // Only ACTION_MULTIPLE key events go straight to Unity; other events take normal dispatch,
        // which reaches onKeyDown and onKeyUp.
        if (event.getAction() == KeyEvent.ACTION_MULTIPLE)
            return mUnityPlayer.injectEvent(event);
        return super.dispatchKeyEvent(event);
    }

    // Pass any events not handled by (unfocused) views straight to UnityPlayer
    @Override public boolean onKeyUp   (int keyCode, KeyEvent event) { return mUnityPlayer.injectEvent(event); }
    /**
     * Unity's injectEvent result is reported as whether the event was consumed.
     */
    @Override public boolean onTouchEvent   (MotionEvent event)       { return mUnityPlayer.injectEvent(event); }
    @Override public boolean onGenericMotionEvent(MotionEvent event) { return mUnityPlayer.injectEvent(event); }

    @Override
    public void onUnityPlayerQuitted() {
        // Quitting Unity ends the whole process rather than only finishing the activity.
        android.os.Process.killProcess(android.os.Process.myPid()); }

    @Override
    public void onUnityPlayerUnloaded() {
        // Unloading Unity only sends the task to the background; the activity stays alive.
        moveTaskToBack(true); }

    protected String updateUnityCommandLineArguments(String cmdLine)
    {
        return cmdLine;
    }

    protected void hideLeyunLogoPage(boolean isSuccess) {
    }

    protected void requestPermissionsResult(boolean result) { }

    protected void showColdStartSplashAd() {
    }

    public void onPrivacy() {

        // If no app handles the VIEW intent, startActivity throws ActivityNotFoundException; the
        // same holds for onAgreement.
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(ResManager.getInstance().getValue("2131624068"))));

    }

    public void onAgreement() {
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(ResManager.getInstance().getValue("2131623978"))));
    }

   @Override
   public boolean onKeyDown(int keyCode, KeyEvent event) {
       // Returning true consumes Back, so the default finish does not run; the activity closes
       // only through onExitGame's callback.
       if (keyCode == KeyEvent.KEYCODE_BACK)   //按下的如果是BACK
       {
           onExitGame();
           return true;
       }
       return mUnityPlayer.injectEvent(event);
   }

    public void onExitGame(){//当游戏退出的时候，调用SDK退出接口弹出退出界面
        // Any exit code other than 10001 leaves the game running.
        MiCommplatform.getInstance().miAppExit(SztyBaseActivity.this,new OnExitListner() {
            @Override
            public void onExit(int code)
            {
                if (code == 10001)
                {
                    //游戏退出
                    android.os.Process.killProcess(android.os.Process.myPid());
                }
            }
        });
    }

    @Override
    protected void onStop() {
        super.onStop();
        Log.d("HookLynxActivity", "onStop: ");
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        Log.d("HookLynxActivity", "onRestart: ");
    }


}
