/*
 * Robolectric tests for the SetPasscode and ChangePasscode screens as they are reached from
 * MainActivity. open clicks a view on the settings screen, takes the intent that click started and
 * launches the target screen with it. Digits are entered on cells rl1 to rl6, and assertDots
 * checks how many of the four dots are filled.
 */
package com.calvozo.lockscreen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class PasscodeScreensTest {
    private ActivityController<MainActivity> controller;
    private MainActivity main;
    private SharedPreferences prefs;

    @Before
    public void setUp() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
        prefs = PreferenceManager.getDefaultSharedPreferences(main);
    }

    /** Clicks the settings screen's view and opens the screen it starts, as the app does. */
    private Activity open(int id, Class<? extends Activity> screen) {
        main.findViewById(id).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        // The started intent is reused, so any extras the settings screen adds reach the passcode
        // screen as they would in the app.
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    private static void press(Activity screen, int... ids) {
        for (int id : ids) {
            screen.findViewById(id).performClick();
        }
    }

    private static void assertDots(Activity screen, int filled) {
        int[] dots = {R.id.passdot1, R.id.passdot2, R.id.passdot3, R.id.passdot4};
        for (int i = 0; i < dots.length; i++) {
            // The first filled dots expect dot_fill and the rest dot_normal; with filled 3, dots 1
            // to 3 are filled and dot 4 is empty.
            assertEquals(i < filled ? R.drawable.dot_fill : R.drawable.dot_normal,
                    shadowOf(screen.findViewById(dots[i]).getBackground()).getCreatedFromResId());
        }
    }

    @Test
    public void setPasscodeSavesConfirmedCode() {
        Activity screen = open(R.id.switchPasscode, SetPasscode.class);
        press(screen, R.id.rl1, R.id.rl2, R.id.rl3);
        assertDots(screen, 3);
        // The fourth digit completes the first entry: the title changes to confirmation and the
        // dots empty.
        press(screen, R.id.rl4);
        assertEquals("Confirm PIN code", ((TextView) screen.findViewById(R.id.tvTitle)).getText().toString());
        assertDots(screen, 0);

        // A confirmation that differs from 1234 clears the dots, saves nothing and keeps the
        // screen open.
        press(screen, R.id.rl4, R.id.rl3, R.id.rl2, R.id.rl1);
        assertDots(screen, 0);
        assertFalse(prefs.contains("passcode"));
        assertFalse(screen.isFinishing());

        // A matching confirmation saves the code, turns the passcode on and finishes.
        press(screen, R.id.rl1, R.id.rl2, R.id.rl3, R.id.rl4);
        assertEquals("1234", prefs.getString("passcode", null));
        assertTrue(prefs.getBoolean("turnPasscode", false));
        assertTrue(screen.isFinishing());
    }

    private void deleteThenCancel(Activity screen) {
        // Delete on an empty entry is expected to do nothing, so delete, 5, 6, delete leaves one
        // dot.
        press(screen, R.id.tvDelete, R.id.rl5, R.id.rl6, R.id.tvDelete);
        assertDots(screen, 1);
        press(screen, R.id.tvDelete);
        assertDots(screen, 0);
        // Cancel turns the passcode off and closes the screen.
        press(screen, R.id.tvCancel);
        assertFalse(prefs.getBoolean("turnPasscode", true));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void deleteRemovesLastDigitAndCancelTurnsSwitchOff() {
        deleteThenCancel(open(R.id.switchPasscode, SetPasscode.class));

        prefs.edit().putString("passcode", "1234").commit();
        // Resuming rereads the saved code, so the switch now turns turnPasscode on instead of
        // opening SetPasscode.
        controller.pause().resume();
        main.findViewById(R.id.switchPasscode).performClick();
        assertTrue(prefs.getBoolean("turnPasscode", false));
        deleteThenCancel(open(R.id.rlChangepass, ChangePasscode.class));
    }

    @Test
    public void changePasscodeOpensSetPasscodeForSavedCode() {
        prefs.edit().putString("passcode", "1234").commit();
        Activity screen = open(R.id.rlChangepass, ChangePasscode.class);
        // The wrong current code clears the entry, and the screen stays open without starting
        // anything.
        press(screen, R.id.rl4, R.id.rl3, R.id.rl2, R.id.rl1);
        assertDots(screen, 0);
        assertFalse(screen.isFinishing());
        assertNull(shadowOf(screen).getNextStartedActivity());

        // The correct current code opens SetPasscode for a new code and closes this screen.
        press(screen, R.id.rl1, R.id.rl2, R.id.rl3, R.id.rl4);
        assertEquals(SetPasscode.class.getName(),
                shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertTrue(screen.isFinishing());
    }
}
