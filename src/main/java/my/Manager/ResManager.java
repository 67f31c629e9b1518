/*
 * Gives the game's string resources by their numeric ids, as the activity it holds resolves them.
 */
package my.Manager;

import android.app.Activity;

public class ResManager {
    private static final ResManager instance = new ResManager();
    private Activity activity;

    public static ResManager getInstance() {
        return instance;
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public String getValue(String id) {
        return activity.getString(Integer.parseInt(id));
    }
}
