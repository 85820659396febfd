/*
 * Maps DownLoadTask objects to rows of one table in download.db, one row per task id, and rebuilds
 * tasks from rows on read. Writes go through insert-or-replace, update or delete keyed on id;
 * reads walk a cursor and copy each column into a new task. notifyDownloadStatusChanged stores
 * nothing itself and only forwards the task to the manager, which tells its observers.
 */
package com.elrivel.sportstalent.app.download;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the download tasks in the SQLite table download_task, so they outlive the process, and
 * passes status changes on to the manager's observers.
 */
public class SqlLiteDownLoadProvider implements DownLoadProvider {
	private static final String TABLE = "download_task";
	private static SqlLiteDownLoadProvider instance;

	private final DownLoadManager manager;
	private final SQLiteOpenHelper helper;

	private SqlLiteDownLoadProvider(DownLoadManager manager) {
		this.manager = manager;
		// Database version 1; SQLiteOpenHelper opens the file only on the first
		// getWritableDatabase or getReadableDatabase call, and onCreate runs only when the file is
		// new.
		helper = new SQLiteOpenHelper(manager.getContext(), "download.db", null, 1) {
			@Override
			public void onCreate(SQLiteDatabase db) {
				// These column names must match the keys put in values and the names read in
				// query; id is the primary key that replace, update and delete rely on.
				db.execSQL("CREATE TABLE " + TABLE + " (id TEXT PRIMARY KEY, name TEXT, url TEXT, "
						+ "save_path TEXT, status INTEGER, downloaded INTEGER, total INTEGER)");
			}

			@Override
			public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
			}
		};
	}

	/**
	 * One provider per process; the first manager to ask is the one it reports to.
	 */
	public static synchronized SqlLiteDownLoadProvider getInstance(DownLoadManager manager) {
		if (instance == null) {
			instance = new SqlLiteDownLoadProvider(manager);
		}
		return instance;
	}

	@Override
	public void saveDownLoadTask(DownLoadTask task) {
		// CONFLICT_REPLACE turns a second save with the same id into a replacement of the whole
		// row instead of an error.
		helper.getWritableDatabase().insertWithOnConflict(TABLE, null, values(task), SQLiteDatabase.CONFLICT_REPLACE);
	}

	@Override
	public void updateDownLoadTask(DownLoadTask task) {
		// Changes no row when the id was never saved or has been deleted; that case is not
		// reported.
		helper.getWritableDatabase().update(TABLE, values(task), "id=?", new String[]{task.getId()});
	}

	@Override
	public void deleteDownLoadTask(DownLoadTask task) {
		helper.getWritableDatabase().delete(TABLE, "id=?", new String[]{task.getId()});
	}

	@Override
	public DownLoadTask findDownloadTask(String[] column, String selection, String[] selectionArgs,
			String groupBy, String having, String orderby) {
		List<DownLoadTask> tasks = query(selection, selectionArgs, groupBy, having, orderby);
		// null when nothing matches; with several matches the first row in the query's order is
		// returned.
		return tasks.isEmpty() ? null : tasks.get(0);
	}

	@Override
	public DownLoadTask findDownloadTaskById(String id) {
		// The id goes in as a bound argument, not spliced into the SQL text.
		return findDownloadTask(null, "id=?", new String[]{id}, null, null, null);
	}

	@Override
	public List<DownLoadTask> getAllDownloadTask() {
		return query(null, null, null, null, null);
	}

	@Override
	public void notifyDownloadStatusChanged(DownLoadTask task) {
		manager.notifyDownloadTaskStatusChanged(task);
	}

	/**
	 * Every column is read, whatever columns the caller named, since a task needs them all.
	 */
	private List<DownLoadTask> query(String selection, String[] selectionArgs, String groupBy, String having, String orderby) {
		List<DownLoadTask> tasks = new ArrayList<>();
		// try-with-resources closes the cursor even when getColumnIndexOrThrow throws on a missing
		// column.
		try (Cursor cursor = helper.getReadableDatabase().query(TABLE, null, selection, selectionArgs, groupBy, having, orderby)) {
			while (cursor.moveToNext()) {
				DownLoadTask task = new DownLoadTask();
				task.setId(cursor.getString(cursor.getColumnIndexOrThrow("id")));
				task.setName(cursor.getString(cursor.getColumnIndexOrThrow("name")));
				task.setUrl(cursor.getString(cursor.getColumnIndexOrThrow("url")));
				task.setDLSavePath(cursor.getString(cursor.getColumnIndexOrThrow("save_path")));
				// Restored as the stored int, which has the same meaning as the DownLoadTask
				// status constants.
				task.setStatus(cursor.getInt(cursor.getColumnIndexOrThrow("status")));
				task.setDownLoadedLength(cursor.getLong(cursor.getColumnIndexOrThrow("downloaded")));
				// An unknown length of -1 survives the round trip, since values stores it as an
				// ordinary integer.
				task.setTotalLength(cursor.getLong(cursor.getColumnIndexOrThrow("total")));
				tasks.add(task);
			}
		}
		return tasks;
	}

	private static ContentValues values(DownLoadTask task) {
		ContentValues values = new ContentValues();
		values.put("id", task.getId());
		values.put("name", task.getName());
		values.put("url", task.getUrl());
		values.put("save_path", task.getDLSavePath());
		values.put("status", task.getStatus());
		values.put("downloaded", task.getDownLoadedLength());
		values.put("total", task.getTotalLength());
		return values;
	}
}
