/*
 * Collects a new four-digit PIN twice on a full-screen keypad and saves it once both entries
 * match. onCreate routes each digit tile and the Cancel and Delete labels to onClick, which turns
 * the view id into a digit (or -1 for delete) and passes it to handleSetPass. The isConfirm flag
 * splits input into two phases: digits build pass until it has four characters, then build
 * passConfirm. A match writes the PIN and an enabled flag to default SharedPreferences and closes
 * the screen; Cancel turns off the switch held by MainActivity and closes without saving.
 */
package com.calvozo.lockscreen;

import android.app.Activity;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;

public class SetPasscode extends Activity implements OnClickListener {

	ImageView dot1, dot2, dot3, dot4;
	HelveticaTextView tvTitle;
	HelveticaTextView tvCancel, tvDelete;
	LinearLayout llpasscode;
	RelativeLayout num0, num1, num2, num3, num4, num5, num6, num7, num8, num9;

	/**
	 * Digits from the first phase, kept as a string so each press appends one character; it stops
	 * at four because reaching four switches phases.
	 */
	public String pass = "";
	public String passConfirm = "";
	/**
	 * Set once pass reaches four digits and never cleared here, so from then on every press,
	 * delete included, edits only passConfirm.
	 */
	private boolean isConfirm = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature has to run before setContentView, which is why it comes first.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.activity_set_passcode);
		tvTitle = (HelveticaTextView) findViewById(R.id.tvTitle);
		tvCancel = (HelveticaTextView) findViewById(R.id.tvCancel);
		tvCancel.setOnClickListener(this);
		tvDelete = (HelveticaTextView) findViewById(R.id.tvDelete);
		tvDelete.setOnClickListener(this);
		llpasscode = (LinearLayout) findViewById(R.id.llpasscode);

		dot1 = (ImageView) findViewById(R.id.passdot1);
		dot2 = (ImageView) findViewById(R.id.passdot2);
		dot3 = (ImageView) findViewById(R.id.passdot3);
		dot4 = (ImageView) findViewById(R.id.passdot4);

		num0 = (RelativeLayout) findViewById(R.id.rl0);
		num1 = (RelativeLayout) findViewById(R.id.rl1);
		num2 = (RelativeLayout) findViewById(R.id.rl2);
		num3 = (RelativeLayout) findViewById(R.id.rl3);
		num4 = (RelativeLayout) findViewById(R.id.rl4);
		num5 = (RelativeLayout) findViewById(R.id.rl5);
		num6 = (RelativeLayout) findViewById(R.id.rl6);
		num7 = (RelativeLayout) findViewById(R.id.rl7);
		num8 = (RelativeLayout) findViewById(R.id.rl8);
		num9 = (RelativeLayout) findViewById(R.id.rl9);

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
	}

	@Override
	public void onClick(View v) {
		// Each view id maps to one argument: tiles pass 0 to 9, and Delete passes -1, which
		// handleSetPass reads as backspace.
		switch (v.getId()) {
		case R.id.rl0:
			handleSetPass(0);
			break;
		case R.id.rl1:
			handleSetPass(1);
			break;
		case R.id.rl2:
			handleSetPass(2);
			break;
		case R.id.rl3:
			handleSetPass(3);
			break;
		case R.id.rl4:
			handleSetPass(4);
			break;
		case R.id.rl5:
			handleSetPass(5);
			break;
		case R.id.rl6:
			handleSetPass(6);
			break;
		case R.id.rl7:
			handleSetPass(7);
			break;
		case R.id.rl8:
			handleSetPass(8);
			break;
		case R.id.rl9:
			handleSetPass(9);
			break;
		case R.id.tvCancel:
			// Puts the switch in MainActivity back to off, since leaving here saves no PIN.
			MainActivity.switchPasscode.setChecked(false);
			finish();
			break;
		case R.id.tvDelete:
			handleSetPass(-1);
			break;
		default:
			break;
		}
	}

	/**
	 * number is 0 to 9 or -1 for delete; it edits the current phase's string, then redraws the
	 * four dots from that string's length.
	 */
	public void handleSetPass(int number) {
		if (!isConfirm) {
			if (number != -1) {
				pass += number;
			} else {
				// Backspace: two or more characters lose the last one, one character becomes
				// empty, and an empty entry only shakes the dot row, so the length never goes
				// negative.
				if (pass.length() > 1) {
					pass = pass.substring(0, pass.length() - 1);
				} else if (pass.length() == 0) {
					YoYo.with(Techniques.Shake).duration(700).repeat(1)
							.playOn(llpasscode);
				} else if (pass.length() == 1) {
					pass = "";
				}
			}
			// The fourth digit ends phase one at once; the title changes and the next press goes
			// to passConfirm.
			if (pass.length() == 4) {
				isConfirm = true;
				tvTitle.setText("Confirm PIN code");
			}
			switch (pass.length()) {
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
			// At four digits the dots are cleared rather than filled, so the confirm phase starts
			// on an empty row: entering 1, 2, 3, 4 shows three filled dots, then four empty ones
			// under "Confirm PIN code".
			case 4:
				dot1.setBackgroundResource(R.drawable.dot_normal);
				dot2.setBackgroundResource(R.drawable.dot_normal);
				dot3.setBackgroundResource(R.drawable.dot_normal);
				dot4.setBackgroundResource(R.drawable.dot_normal);
				break;
			default:
				break;
			}
		} else {
			if (number != -1) {
				passConfirm += number;
			} else {
				if (passConfirm.length() > 1) {
					passConfirm = passConfirm.substring(0,
							passConfirm.length() - 1);
				} else if (passConfirm.length() == 0) {
					YoYo.with(Techniques.Shake).duration(700).repeat(1)
							.playOn(llpasscode);
				} else if (passConfirm.length() == 1) {
					passConfirm = "";
				}
			}
			switch (passConfirm.length()) {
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
			default:
				break;
			}

			if (passConfirm.length() == 4) {
				// On a match (1234 then 1234), pass is stored under "passcode" with "turnPasscode"
				// true; commit writes before finish closes the activity.
				if (passConfirm.equals(pass)) {
					SharedPreferences sharedPref = PreferenceManager
							.getDefaultSharedPreferences(this);
					Editor editor = sharedPref.edit();
					editor.putString("passcode", pass);
					editor.putBoolean("turnPasscode", true);
					editor.commit();
					finish();
				} else {
					// On a mismatch only passConfirm is reset; pass is kept and isConfirm stays
					// true, so the user retries the confirmation instead of starting over.
					passConfirm = "";
					dot1.setBackgroundResource(R.drawable.dot_normal);
					dot2.setBackgroundResource(R.drawable.dot_normal);
					dot3.setBackgroundResource(R.drawable.dot_normal);
					dot4.setBackgroundResource(R.drawable.dot_normal);
					YoYo.with(Techniques.Shake).duration(700).repeat(1)
							.playOn(tvTitle);
				}
			}
		}
	}

}
