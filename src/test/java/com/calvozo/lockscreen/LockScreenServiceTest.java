/*
 * Robolectric tests that drive LockScreenService with broadcasts and inspect the overlay it adds
 * to the window manager. Each test writes default shared preferences, sends a broadcast, and then
 * reads the overlay through the service's static relativeLayout and windowManager. Further steps
 * use the overlay's views: paging the ViewPager, clicking keypad cells and reading the static
 * LockAdapter.passcode. The keypad cells are rl1 to rl4, which enter digits 1 to 4 as the tests
 * use them.
 */
package com.calvozo.lockscreen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.io.FileInputStream;
import java.text.SimpleDateFormat;
import java.util.Date;

@RunWith(RobolectricTestRunner.class)
public class LockScreenServiceTest {
    private Context context;
    private SharedPreferences prefs;
    private LockScreenService service;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        prefs = PreferenceManager.getDefaultSharedPreferences(context);
        // relativeLayout is static, so it outlives a test; clearing it before create lets each
        // test see only an overlay that its own broadcast made.
        LockScreenService.relativeLayout = null;
        // Only created, with no start command; the broadcasts sent by lock are expected to reach
        // the service from here on.
        service = Robolectric.buildService(LockScreenService.class).create().get();
    }

    /** Sends the broadcast to the running service and returns the overlay it shows. */
    private View lock(String action) {
        context.sendBroadcast(new Intent(action));
        // Robolectric queues broadcast delivery on the main looper; without idling, the receiver
        // would not have run and the overlay would be unchanged.
        shadowOf(Looper.getMainLooper()).idle();
        return LockScreenService.relativeLayout;
    }

    private int overlays() {
        // getViews lists the views added to the shadowed window manager and not yet removed, so 0
        // means the overlay was taken down.
        return ((ShadowWindowManagerImpl) shadowOf(LockScreenService.windowManager)).getViews().size();
    }

    private String text(View overlay, int id) {
        return ((TextView) overlay.findViewById(id)).getText().toString();
    }

    private void press(View overlay, int... ids) {
        for (int id : ids) {
            overlay.findViewById(id).performClick();
        }
    }

    private int dot(View overlay, int id) {
        // getCreatedFromResId gives the drawable resource a background was inflated from, so a dot
        // reads back as R.drawable.dot_fill or R.drawable.dot_normal.
        return shadowOf(overlay.findViewById(id).getBackground()).getCreatedFromResId();
    }

    @Test
    public void screenOffOrPreviewAddsOneOverlay() {
        lock("Preview Lockscreen");
        assertEquals(1, overlays());
        // A second lock request while an overlay is already up must not add another, so the count
        // stays at 1.
        lock(Intent.ACTION_SCREEN_OFF);
        assertEquals(1, overlays());
    }

    @Test
    public void slidePageShowsTimeDateDefaultTextAndWallpaper() {
        View overlay = lock(Intent.ACTION_SCREEN_OFF);
        // Without formattime the clock is expected in 24-hour form, for example 21:05.
        assertEquals(new SimpleDateFormat("HH:mm").format(new Date()), text(overlay, R.id.tvTime));
        assertEquals(new SimpleDateFormat("EEE, MMM d").format(new Date()), text(overlay, R.id.tvDate));
        assertEquals("slide to unlock", text(overlay, R.id.tvSlide));
        ImageView imBg = (ImageView) overlay.findViewById(R.id.imBg);
        // With no uriWallpaper saved, the background is expected to be the bundled ios8 drawable.
        assertEquals(R.drawable.ios8, shadowOf(imBg.getBackground()).getCreatedFromResId());
    }

    @Test
    public void slidePageShowsSettingsSavedWhileServiceRuns() throws Exception {
        // Saved after the service was created, as the settings screen does while it runs.
        Uri picked = Uri.parse("content://gallery/wallpaper/7");
        // The shadow content resolver returns this file's bytes for the picked uri, so the service
        // can decode a real image; the path is relative to the module directory the test runs in.
        shadowOf(context.getContentResolver()).registerInputStream(picked,
                new FileInputStream("src/main/res/drawable/ios8.png"));
        // commit writes synchronously, so the values are in place before the broadcast is handled.
        prefs.edit().putBoolean("formattime", true).putString("textslide", "swipe me")
                .putString("uriWallpaper", picked.toString()).commit();
        View overlay = lock(Intent.ACTION_SCREEN_OFF);
        // formattime true gives 12-hour time: 21:05 becomes 09:05, and tvFormatTime holds PM in
        // the US locale.
        assertEquals(new SimpleDateFormat("hh:mm").format(new Date()), text(overlay, R.id.tvTime));
        assertEquals(new SimpleDateFormat("a", java.util.Locale.US).format(new Date()),
                text(overlay, R.id.tvFormatTime));
        assertEquals("swipe me", text(overlay, R.id.tvSlide));
        ImageView imBg = (ImageView) overlay.findViewById(R.id.imBg);
        assertNotNull(imBg.getDrawable());
        // A picked wallpaper is expected as the image drawable with the default background
        // removed.
        assertNull(imBg.getBackground());
    }

    @Test
    public void swipeUnlocksWithoutPasscode() {
        View overlay = lock(Intent.ACTION_SCREEN_OFF);
        ((ViewPager) overlay.findViewById(R.id.viewpager)).setCurrentItem(0);
        assertNull(LockScreenService.relativeLayout);
        assertEquals(0, overlays());
    }

    @Test
    public void savedPasscodeUnlocksKeypadPage() {
        prefs.edit().putBoolean("turnPasscode", true).putString("passcode", "1234").commit();
        View overlay = lock(Intent.ACTION_SCREEN_OFF);
        ViewPager pager = (ViewPager) overlay.findViewById(R.id.viewpager);
        // With a passcode on, the pager is expected to open on page 1, and page 0 holds the
        // keypad.
        assertEquals(1, pager.getCurrentItem());
        pager.setCurrentItem(0);
        assertTrue(overlay.findViewById(R.id.rl1).isShown());
        // Entering 1, 2, 3, 4 matches the saved "1234" and unlocks.
        press(overlay, R.id.rl1, R.id.rl2, R.id.rl3, R.id.rl4);
        assertNull(LockScreenService.relativeLayout);
        assertEquals(0, overlays());
    }

    @Test
    public void wrongPasscodeClearsAndDeleteRemovesLastDigit() {
        prefs.edit().putBoolean("turnPasscode", true).putString("passcode", "1234").commit();
        View overlay = lock(Intent.ACTION_SCREEN_OFF);
        // Four wrong digits, 4321, are expected to reset the entry to "" and empty the first dot.
        press(overlay, R.id.rl4, R.id.rl3, R.id.rl2, R.id.rl1);
        assertEquals("", LockAdapter.passcode);
        assertEquals(R.drawable.dot_normal, dot(overlay, R.id.passdot1));
        // tvCancel acts as delete here: the entry "12" becomes "1", with dot 1 filled and dot 2
        // empty.
        press(overlay, R.id.rl1, R.id.rl2, R.id.tvCancel);
        assertEquals("1", LockAdapter.passcode);
        assertEquals(R.drawable.dot_fill, dot(overlay, R.id.passdot1));
        assertEquals(R.drawable.dot_normal, dot(overlay, R.id.passdot2));
        press(overlay, R.id.tvCancel);
        assertEquals("", LockAdapter.passcode);
        assertEquals(R.drawable.dot_normal, dot(overlay, R.id.passdot1));
        // Deleting down to an empty entry keeps the screen locked.
        assertNotNull(LockScreenService.relativeLayout);
    }

    @Test
    public void emergencyCalls911() {
        // Passcode is on, but no code is saved; only the emergency action is tested.
        prefs.edit().putBoolean("turnPasscode", true).commit();
        press(lock(Intent.ACTION_SCREEN_OFF), R.id.tvEmergency);
        Intent call = shadowOf(service).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:911", call.getDataString());
        // NEW_TASK is required when an activity is started from a service rather than from an
        // activity.
        assertTrue((call.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }
}
