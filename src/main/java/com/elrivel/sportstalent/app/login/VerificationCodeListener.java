package com.elrivel.sportstalent.app.login;

import com.elrivel.sportstalent.app.bean.SendMessageResult;

public interface VerificationCodeListener {
	/**
	 * 短信验证码发送成功
	 * @param result
	 */
	public void onSuccess(SendMessageResult result);

	/**
	 * 短信请求错误
	 * @param throwable
	 * @param b
	 */
	void onError(Throwable throwable, boolean b);

}
