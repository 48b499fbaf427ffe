/*
 * Keypad page: the one-argument constructor inflates the passcodescreen layout into itself for
 * LockAdapter, and the attribute constructor inflates nothing.
 */
package com.calvozo.lockscreen;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

public class PasscodeView extends RelativeLayout {
    Context mContext;
    public PasscodeView(Context context){
        super(context);
        LayoutInflater.from(context).inflate(R.layout.passcodescreen, this,true);
        this.mContext = context;
    }

    public PasscodeView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

}
