/*
 * Callback for a user-info update: a parsed BaseReslut on success, or the error and callback flag.
 */
package com.elrivel.sportstalent.app.personcenter;

import com.elrivel.sportstalent.app.bean.BaseReslut;

/**
 *  更新用户信息
 */
public interface OnUpdateUserInfoListener {

    void onSuccess(BaseReslut baseReslut);

    void onError(Throwable ex, boolean isOnCallback);
}
