package com.elrivel.sportstalent.app.live.utils;

import android.content.Context;
import android.net.Uri;

import com.elrivel.sportstalent.app.utils.UriUtils;

public class UIUtils {

    /**
     * The file path behind a picked picture, document Uris (API 19 and up) included.
     */
    public static String getPath(Context context, Uri uri) {
        return UriUtils.getPath(context, uri);
    }
}
