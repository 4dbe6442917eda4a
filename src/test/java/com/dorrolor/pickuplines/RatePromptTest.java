/*
 * Drives CategoryListActivity through successive fresh starts under Robolectric and checks when
 * the rating dialog appears. launch() drains the main looper after setup, so a dialog posted at
 * start-up is already showing, and prompt() picks that dialog out by its title. The count and the
 * opt-out flag sit in the "rate_prompt" preferences, which persist across launches within this one
 * test method, so the steps must run in this order.
 */
package com.dorrolor.pickuplines;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;

import com.dorrolor.pickuplines.activity.CategoryListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** The rating prompt shows from the seventh launch on, until "Never" is chosen. */
@RunWith(RobolectricTestRunner.class)
public class RatePromptTest {

    @Test
    public void promptShowsFromSeventhLaunchUntilNever() {
        for (int launch = 1; launch <= 6; launch++) {
            ActivityController<CategoryListActivity> controller = launch();
            assertNull("launch " + launch, prompt());
            close(controller);
        }
        ActivityController<CategoryListActivity> seventh = launch();
        assertNotNull(prompt());
        close(seventh);
        SharedPreferences stored = RuntimeEnvironment.getApplication()
                .getSharedPreferences("rate_prompt", Context.MODE_PRIVATE);
        // Seven launches give 7, so every start adds one, the first included.
        assertEquals(7, stored.getInt("numOfAccess", 0));

        ActivityController<CategoryListActivity> eighth = launch();
        AlertDialog prompt = prompt();
        assertNotNull(prompt);
        // The negative button is the opt-out: its click must dismiss the dialog and store disabled
        // as true.
        prompt.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(prompt.isShowing());
        assertTrue(stored.getBoolean("disabled", false));
        close(eighth);

        // The stored count is already past seven, so only the disabled flag can keep this launch
        // free of the prompt.
        launch();
        assertNull(prompt());
    }

    /** Launches the category list as the launcher does. */
    private static ActivityController<CategoryListActivity> launch() {
        // Without this, dialogs shown by earlier launches stay in the record and prompt() could
        // match one of them.
        ShadowDialog.reset();
        ActivityController<CategoryListActivity> controller =
                Robolectric.buildActivity(CategoryListActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return controller;
    }

    private static void close(ActivityController<CategoryListActivity> controller) {
        controller.pause().stop().destroy();
    }

    /** The rating prompt on screen, or null. */
    private static AlertDialog prompt() {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof AlertDialog && dialog.isShowing()
                    && "Like Pickup Lines?".equals(String.valueOf(shadowOf((AlertDialog) dialog).getTitle()))) {
                return (AlertDialog) dialog;
            }
        }
        return null;
    }
}
