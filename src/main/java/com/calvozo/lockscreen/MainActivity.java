/*
 * Settings screen for the lock overlay. The switches and the text and wallpaper pickers write keys
 * to the default SharedPreferences ("turnLockscreen", "turnPasscode", "formattime", "textslide",
 * "uriWallpaper"). LockScreenService.init reads them the next time it shows the overlay, so a
 * change applies at the next lock. The activity starts the service when created and, on stop or
 * back, keeps it running or stops it according to the lock-screen switch. The preview row sends
 * the broadcast the service listens for, and the text and wallpaper rows return through onResult
 * and onActivityResult.
 */
package com.calvozo.lockscreen;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.marcoscg.ratedialog.RateDialog;

import eltos.simpledialogfragment.SimpleDialog;
import eltos.simpledialogfragment.form.Input;
import eltos.simpledialogfragment.form.SimpleFormDialog;

import vn.luongvo.widget.iosswitchview.SwitchView;

public class MainActivity extends AppCompatActivity implements View.OnClickListener, SimpleDialog.OnDialogResultListener{
    private static final String TEXTSLIDE = "TEXTSLIDE";
    RelativeLayout rlSetpass, rlChangepass, rlPreview, rlSys, rlRateApp, rlShareApp, rlSettext, rlSetwall ;
    Intent serviceIntent;
    /**
     * Stored passcode, refreshed in every onResume so that the passcode switch sees a passcode
     * saved while another screen was open.
     */
    String passstore = "";
    boolean isTurnPasscode = false;
    /**
     * Mirrors switchLockscreen and decides in onStop and onBackPressed whether the service keeps
     * running.
     */
    boolean isStartService = false;
    public static SwitchView switchPasscode;
    SharedPreferences sharedPref;
    SwitchView switchLockscreen, switchTimeFormat;
    /**
     * Request code that onActivityResult matches to recognise the gallery result.
     */
    public static final int RESULT_GALLERY = 1001;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_activity);

        serviceIntent = new Intent(this, LockScreenService.class);
        // Started on every creation; onStop and onBackPressed then stop it unless switchLockscreen
        // is on. Its state is kept in "turnLockscreen" and restored below.
        startService(serviceIntent);

        rlSetpass = (RelativeLayout) findViewById(R.id.rlSetpass);
        rlSetpass.setOnClickListener(this);

        rlChangepass = (RelativeLayout) findViewById(R.id.rlChangepass);
        rlChangepass.setOnClickListener(this);

        rlPreview = (RelativeLayout) findViewById(R.id.rlPreview);
        rlPreview.setOnClickListener(this);

        rlSys = (RelativeLayout) findViewById(R.id.rlSys);
        rlSys.setOnClickListener(this);

        rlRateApp = (RelativeLayout) findViewById(R.id.rlRateApp);
        rlRateApp.setOnClickListener(this);

        rlShareApp = (RelativeLayout) findViewById(R.id.rlShareApp);
        rlShareApp.setOnClickListener(this);

        rlSettext = (RelativeLayout) findViewById(R.id.rlSettext);
        rlSettext.setOnClickListener(this);

        rlSetwall = (RelativeLayout) findViewById(R.id.rlSetwall);
        rlSetwall.setOnClickListener(this);


        switchLockscreen = (SwitchView) findViewById(R.id.switchLockscreen);
        // This listener writes through sharedPref, which is only assigned further down in
        // onCreate.
        switchLockscreen.setOnCheckedChangeListener(new SwitchView.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchView switchView, boolean isChecked) {
                if(isChecked){
                    isStartService = true;
                }else{
                    isStartService = false;
                }
                SharedPreferences.Editor editor = sharedPref.edit();
                editor.putBoolean("turnLockscreen", isChecked);
                editor.commit();
            }
        });

        switchTimeFormat = (SwitchView) findViewById(R.id.switchTimeFormat);
        // Restored before its listener is attached, so restoring never shows the confirmation
        // dialog.
        switchTimeFormat.setChecked(PreferenceManager.getDefaultSharedPreferences(this).getBoolean("formattime", false));
        switchTimeFormat.setOnCheckedChangeListener(new SwitchView.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchView switchView, boolean isChecked) {
                if(isChecked){
                    // Turning the switch on writes "formattime" as true only when the dialog's
                    // confirm button is pressed. Turning it off writes false at once.
                    new SweetAlertDialog(MainActivity.this, SweetAlertDialog.SUCCESS_TYPE)
                            .setTitleText("Set type of time format")
                            .setContentText("Check to change format 12 hours \n (Ex: 11:00 AM)")
                            .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                @Override
                                public void onClick(SweetAlertDialog sweetAlertDialog) {
                                    SharedPreferences.Editor editor = sharedPref.edit();
                                    editor.putBoolean("formattime", true);
                                    editor.commit();
                                    sweetAlertDialog.dismiss();
                                }
                            })
                            .show();
                }else{
                    SharedPreferences.Editor editor = sharedPref.edit();
                    editor.putBoolean("formattime", false);
                    editor.commit();
                }

            }
        });


        // Must come before setChecked on switchLockscreen and switchPasscode, because their
        // listeners write through sharedPref.
        sharedPref = PreferenceManager.getDefaultSharedPreferences(this);
        isStartService = sharedPref.getBoolean("turnLockscreen", false);
        switchLockscreen.setChecked(isStartService);
        isTurnPasscode = sharedPref.getBoolean("turnPasscode", false);
        switchPasscode = (SwitchView) findViewById(R.id.switchPasscode);
        switchPasscode.setChecked(isTurnPasscode);
        switchPasscode.setOnCheckedChangeListener(new SwitchView.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchView switchView, boolean isChecked) {
                if (isChecked) {
                    // With no stored passcode, the switch opens SetPasscode instead of writing
                    // "turnPasscode", so the key keeps its old value.
                    if(passstore == ""){
                        Intent intentSetpass = new Intent(getApplicationContext(), SetPasscode.class);
                        startActivity(intentSetpass);
                    }else{
                        SharedPreferences.Editor editor = sharedPref.edit();
                        editor.putBoolean("turnPasscode", true);
                        editor.commit();
                    }

                } else {
                    SharedPreferences.Editor editor = sharedPref.edit();
                    editor.putBoolean("turnPasscode", false);
                    editor.commit();
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rlSys:
                new SweetAlertDialog(MainActivity.this, SweetAlertDialog.SUCCESS_TYPE)
                        .setTitleText("Set type of lock screen")
                        .setContentText("Set None to avoid double lock screen")
                        .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                // After the dialog's advice, opens the system screen for choosing
                                // the device's own lock.
                                Intent intent = new Intent("android.app.action.SET_NEW_PASSWORD");
                                startActivity(intent);
                                sweetAlertDialog.dismiss();
                            }
                        })
                        .show();
                break;
            case R.id.rlPreview:
                // Shows the rating dialog, then asks the service for a preview. The service builds
                // the overlay only if its receiver is registered and no overlay is showing.
                RateDialog.show(this);
                Intent intentPreview = new Intent();
                intentPreview.setAction("Preview Lockscreen");
                sendBroadcast(intentPreview);
                break;
            case R.id.rlChangepass:
                Intent intentChangepass = new Intent(this, ChangePasscode.class);
                startActivity(intentChangepass);
                break;
            case R.id.rlSettext:
                // The result comes back to onResult with the tag TEXTSLIDE, and "textslide" is the
                // key read from its extras there.
                SimpleFormDialog.build()
                        .title("Set text slide")
                        .msg("Please input text which you want to display in slide to unlock")
                        .fields(Input.name("textslide").required().hint("slide to unlock"))
                        .show(this, TEXTSLIDE);
                break;
            case R.id.rlSetwall:
                // Picks an image from external media, and the result arrives in onActivityResult
                // under RESULT_GALLERY.
                Intent galleryIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                startActivityForResult(galleryIntent, RESULT_GALLERY);
                break;
            case R.id.rlRateApp:
                Intent intentRate = new Intent(Intent.ACTION_VIEW);
                intentRate.setData(Uri.parse(AppConfig.LINK_APP));
                startActivity(intentRate);
                break;
            case R.id.rlShareApp:
                RateDialog.show(this);
                // Sends plain text with a subject through a chooser, so the user picks the target
                // app.
                Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                sharingIntent.setType("text/plain");
                String shareBody = "This app is really awesome and beautiful. Let install it now :D " + AppConfig.LINK_APP;
                String shareSub = "Awesome App";
                sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, shareSub);
                sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, shareBody);
                startActivity(Intent.createChooser(sharingIntent, "Share using"));
                break;
            default:
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(this);
        passstore = sharedPref.getString("passcode","");
        // Logs only whether a passcode exists, never its value.
        Log.e("Input pass", passstore.isEmpty() ? "not set" : "set");
    }

    @Override
    public void onBackPressed() {
       super.onBackPressed();
        // Same decision as in onStop, taken right after the back press is handled.
        if(isStartService){
            startService(serviceIntent);
        }else{
            stopService(serviceIntent);
        }
    }

    @Override
    protected void onStop() {
        // startService on a running service creates no second instance and only delivers another
        // start request.
        if(isStartService){
            startService(serviceIntent);
        }else{
            stopService(serviceIntent);
        }
        super.onStop();
    }

    @Override
    public boolean onResult(@NonNull String dialogTag, int which, @NonNull Bundle extras) {
        // Handles only the positive button of the TEXTSLIDE dialog. The field is required, so the
        // text is non-empty, and the service reads it the next time the overlay is shown.
        if (which == BUTTON_POSITIVE && TEXTSLIDE.equals(dialogTag)) {
            // "textslide" is the name given to the Input field built in onClick.
            String textslide = extras.getString("textslide");
            Log.e("Text slide", textslide);
            SharedPreferences.Editor editor = sharedPref.edit();
            editor.putString("textslide", textslide);
            editor.commit();
            return true;
        }
        return false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch(requestCode)
        {
            case RESULT_GALLERY:
                // data is null when picking is cancelled. The stored URI string is parsed by the
                // service the next time the overlay is shown.
                if(data != null)
                {
                    // getData gives the content URI of the chosen image, and its string form is
                    // stored as is.
                    String imageUri = data.getData().toString();
                    SharedPreferences.Editor editor = sharedPref.edit();
                    editor.putString("uriWallpaper", imageUri);
                    editor.commit();

                }
                break;
            default:
                break;
        }
    }

}
