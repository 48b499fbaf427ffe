/*
 * Shows the lock overlay. A receiver registered in onCreate listens for screen-off and the custom
 * "Preview Lockscreen" action and, when no overlay is up, calls init to read settings and add a
 * full-screen window holding a ViewPager backed by one LockAdapter. The public static fields are
 * the state shared with LockAdapter: it reads the settings and uses windowManager and
 * relativeLayout to take the overlay down. A null relativeLayout means no overlay is showing, and
 * both removal paths set it back to null.
 */
package com.calvozo.lockscreen;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.IBinder;
import android.preference.PreferenceManager;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

public class LockScreenService extends Service implements View.OnClickListener{

    SharedPreferences sharedPref;
    public static WindowManager windowManager;
    public static RelativeLayout relativeLayout;
    private WindowManager.LayoutParams layoutParams;
    public static Uri uriWallpaper;
    public static String textslide;
    public static String passstore;
    public static boolean turnPass;
    public static boolean formattime12;
    ViewPager viewPager;
    LockAdapter adapter;
    ImageView imBg;

    BroadcastReceiver screenReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The null check stops a second overlay from being stacked when the screen turns off
            // while one is already shown.
            if ((intent.getAction().equals(Intent.ACTION_SCREEN_OFF) && relativeLayout == null) || (intent.getAction().equals("Preview Lockscreen") && relativeLayout == null)) {
                init();
            }
        }
    };

    @Override
    public IBinder onBind(Intent intent) {
        // The service is only started, never bound, so it offers no binder.
        return null;
    }

    @Override

    public void onCreate() {
        super.onCreate();
        IntentFilter intentFilter = new IntentFilter(Intent.ACTION_SCREEN_OFF);
        intentFilter.addAction("Preview Lockscreen");
        // Registered here and unregistered in onDestroy, so a preview broadcast from MainActivity
        // is handled only while the service runs.
        registerReceiver(screenReceiver, intentFilter);
        windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
        // Built once and reused for each overlay: full screen, with a system-level window type,
        // asking to dismiss the keyguard, dimming what is behind, in a translucent pixel format.
        layoutParams = new WindowManager.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.TYPE_SYSTEM_ERROR,
                WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD
                        | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
                        | WindowManager.LayoutParams.FLAG_DIM_BEHIND,
                PixelFormat.TRANSLUCENT);
        sharedPref = PreferenceManager.getDefaultSharedPreferences(this);
        // One adapter is kept across shows, and its static passcode is reset in init.
        adapter = new LockAdapter(this);
    }

    public void init() {
        // Reread on every show, so settings saved while the service runs apply at the next lock.
        turnPass = sharedPref.getBoolean("turnPasscode", false);
        formattime12 = sharedPref.getBoolean("formattime", false);
        passstore = sharedPref.getString("passcode", "");
        textslide = sharedPref.getString("textslide", "slide to unlock");
        uriWallpaper = Uri.parse(sharedPref.getString("uriWallpaper", ""));
        // Assigning relativeLayout here makes the receiver ignore further triggers until the
        // overlay is removed again.
        relativeLayout = new RelativeLayout(this);
        windowManager.addView(relativeLayout, layoutParams);
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.lock_screen, relativeLayout);

        imBg = (ImageView) relativeLayout.findViewById(R.id.imBg);
        viewPager = (ViewPager) relativeLayout.findViewById(R.id.viewpager);
        viewPager.setAdapter(adapter);
        // Page 1 is the slide page in both modes, so the user always starts there.
        viewPager.setCurrentItem(1);
        LockAdapter.passcode = "";

        if(uriWallpaper.toString() != ""){
            imBg.setImageURI(uriWallpaper);
        }else{
            imBg.setBackgroundResource(R.drawable.ios8);
        }

        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Without a passcode, any page change unlocks. With one, unlocking is left to
                // LockAdapter.handlePasscode.
                if(!turnPass){
                    LockScreenService.windowManager.removeView(LockScreenService.relativeLayout);
                    LockScreenService.relativeLayout = null;
                }

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    

    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onDestroy() {
        unregisterReceiver(screenReceiver);
        super.onDestroy();
    }
}
