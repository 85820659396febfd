package com.elrivel.sportstalent.app.download;

/**
 * Single-method callback that receives a task whose status has changed.
 */
public interface DownLoadObserver {
	public void OnDownloadTaskStatusChanged(DownLoadTask task);
}
