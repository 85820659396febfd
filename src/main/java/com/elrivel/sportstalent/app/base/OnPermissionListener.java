/*
 * Callback contract for runtime permission requests, carrying fixed request and response codes and
 * granted or denied outcomes.
 */
package com.elrivel.sportstalent.app.base;

import android.support.annotation.NonNull;

public interface OnPermissionListener {
    int PERMISION_REQUEST_CODE = 10000;
    int PERMISION_RESPONSE_CODE = 10001;
    void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults);
    void onPermissionGranted();
    void onPermissionDenied();
}
