/*
 * Slide-to-unlock page: the one-argument constructor inflates the homeslidescreen layout into
 * itself for LockAdapter, and the attribute constructor inflates nothing.
 */
package com.calvozo.lockscreen;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

public class LockView extends RelativeLayout {
    Context mContext;
    public LockView(Context context){
        super(context);
        LayoutInflater.from(context).inflate(R.layout.homeslidescreen, this,true);
        this.mContext = context;
    }

    public LockView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

}
