package com.github.pwittchen.swipe.library;

import android.view.MotionEvent;

public abstract interface SwipeListener {
    public abstract void onSwipingLeft(MotionEvent paramMotionEvent);

    public abstract void onSwipedLeft(MotionEvent paramMotionEvent);

    public abstract void onSwipingRight(MotionEvent paramMotionEvent);

    public abstract void onSwipedRight(MotionEvent paramMotionEvent);

    public abstract void onSwipingUp(MotionEvent paramMotionEvent);

    public abstract void onSwipedUp(MotionEvent paramMotionEvent);

    public abstract void onSwipingDown(MotionEvent paramMotionEvent);

    public abstract void onSwipedDown(MotionEvent paramMotionEvent);
}
