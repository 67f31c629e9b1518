/*
 * Holds the game's activity; nothing else of it is used yet.
 */
package my.Manager;

import android.app.Activity;

public class SoundManager {
    private static final SoundManager instance = new SoundManager();
    private Activity activity;

    public static SoundManager getInstance() {
        return instance;
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }
}
