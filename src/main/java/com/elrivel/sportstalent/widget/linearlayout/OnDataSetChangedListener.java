/*
 * Callbacks that report a text or media change together with its view and index.
 */
package com.elrivel.sportstalent.widget.linearlayout;

import android.net.Uri;
import android.view.View;

public interface OnDataSetChangedListener {
    void onChangedOfDescribe(View container, int index, CharSequence describe);

    void onChangedOfMedia(View container, int index, Uri Uri);
}
