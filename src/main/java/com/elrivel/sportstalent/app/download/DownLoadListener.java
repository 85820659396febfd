package com.elrivel.sportstalent.app.download;

/**
 * Callback set for one download's lifecycle: start, progress with downloaded and total lengths,
 * pause, resume, cancel, retry, success and failure.
 */
public interface DownLoadListener {
	public void onDownLoadStart(DownLoadTask task);
	public void onDownLoadUpdated(DownLoadTask task, long downLength, long totalLength);
	public void onDownLoadPaused(DownLoadTask task);
	public void onDownLoadCanceled(DownLoadTask task);
	public void onDownLoadSuccessed(DownLoadTask task);
	public void onDownLoadFailed(DownLoadTask task);
	public void onDownLoadRetry(DownLoadTask task);
	public void onDownLoadResumed(DownLoadTask task);
	
}
