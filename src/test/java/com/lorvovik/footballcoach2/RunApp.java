/*
 * Starts MainActivity under Robolectric and prints a text picture of the screen at two points: the
 * start screen, and the season screen after the new-league button and a number of play-week
 * clicks. print settles the main looper and then renders the window's view tree through describe.
 * It then adds the latest toast and any dialog still showing. describe renders each kind of widget
 * in its own way, and hands each list row to collectTexts so that the row fits on one line.
 */
package com.lorvovik.footballcoach2;

import android.app.AlertDialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app under Robolectric and prints what the screen shows: the start screen, then a
 * new league after its first week (-Dweeks=N plays N weeks). Not a test (the name keeps it out
 * of a plain `mvn test`); run it with `mvn test -Dtest=RunApp`.
 */
@RunWith(RobolectricTestRunner.class)
public class RunApp {

    // Rows printed per list, enough for a schedule
    private static final int MAX_ROWS = 40;

    @Test
    public void run() {
        // setup() drives the activity through its lifecycle to a resumed, visible state, so its
        // views can be found and clicked.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        print("Start screen", activity);

        activity.findViewById(R.id.startNewLeagueButton).performClick();
        // Reads the system property "weeks". If it is unset or not an integer, this gives 1. A
        // value of 0 or below plays no week.
        int weeks = Integer.getInteger("weeks", 1);
        for (int i = 0; i < weeks; i++) {
            activity.findViewById(R.id.playWeekButton).performClick();
            // Runs the tasks each click posted, so a week's screen updates finish before the next
            // click.
            shadowOf(Looper.getMainLooper()).idle();
        }
        print("Season screen after " + weeks + " week(s)", activity);
    }

    private static void print(String title, MainActivity activity) {
        shadowOf(Looper.getMainLooper()).idle();
        StringBuilder out = new StringBuilder("\n===== " + title + " =====\n");
        describe(activity.getWindow().getDecorView(), out);
        // What shows over the screen: the last toast (week summary) and an open dialog (injury report)
        if (ShadowToast.getLatestToast() != null) {
            out.append("--- toast ---\n").append(ShadowToast.getTextOfLatestToast()).append("\n");
        }
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The latest dialog may already be dismissed, so only one still showing is printed.
        if (dialog != null && dialog.isShowing()) {
            out.append("--- dialog ---\n");
            describe(dialog.getWindow().getDecorView(), out);
        }
        System.out.println(out);
    }

    private static void describe(View view, StringBuilder out) {
        // A hidden or gone view is skipped together with everything inside it.
        if (view.getVisibility() != View.VISIBLE) return;
        // The order of these checks matters. Spinner and ListView are ViewGroups, so they must
        // come before the ViewGroup branch, or their children would be walked instead.
        // CompoundButton is a TextView, so it must come before the TextView branch.
        if (view instanceof Spinner) {
            out.append("[").append(((Spinner) view).getSelectedItem()).append(" v]\n");
        } else if (view instanceof ListView) {
            AdapterView<?> list = (AdapterView<?>) view;
            // Rows come from the adapter rather than the child views, so rows off the screen print
            // too, up to MAX_ROWS. A 50-row adapter prints 40 rows.
            for (int i = 0; i < Math.min(list.getAdapter().getCount(), MAX_ROWS); i++) {
                StringBuilder row = new StringBuilder();
                collectTexts(list.getAdapter().getView(i, null, (ViewGroup) view), row);
                out.append("  | ").append(row.toString().trim()).append("\n");
            }
        } else if (view instanceof CompoundButton) {
            out.append(((CompoundButton) view).isChecked() ? "[x] " : "[ ] ").append(((TextView) view).getText()).append("\n");
        } else if (view instanceof TextView) {
            String text = ((TextView) view).getText().toString();
            if (!text.isEmpty()) out.append(text).append("\n");
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                describe(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    // One list row on one line
    private static void collectTexts(View view, StringBuilder row) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) {
            // Line breaks become " / " so that a row stays on one line. Texts are joined by two
            // spaces, and the caller trims the trailing ones.
            String text = ((TextView) view).getText().toString().replace("\n", " / ");
            if (!text.isEmpty()) row.append(text).append("  ");
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), row);
            }
        }
    }
}
