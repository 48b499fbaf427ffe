/*
 * Feeds a two-page ViewPager for the lock overlay that LockScreenService shows, and checks the
 * four-digit passcode typed on its keypad. Each instantiateItem call builds a fresh slide page
 * (shimmer text, time, date) and a fresh keypad page, points the keypad and dot fields at the new
 * keypad, and adds one of them to the pager. Digit and cancel taps go through onClick into
 * handlePasscode, which edits the static passcode string, redraws the dots and, at four digits,
 * compares it with the service's stored passcode. A match removes the service's overlay window and
 * nulls its layout field, which lets the screen-off receiver build a new overlay later.
 */
package com.calvozo.lockscreen;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.view.PagerAdapter;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.facebook.shimmer.ShimmerFrameLayout;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class LockAdapter extends PagerAdapter implements View.OnClickListener {
    private LayoutInflater layoutInflater;
    private Context context;
    private float downX, downY;
    private float upX, upY;
    private int min_distance = 100;
     /**
      * Digits typed so far, as text, shared by every adapter instance. The service clears it on
      * each show, and reaching four characters triggers the check in handlePasscode.
      */
     public static String passcode = "";

    LinearLayout llpasscode;
    TextView tvEmergency, tvCancel;

    /**
     * These point at views of the keypad built by the most recent instantiateItem call.
     * handlePasscode redraws dot1 to dot4 and shakes llpasscode.
     */
    ImageView dot1, dot2,dot3,dot4;
    View viewHome;
    RelativeLayout num0, num1, num2, num3, num4, num5, num6, num7, num8, num9;

    /**
     * Only the length is used, so getCount returns 2. LockView and PasscodeView inflate these
     * layouts themselves.
     */
    int[] layouts = {R.layout.homeslidescreen, R.layout.passcodescreen};

    @Override
    public int getCount() {
        return layouts.length;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the added view itself as the page key, so an identity comparison
        // is enough.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Both pages are built on every call whatever the position, and only one of them is added
        // to the container below.
        View homeslidescreen = new LockView(context);
        ShimmerFrameLayout shimmerFrameLayout = (ShimmerFrameLayout) homeslidescreen.findViewById(R.id.shimmer_view_container);
        shimmerFrameLayout.setBaseAlpha(0.2f);
        shimmerFrameLayout.setDuration(2500);
        shimmerFrameLayout.setDropoff(0.1f);
        shimmerFrameLayout.setIntensity(0.35f);
        shimmerFrameLayout.setMaskShape(ShimmerFrameLayout.MaskShape.RADIAL);
        shimmerFrameLayout.startShimmerAnimation();
        HelveticaLightTextView tvSlide = (HelveticaLightTextView) homeslidescreen.findViewById(R.id.tvSlide);
        // The slide label comes from the service's static textslide, which init reads from
        // preferences before it attaches the adapter.
        tvSlide.setText(LockScreenService.textslide);

        HelveticaLightTextView tvTime = (HelveticaLightTextView) homeslidescreen.findViewById(R.id.tvTime);
        HelveticaLightTextView tvFormatTime = (HelveticaLightTextView) homeslidescreen.findViewById(R.id.tvFormatTime);
        if(LockScreenService.formattime12){
            // Example: at 14:05, "hh:mm" gives "02:05" and AM_PM is PM, so the suffix label reads
            // PM. The label is made visible only in 12-hour mode.
            SimpleDateFormat formatter = new SimpleDateFormat("hh:mm");
            tvTime.setText(formatter.format(new Date()));
            int amPm = Calendar.getInstance().get(Calendar.AM_PM);
            tvFormatTime.setVisibility(View.VISIBLE);
            if(amPm == Calendar.AM){
                tvFormatTime.setText("AM");
            }else if(amPm == Calendar.PM){
                tvFormatTime.setText("PM");
            }
        }else{
            tvTime.setText(TimeUtil.getTime());
        }
        HelveticaLightTextView tvDate = (HelveticaLightTextView) homeslidescreen.findViewById(R.id.tvDate);
        tvDate.setText(TimeUtil.getCurDate());
        PasscodeView passcodescreen = new PasscodeView(context);

        num0 = (RelativeLayout) passcodescreen.findViewById(R.id.rl0);
        num1 = (RelativeLayout) passcodescreen.findViewById(R.id.rl1);
        num2 = (RelativeLayout) passcodescreen.findViewById(R.id.rl2);
        num3 = (RelativeLayout) passcodescreen.findViewById(R.id.rl3);
        num4 = (RelativeLayout) passcodescreen.findViewById(R.id.rl4);
        num5 = (RelativeLayout) passcodescreen.findViewById(R.id.rl5);
        num6 = (RelativeLayout) passcodescreen.findViewById(R.id.rl6);
        num7 = (RelativeLayout) passcodescreen.findViewById(R.id.rl7);
        num8 = (RelativeLayout) passcodescreen.findViewById(R.id.rl8);
        num9 = (RelativeLayout) passcodescreen.findViewById(R.id.rl9);
        // All ten keys and the two text buttons route to this adapter's onClick, which maps view
        // IDs to digits.
        num0.setOnClickListener(this);
        num1.setOnClickListener(this);
        num2.setOnClickListener(this);
        num3.setOnClickListener(this);
        num4.setOnClickListener(this);
        num5.setOnClickListener(this);
        num6.setOnClickListener(this);
        num7.setOnClickListener(this);
        num8.setOnClickListener(this);
        num9.setOnClickListener(this);

        dot1 = (ImageView) passcodescreen.findViewById(R.id.passdot1);
        dot2 = (ImageView) passcodescreen.findViewById(R.id.passdot2);
        dot3 = (ImageView) passcodescreen.findViewById(R.id.passdot3);
        dot4 = (ImageView) passcodescreen.findViewById(R.id.passdot4);

        llpasscode = (LinearLayout) passcodescreen.findViewById(R.id.llpasscode);

        tvEmergency = (TextView) passcodescreen.findViewById(R.id.tvEmergency);
        tvEmergency.setOnClickListener(this);

        tvCancel = (TextView) passcodescreen.findViewById(R.id.tvCancel);
        tvCancel.setOnClickListener(this);

        // With passcode on, position 0 is the keypad and position 1 the slide page, which the
        // service selects first with setCurrentItem(1), and the view returned is the one added.
        // With passcode off, every position gets a slide page, and the service unlocks on any page
        // change.
        if(LockScreenService.turnPass){
            View[] viewarr = new View[] {passcodescreen, homeslidescreen};
            container.addView(viewarr[position]);
            homeslidescreen = viewarr[position];
        }else{
            container.addView(homeslidescreen);
        }

        return homeslidescreen;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // object is the view that instantiateItem returned for this position.
        container.removeView((View) object);
    }

    /**
     * The context is used for the inflater service, for building both pages and for starting the
     * call activity.
     */
    LockAdapter(Context context) {
        this.context = context;
    }

    @Override
    public void onClick(View v) {

            switch (v.getId()) {
                case R.id.rl0:
                    handlePasscode(0);
                    break;

                case R.id.rl1:
                    handlePasscode(1);
                    break;
                case R.id.rl2:
                    handlePasscode(2);
                    break;
                case R.id.rl3:
                    handlePasscode(3);
                    break;
                case R.id.rl4:
                    handlePasscode(4);
                    break;
                case R.id.rl5:
                    handlePasscode(5);
                    break;
                case R.id.rl6:
                    handlePasscode(6);
                    break;
                case R.id.rl7:
                    handlePasscode(7);
                    break;
                case R.id.rl8:
                    handlePasscode(8);
                    break;
                case R.id.rl9:
                    handlePasscode(9);
                    break;
                case R.id.tvCancel:
                    // -1 is the delete signal that handlePasscode understands.
                    handlePasscode(-1);
                    break;
                case R.id.tvEmergency:
                    // Places a call to the number in the tel: URI directly from the overlay. The
                    // context is the service, and starting an activity from a non-Activity context
                    // needs FLAG_ACTIVITY_NEW_TASK.
                    Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:911"));
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                    break;

            }
    }

    /**
     * number is a digit from 0 to 9, appended as a character, or -1 to delete the last one.
     * Example: "12" then 3 gives "123" and fills three dots, and "123" then -1 gives "12".
     */
    public void handlePasscode(int number){
        Log.e("Passcode", "length " + passcode.length());
        if(number != -1) {
            passcode = passcode + number;
        }else{
          if(passcode.length() >1){
              passcode = passcode.substring(0,passcode.length()-1);
          }else if(passcode.length() == 0){
              // Delete on empty input leaves the string as it is and only shakes the dot row.
              YoYo.with(Techniques.Shake).duration(700).repeat(1).playOn(llpasscode);
          }else if(passcode.length() == 1){
              passcode = "";
          }
        }
        // Redraws all four dots from the length, so the dots always follow the string. A length
        // outside 0 to 4 leaves them unchanged.
        switch (passcode.length()){
            case 0:
                dot1.setBackgroundResource(R.drawable.dot_normal);
                dot2.setBackgroundResource(R.drawable.dot_normal);
                dot3.setBackgroundResource(R.drawable.dot_normal);
                dot4.setBackgroundResource(R.drawable.dot_normal);
                break;
            case 1:
                dot1.setBackgroundResource(R.drawable.dot_fill);
                dot2.setBackgroundResource(R.drawable.dot_normal);
                dot3.setBackgroundResource(R.drawable.dot_normal);
                dot4.setBackgroundResource(R.drawable.dot_normal);
                break;
            case 2:
                dot1.setBackgroundResource(R.drawable.dot_fill);
                dot2.setBackgroundResource(R.drawable.dot_fill);
                dot3.setBackgroundResource(R.drawable.dot_normal);
                dot4.setBackgroundResource(R.drawable.dot_normal);
                break;
            case 3:
                dot1.setBackgroundResource(R.drawable.dot_fill);
                dot2.setBackgroundResource(R.drawable.dot_fill);
                dot3.setBackgroundResource(R.drawable.dot_fill);
                dot4.setBackgroundResource(R.drawable.dot_normal);
                break;
            case 4:
                dot1.setBackgroundResource(R.drawable.dot_fill);
                dot2.setBackgroundResource(R.drawable.dot_fill);
                dot3.setBackgroundResource(R.drawable.dot_fill);
                dot4.setBackgroundResource(R.drawable.dot_fill);
                break;
        }
        if(passcode.length() == 4){
            // passstore is the preference string read in the service's init, compared as text with
            // the four typed characters.
            if(passcode.equals(LockScreenService.passstore)){
                // Removing the window and nulling the field together mark the lock as gone,
                // because the service's receiver only rebuilds when the field is null. passcode
                // keeps its value here, and init clears it on the next show.
                LockScreenService.windowManager.removeView(LockScreenService.relativeLayout);
                LockScreenService.relativeLayout = null;
            }else{
                // A wrong code clears the string, resets the dots and shakes the row, so the next
                // try starts from empty.
                passcode = "";
                dot1.setBackgroundResource(R.drawable.dot_normal);
                dot2.setBackgroundResource(R.drawable.dot_normal);
                dot3.setBackgroundResource(R.drawable.dot_normal);
                dot4.setBackgroundResource(R.drawable.dot_normal);
                YoYo.with(Techniques.Shake).duration(700).repeat(1).playOn(llpasscode);
            }
        }

    }
}
