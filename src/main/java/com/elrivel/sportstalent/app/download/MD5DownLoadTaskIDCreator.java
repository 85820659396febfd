package com.elrivel.sportstalent.app.download;

/**
 * Produces an ID by returning the task's own getId value unchanged.
 */
public class MD5DownLoadTaskIDCreator implements DownLoadTaskIDCreator {

	@Override
	public String createId(DownLoadTask task) {

		return task.getId();
	}

}
