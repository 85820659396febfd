/*
 * Fixed boolean switches for debug mode, logging, toasts, mock data and saving logs to a file. All
 * are on except file saving.
 */
package com.elrivel.sportstalent.app.config;

public class DebugConfig {
    // 全局DEBUG
	public final static boolean DEBUG = true;
	// 　LOG开关
	public final static boolean LOG_ENABLE = true;
	// 　Toast开关
	public final static boolean TOAST_ENABLE = true;
	// 使用Mock数据
	public final static boolean MOCK_ENABLE = true;
	// 日志文件保存
	public final static boolean LOG2SD_ENABLE = false;
}
