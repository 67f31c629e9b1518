/*
 * A small floating menu over the game, at its top right corner, with the privacy policy and user
 * agreement entries. Each entry calls the activity's onPrivacy or onAgreement.
 */
package my.floatView;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.quabemex.boot.overwrite.SztyBaseActivity;

public class FloatMenuManager {
    private final SztyBaseActivity activity;

    private FloatMenuManager(Context context) {
        activity = (SztyBaseActivity) context;
    }

    public static FloatMenuManager getFloatManager(Context context) {
        return new FloatMenuManager(context);
    }

    public void create() {
        LinearLayout menu = new LinearLayout(activity);
        menu.setOrientation(LinearLayout.VERTICAL);
        menu.setBackgroundColor(Color.argb(160, 0, 0, 0));
        addEntry(menu, "隐私政策", activity::onPrivacy);
        addEntry(menu, "用户协议", activity::onAgreement);
        activity.addContentView(menu, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
    }

    private void addEntry(LinearLayout menu, String text, Runnable action) {
        Button entry = new Button(activity);
        entry.setText(text);
        entry.setOnClickListener(v -> action.run());
        menu.addView(entry);
    }
}
