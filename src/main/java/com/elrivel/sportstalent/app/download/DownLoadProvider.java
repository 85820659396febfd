package com.elrivel.sportstalent.app.download;

import java.util.List;

/**
 * Storage contract for download tasks: save, update and delete; find one task by SQL-style clauses
 * (columns, selection, arguments, grouping, having, ordering) or by id; list all tasks; and report
 * a task's status change.
 */
public interface DownLoadProvider {

	public void saveDownLoadTask(DownLoadTask task);

	public void updateDownLoadTask(DownLoadTask task);

	public void deleteDownLoadTask(DownLoadTask task);

	public DownLoadTask findDownloadTask(String[] column, String selection,
			String[] selectionArgs, String groupBy, String having,
			String orderby);

	public DownLoadTask findDownloadTaskById(String id);

	public List<DownLoadTask> getAllDownloadTask();

	public void notifyDownloadStatusChanged(DownLoadTask task);
}
