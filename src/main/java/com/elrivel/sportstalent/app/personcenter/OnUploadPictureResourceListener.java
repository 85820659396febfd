/*
 * Callback for a picture upload: the parsed UploadPicResults on success, or the error with its
 * callback flag.
 */
package com.elrivel.sportstalent.app.personcenter;

import com.elrivel.sportstalent.app.bean.UploadPicResults;

/**
 *  图片上传监听器
 */
public interface OnUploadPictureResourceListener {
    void onSuccess(UploadPicResults uploadPicResults);
    void onError(Throwable ex, boolean isOnCallback);
}
