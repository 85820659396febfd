package com.elrivel.sportstalent.app.login;

/**
 * @Title: LogoutListener.java
 * @Package com.elrivel.sportstalent.app.login
 * @Description: 退出登录监听接口
 *
 */
public interface LogoutListener {
    /**
     * 请求结果反馈
     * @Title: OnLogoutResult 
     * @Description: 返回请求结果
     * @param result 服务器结果文本串
     */
	public void OnLogoutResult(String result);
	/**
	 * 网络请求失败
	 * @Title: OnLogoutError 
	 * @Description: 请求失败错误信息
	 * @param ex
	 * @param isOnCallback
	 */
	public void OnLogoutError(Throwable ex, boolean isOnCallback);
}
