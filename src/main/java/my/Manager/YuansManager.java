/*
 * Holds the game's activity; nothing else of it is used yet.
 */
package my.Manager;

import android.app.Activity;

public class YuansManager {
    private static final YuansManager instance = new YuansManager();
    private Activity activity;

    public static YuansManager getInstance() {
        return instance;
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }
}
