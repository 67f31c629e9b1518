/*
 * Holds the ad-position configuration that the game ships as an asset: plain key=value lines, such
 * as "LevelVideo=0+0+3". init loads the asset named after its argument; getAdPosValue gives the
 * value of a key, or null when there is none.
 */
package com.quabemex.core;

import android.content.Context;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Properties;

public class SdkManager {
    private static final Properties adPos = new Properties();

    public static void init(Context context, String name) {
        adPos.clear();
        try (InputStream in = context.getAssets().open(name)) {
            adPos.load(new InputStreamReader(in, StandardCharsets.UTF_8));
        } catch (IOException e) {
            Log.e("SdkManager", "init: no ad-position config " + name, e);
        }
    }

    public static String getAdPosValue(String name) {
        return adPos.getProperty(name);
    }
}
