/*
 * Declares three overloads that share a title, description and link, differing only in where the
 * icon comes from: a URL, a resource id or a stream.
 */
package com.elrivel.sportstalent.app.share;

import java.io.InputStream;

/**
 * 支持图标和文字
 * 图标： url  Drawable Uri Bitmap
 */
public interface ShareContent {

    public void shareContent(String iconUrl, String title, String desc, String redirectUrl);

    public void shareContent(int iconId, String title, String desc, String redirectUrl);

    public void shareContent(InputStream iconRes, String title, String desc, String redirectUrl);
}
