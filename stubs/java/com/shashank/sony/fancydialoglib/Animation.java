/*
 * Stand-in for com.shashank.sony.fancydialoglib.Animation (the FancyAlertDialog library), which
 * is not available here. How a FancyAlertDialog comes onto the screen; each value names the
 * platform window animation style used.
 */
package com.shashank.sony.fancydialoglib;

public enum Animation {
    POP(android.R.style.Animation_Dialog),
    SIDE(android.R.style.Animation_Translucent);

    final int style;

    Animation(int style) {
        this.style = style;
    }
}
