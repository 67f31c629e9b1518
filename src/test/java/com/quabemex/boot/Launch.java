/*
 * The game's start, not a test: launches SztyActivity in its Android host (Robolectric) with the log
 * shown, then plays the file named by -Devents a line at a time. "back" presses the Back key,
 * "tap TEXT" taps the view showing TEXT (in the open dialog, else in the game), and any other line
 * "EVENT [ARG]" goes to onJniCall as the game's scripts send it. After each line it prints the
 * toast, dialog and URL that appeared.
 */
package com.quabemex.boot;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.Process;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

import java.nio.file.Files;
import java.nio.file.Paths;

@RunWith(RobolectricTestRunner.class)
public class Launch {
    @Test
    public void run() throws Exception {
        ShadowLog.stream = System.out;
        SztyActivity activity = Robolectric.buildActivity(SztyActivity.class).setup().get();
        int toasts = 0;
        Dialog shown = null;
        for (String line : Files.readAllLines(Paths.get(System.getProperty("events")))) {
            String[] words = line.trim().split(" ", 2);
            System.out.println("> " + line);
            if (words[0].equals("back")) {
                activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
                activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
            } else if (words[0].equals("tap")) {
                Dialog dialog = ShadowDialog.getLatestDialog();
                View root = dialog != null && dialog.isShowing() ? dialog.getWindow().getDecorView() : activity.getWindow().getDecorView();
                find(root, words[1]).performClick();
            } else {
                activity.onJniCall(words[0], words.length > 1 ? words[1] : "");
            }
            shadowOf(Looper.getMainLooper()).idle();
            if (ShadowToast.shownToastCount() > toasts) {
                toasts = ShadowToast.shownToastCount();
                System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
            }
            if (shown != null && !shown.isShowing()) {
                shown = null;
                System.out.println("dialog closed");
            }
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (dialog instanceof AlertDialog && dialog.isShowing() && dialog != shown) {
                shown = dialog;
                System.out.println("dialog: " + shadowOf((AlertDialog) dialog).getMessage() + " ["
                        + text(dialog, AlertDialog.BUTTON_POSITIVE) + "] [" + text(dialog, AlertDialog.BUTTON_NEGATIVE) + "]");
            }
            for (Intent intent; (intent = shadowOf(activity).getNextStartedActivity()) != null; ) {
                System.out.println("opens: " + intent.getAction() + " " + intent.getData());
            }
            if (ShadowProcess.wasKilled(Process.myPid())) {
                System.out.println("the game has ended: process killed");
                return;
            }
        }
    }

    private static CharSequence text(Dialog dialog, int button) {
        return ((AlertDialog) dialog).getButton(button).getText();
    }

    /** The first view under root that shows text, or null. */
    public static View find(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = find(((ViewGroup) root).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
