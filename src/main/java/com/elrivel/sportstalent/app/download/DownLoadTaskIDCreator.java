package com.elrivel.sportstalent.app.download;

/**
 * Strategy for deriving an identifier string from a download task.
 */
public interface DownLoadTaskIDCreator {
	
	public String createId(DownLoadTask task);

}
