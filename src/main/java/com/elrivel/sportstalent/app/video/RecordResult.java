package com.elrivel.sportstalent.app.video;

import android.content.Intent;

/**
 * What the video recorder returns: the video file, its thumbnails (the first is the cover) and its
 * length in nanoseconds.
 */
public class RecordResult {
    public static final String EXTRA_PATH = "path";
    public static final String EXTRA_THUMBNAIL = "thumbnail";
    public static final String EXTRA_DURATION = "duration";

    private final Intent data;

    public RecordResult(Intent data) {
        this.data = data;
    }

    public String getPath() {
        return data.getStringExtra(EXTRA_PATH);
    }

    public String[] getThumbnail() {
        return data.getStringArrayExtra(EXTRA_THUMBNAIL);
    }

    public long getDuration() {
        return data.getLongExtra(EXTRA_DURATION, 0);
    }
}
