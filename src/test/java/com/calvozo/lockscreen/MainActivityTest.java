/*
 * Robolectric tests for MainActivity's settings screen. Each test clicks a row or switch, runs the
 * main looper, and then checks the default shared preferences, the activity or service that was
 * started, or the latest dialog. getNextStartedActivity and getNextStoppedService each consume one
 * entry, so later checks only see what happened after the earlier ones.
 */
package com.calvozo.lockscreen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.view.ViewGroup;
import android.widget.EditText;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import cn.pedant.SweetAlert.SweetAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private ActivityController<MainActivity> controller;
    private MainActivity activity;
    private SharedPreferences prefs;

    @Before
    public void setUp() {
        // setup runs the whole launch lifecycle through resume, so the service start from launch
        // is already recorded.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        prefs = PreferenceManager.getDefaultSharedPreferences(activity);
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
        // Idling runs work that the click posted, such as showing a dialog, before the test
        // inspects it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private Intent nextActivity() {
        return shadowOf(activity).getNextStartedActivity();
    }

    private void confirmSweetAlert() {
        SweetAlertDialog dialog = (SweetAlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The confirm button comes from the dialog library's own resources, not from this app's R.
        dialog.findViewById(cn.pedant.SweetAlert.R.id.confirm_button).performClick();
    }

    private void assertRateDialogShown() {
        AlertDialog rate = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(rate.isShowing());
        // The rate prompt is identified by its title, as set by RateDialog.show.
        assertEquals("Rate this app", shadowOf(rate).getTitle().toString());
    }

    @Test
    public void startsLockScreenService() {
        assertEquals(new ComponentName(activity, LockScreenService.class),
                shadowOf(activity).getNextStartedService().getComponent());
    }

    @Test
    public void lockScreenSwitchKeepsServiceOnLeaving() {
        // Clearing the start made at launch means any start found later must come from the switch.
        shadowOf(activity).clearStartedServices();
        click(R.id.switchLockscreen);
        controller.pause().stop();
        assertNull(shadowOf(activity).getNextStoppedService());
        // Turning the switch on is expected to start the service and to leave it running after
        // pause and stop.
        assertNotNull(shadowOf(activity).getNextStartedService());

        // A fresh screen that is merely stopped must not stop the service; the service is expected
        // to stop only when back is pressed after the switch is clicked.
        controller = Robolectric.buildActivity(MainActivity.class).setup().pause().stop();
        activity = controller.get();
        assertNull(shadowOf(activity).getNextStoppedService());
        click(R.id.switchLockscreen);
        activity.onBackPressed();
        assertEquals(new ComponentName(activity, LockScreenService.class),
                shadowOf(activity).getNextStoppedService().getComponent());
    }

    @Test
    public void passcodeSwitchOpensSetPasscodeOrSavesTurnPasscode() {
        click(R.id.switchPasscode);
        assertEquals(SetPasscode.class.getName(), nextActivity().getComponent().getClassName());
        // With no saved passcode, turning the switch on sends the user to SetPasscode and saves
        // nothing yet.
        assertFalse(prefs.contains("turnPasscode"));

        click(R.id.switchPasscode);
        assertFalse(prefs.getBoolean("turnPasscode", true));
        prefs.edit().putString("passcode", "1234").commit();
        // Pausing and resuming lets the screen pick up the passcode saved just before.
        controller.pause().resume();
        click(R.id.switchPasscode);
        assertTrue(prefs.getBoolean("turnPasscode", false));
        // With a code saved, turning the switch on only stores turnPasscode; the earlier
        // SetPasscode start was already consumed, so null means no new start.
        assertNull(nextActivity());
    }

    @Test
    public void timeFormatSwitchSavesOnConfirmOrOff() {
        click(R.id.switchTimeFormat);
        // Turning the time format on waits for the confirmation dialog before saving; turning it
        // off saves false at once.
        assertFalse(prefs.contains("formattime"));
        confirmSweetAlert();
        assertTrue(prefs.getBoolean("formattime", false));
        click(R.id.switchTimeFormat);
        assertFalse(prefs.getBoolean("formattime", true));
    }

    @Test
    public void slideTextRowSavesEnteredTextAndRefusesEmpty() {
        click(R.id.rlSettext);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The form dialog's view is a layout whose first child is its single text field.
        EditText field = (EditText) ((ViewGroup) shadowOf(dialog).getView()).getChildAt(0);
        // The field is required, so OK with empty text marks an error, keeps the dialog open and
        // saves nothing.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertTrue(dialog.isShowing());
        assertFalse(prefs.contains("textslide"));

        field.setText("swipe me");
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertFalse(dialog.isShowing());
        assertEquals("swipe me", prefs.getString("textslide", null));
    }

    @Test
    public void wallpaperRowSavesPickedImage() {
        click(R.id.rlSetwall);
        Intent pick = nextActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, pick.getData());
        // A cancelled pick leaves uriWallpaper unset; only a RESULT_OK with data saves the uri as
        // a string.
        shadowOf(activity).receiveResult(pick, Activity.RESULT_CANCELED, null);
        assertFalse(prefs.contains("uriWallpaper"));

        Uri image = Uri.parse("content://media/external/images/media/7");
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(image));
        assertEquals(image.toString(), prefs.getString("uriWallpaper", null));
    }

    @Test
    public void previewRowShowsRateDialogAndOverlay() {
        LockScreenService.relativeLayout = null;
        // A created service is needed for the preview overlay, and its static layout is cleared
        // first so the assert sees one made by this click.
        Robolectric.buildService(LockScreenService.class).create();
        click(R.id.rlPreview);
        assertRateDialogShown();
        assertNotNull(LockScreenService.relativeLayout);
    }

    @Test
    public void systemLockRowOpensSetNewPassword() {
        click(R.id.rlSys);
        // Nothing starts before the SweetAlert confirmation; confirming starts the system's
        // set-new-password action.
        assertNull(nextActivity());
        confirmSweetAlert();
        assertEquals("android.app.action.SET_NEW_PASSWORD", nextActivity().getAction());
    }

    @Test
    public void rateAndShareRowsSendAppLink() {
        click(R.id.rlRateApp);
        Intent rate = nextActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals(AppConfig.LINK_APP, rate.getDataString());

        click(R.id.rlShareApp);
        // Sharing also shows the rate prompt, and then starts a chooser wrapping an ACTION_SEND
        // whose text carries the app link.
        assertRateDialogShown();
        Intent chooser = nextActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains(AppConfig.LINK_APP));
    }
}
