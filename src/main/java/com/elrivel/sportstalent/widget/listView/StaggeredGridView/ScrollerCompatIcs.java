/*
 * Wraps Scroller.getCurrVelocity in its own class so the call sits behind the Ice Cream Sandwich
 * TargetApi annotation.
 */
package com.elrivel.sportstalent.widget.listView.StaggeredGridView;

import android.annotation.TargetApi;
import android.os.Build;
import android.widget.Scroller;

class ScrollerCompatIcs {
    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    public static float getCurrVelocity(Scroller object) {
        return object.getCurrVelocity();
    }
}
