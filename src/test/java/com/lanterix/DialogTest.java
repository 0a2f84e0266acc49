/*
 * Exercises the app's dialogs on a plain Robolectric activity by stepping the main looper by hand.
 * showAndAttach runs single tasks until the content view is attached and then eight more, so the
 * fade-in is caught partway. The ad and rate dialogs must be partly transparent at that point and
 * fully shown after a second of idle. The message dialog's OK button must call its listener.
 */
package com.lanterix;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.unity3d.player.ad.AdDialog;
import com.unity3d.player.dialogs.DialogFactory;
import com.unity3d.player.dialogs.MessageDialog;

import mcpe.minecraft.minicraft.microcraft.steve.alex.micro.big.city.craft.R;

import org.junit.Test;
import org.robolectric.Robolectric;

public class DialogTest extends AppTestBase {
    private final Activity activity = Robolectric.setupActivity(Activity.class);
    /**
     * Counts listener calls; each test gets a new instance, so it starts at 0.
     */
    private int clicks;

    @Test
    public void adDialogFadesInWhenShownAndOutBeforeClosingWhenAsked() {
        AdDialog dialog = (AdDialog) DialogFactory.createStartDialog(activity, v -> clicks++);
        View content = showAndAttach(dialog);
        assertFading(content);
        // Back during the fade-in does not close the dialog.
        dialog.onBackPressed();
        assertTrue("back waits for the fade-in", dialog.isShowing());
        idle(1000);
        assertEquals(1f, content.getAlpha(), 0f);
        assertEquals(0f, content.getTranslationY(), 0f);

        // With dismiss locked, back starts a fade-out, and the dialog stays showing until it ends
        // with alpha 0.
        dialog.setDismissLocked(true);
        dialog.onBackPressed();
        frames(8);
        assertFading(content);
        assertTrue(dialog.isShowing());
        idle(1000);
        assertFalse(dialog.isShowing());
        assertEquals(0f, content.getAlpha(), 0f);
    }

    @Test
    public void rateDialogFadesItsStarsIn() {
        Dialog dialog = MiniMainActivity.createRateDialog(activity, v -> clicks++, bar -> clicks++);
        View content = showAndAttach(dialog);
        assertFading(content);
        idle(1000);
        assertEquals(1f, content.getAlpha(), 0f);
    }

    @Test
    public void messageDialogOkCallsTheListener() {
        MessageDialog dialog = new MessageDialog(activity, v -> clicks++);
        dialog.setContentView(R.layout.dialog_message);
        dialog.show();
        dialog.findViewById(R.id.dialog_txt_ok).performClick();
        assertEquals(1, clicks);
    }

    /** Shows the dialog and runs the first frames of its fade-in. */
    private static View showAndAttach(Dialog dialog) {
        dialog.show();
        View content = ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0);
        // Runs one queued task at a time until the view is attached, so that the eight frames
        // below all fall inside the fade.
        while (!content.isAttachedToWindow()) {
            frames(1);
        }
        frames(8);
        return content;
    }

    private static void frames(int count) {
        for (int i = 0; i < count; i++) {
            // Runs a single queued main-looper task, so the caller can see the animation partway
            // instead of finished.
            shadowOf(Looper.getMainLooper()).runOneTask();
        }
    }

    private static void assertFading(View content) {
        // Strictly between 0 and 1, so both a fade that has not started and one that has finished
        // fail.
        assertTrue(content.getAlpha() > 0f && content.getAlpha() < 1f);
    }
}
