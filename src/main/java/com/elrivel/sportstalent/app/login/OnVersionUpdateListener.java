/*
 * Callbacks for an update check: the parsed result, an update type string, a started download's id
 * and URI, or a failure.
 */
package com.elrivel.sportstalent.app.login;

import android.net.Uri;

import com.elrivel.sportstalent.app.bean.VersionResultBean;

/**
 * Desc: 版本更新监听
 */
public interface OnVersionUpdateListener {

    public void startDownload(long id, Uri mUri);

    public void onSuccess(VersionResultBean versionResultBean);

    public void onError(Throwable ex, boolean isOnCallback);

    public void onType(String type);
}
