package com.calvozo.lockscreen;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * TextView of the lock and passcode screens, inflated from the layouts and cast to by the code.
 */
public class HelveticaLightTextView extends TextView {
    public HelveticaLightTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
