/*
 * Coordinates downloads between a fixed thread pool, an OkHttp client and a DownLoadProvider that
 * stores the tasks. Each task id maps to its listener and to the pool thread currently running it.
 * A worker keeps writing only while the task is DOWNLOADING and that map still points at its own
 * thread, so a pause, cancel or resubmit makes an older worker stop at its next read. Status
 * changes reach the observers through the provider, which calls notifyDownloadTaskStatusChanged
 * back on this manager.
 */
package com.elrivel.sportstalent.app.download;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Runs download tasks on at most the configured number of threads, retrying a failed one the
 * configured number of times. A paused task keeps its partial file and continues from it when
 * resumed. Every status change is stored through the provider and reported to the observers; the
 * task's listener hears each step on the download thread.
 */
public class DownLoadManager {
	private final Context context;
	private final DownLoadConfig config;
	private final DownLoadProvider provider;
	private final ExecutorService executor;
	private final OkHttpClient client = new OkHttpClient();
	/**
	 * Keyed by task id; a concurrent map because pool threads read it while add, pause, resume and
	 * cancel write it from the caller's thread.
	 */
	private final Map<String, DownLoadListener> listeners = new ConcurrentHashMap<>();
	/**
	 * Task id to the pool thread that owns it now; isCurrent compares against this entry so a
	 * superseded worker knows to stop.
	 */
	private final Map<String, Thread> running = new ConcurrentHashMap<>();
	/**
	 * Copy-on-write, so notifying can iterate while observers register or unregister without a
	 * ConcurrentModificationException.
	 */
	private final List<DownLoadObserver> observers = new CopyOnWriteArrayList<>();

	public DownLoadManager(Context context) {
		this.context = context.getApplicationContext();
		this.config = DownLoadConfig.getDefaultDownloadConfig(this);
		// The provider is obtained with this manager passed in; the SQLite provider keeps the
		// first manager it is given as the one it reports to.
		this.provider = config.getProvider(this);
		// Pool size caps how many downloads run at once; further tasks wait in the executor's
		// queue until a thread frees up.
		this.executor = Executors.newFixedThreadPool(config.getMaxDLThread());
	}

	public DownLoadManager(Context context, DownLoadConfig config) {
		this.context = context.getApplicationContext();
		this.config = config;
		this.provider = config.getProvider(this);
		this.executor = Executors.newFixedThreadPool(config.getMaxDLThread());
	}

	public Context getContext() {
		return context;
	}

	public void registerDownLoadObserver(DownLoadObserver observer) {
		observers.add(observer);
	}

	public void unregisterDownLoadObserver(DownLoadObserver observer) {
		observers.remove(observer);
	}

	public void notifyDownloadTaskStatusChanged(DownLoadTask task) {
		for (DownLoadObserver observer : observers) {
			observer.OnDownloadTaskStatusChanged(task);
		}
	}

	/**
	 * Names the task with the configured id creator, puts it under the save folder when it has no
	 * path, stores it and starts it.
	 */
	public void addDownLoadTask(DownLoadTask task, DownLoadListener listener) {
		// The id must be set first, because the listener map, the running map and the stored row
		// are all keyed by it.
		task.setId(config.getCreator().createId(task));
		if (task.getDLSavePath() == null) {
			// Example: a save folder dl and the name a.mp4 give dl/a.mp4 with the Unix separator.
			task.setDLSavePath(config.getDLSavePath() + File.separator + task.getName());
		}
		listeners.put(task.getId(), listener);
		task.setStatus(DownLoadTask.STATUS_DOWNLOADING);
		// In the SQLite provider this is an insert-or-replace, so adding a task whose id already
		// exists overwrites that row.
		provider.saveDownLoadTask(task);
		provider.notifyDownloadStatusChanged(task);
		listener.onDownLoadStart(task);
		submit(task);
	}

	public void pauseDownLoadTask(DownLoadTask task) {
		// Only the status changes here; the worker notices at its next read through isCurrent and
		// returns false, leaving the partial file on disk for a later resume.
		changeStatus(task, DownLoadTask.STATUS_PAUSED);
		DownLoadListener listener = listeners.get(task.getId());
		if (listener != null) {
			listener.onDownLoadPaused(task);
		}
	}

	public void resumeDownLoadTask(DownLoadTask task) {
		// Status must be DOWNLOADING before submit, or the new worker would fail its first
		// isCurrent check and stop at once.
		changeStatus(task, DownLoadTask.STATUS_DOWNLOADING);
		DownLoadListener listener = listeners.get(task.getId());
		if (listener != null) {
			listener.onDownLoadResumed(task);
		}
		// The new worker reads the current file length and asks the server only for the remaining
		// bytes.
		submit(task);
	}

	/**
	 * Stops the task, deletes its file and forgets it.
	 */
	public void cancelDownLoadTask(DownLoadTask task) {
		task.setStatus(DownLoadTask.STATUS_CANCELED);
		// A worker still running sees CANCELED at its next read and returns without writing more.
		new File(task.getDLSavePath()).delete();
		provider.deleteDownLoadTask(task);
		provider.notifyDownloadStatusChanged(task);
		// With the listener removed, a later pause or resume for this id finds none and reports
		// nothing.
		DownLoadListener listener = listeners.remove(task.getId());
		if (listener != null) {
			listener.onDownLoadCanceled(task);
		}
	}

	private void changeStatus(DownLoadTask task, int status) {
		task.setStatus(status);
		provider.updateDownLoadTask(task);
		provider.notifyDownloadStatusChanged(task);
	}

	private boolean isCurrent(DownLoadTask task) {
		// Both checks are needed: status alone would let an old worker continue after a quick
		// pause and resume, since the task is DOWNLOADING again but now belongs to a different
		// thread.
		return task.getStatus() == DownLoadTask.STATUS_DOWNLOADING
				&& running.get(task.getId()) == Thread.currentThread();
	}

	private void submit(final DownLoadTask task) {
		// Clearing the old owner first makes any earlier worker fail isCurrent even before the new
		// runnable starts and claims the id.
		running.remove(task.getId());
		executor.execute(new Runnable() {
			@Override
			public void run() {
				// The worker claims the task; from here any other thread still working on this id
				// fails isCurrent.
				running.put(task.getId(), Thread.currentThread());
				DownLoadListener listener = listeners.get(task.getId());
				// With retry times 2, attempts 0, 1 and 2 run: one try plus two retries before
				// FAILED is set, because the check is attempt >= retry times.
				for (int attempt = 0; ; attempt++) {
					try {
						// false means the task was paused or cancelled on the way, so no status is
						// set and the loop ends without reporting.
						if (download(task, listener)) {
							changeStatus(task, DownLoadTask.STATUS_FINISHED);
							if (listener != null) {
								listener.onDownLoadSuccessed(task);
							}
						}
						return;
					} catch (IOException e) {
						// An error after a pause or cancel is not treated as a failure, so neither
						// a retry nor FAILED is reported.
						if (!isCurrent(task)) {
							return;
						}
						if (attempt >= config.getRetryTimes()) {
							changeStatus(task, DownLoadTask.STATUS_FAILED);
							if (listener != null) {
								listener.onDownLoadFailed(task);
							}
							return;
						}
						if (listener != null) {
							// The next attempt re-reads the file length, so it continues from the
							// bytes written so far rather than from zero.
							listener.onDownLoadRetry(task);
						}
					}
				}
			}
		});
	}

	/**
	 * Fetches the rest of the file, asking for the bytes after those already on disk. false when
	 * the task was paused or cancelled on the way.
	 */
	private boolean download(DownLoadTask task, DownLoadListener listener) throws IOException {
		File file = new File(task.getDLSavePath());
		// Bytes already on disk; a 1000-byte partial file sends Range bytes=1000- and asks for the
		// rest.
		long done = file.exists() ? file.length() : 0;
		Request.Builder request = new Request.Builder().url(task.getUrl());
		if (done > 0) {
			request.header("Range", "bytes=" + done + "-");
		}
		try (Response response = client.newCall(request.build()).execute()) {
			// Codes outside 2xx become IOExceptions, so the retry loop handles them like network
			// errors.
			if (!response.isSuccessful()) {
				throw new IOException("HTTP " + response.code());
			}
			// Only 206 Partial Content means the server honoured the range; a 200 resends the
			// whole file, so the file is overwritten and counting restarts at 0.
			boolean append = response.code() == 206;
			if (!append) {
				done = 0;
			}
			long length = response.body().contentLength();
			// contentLength is -1 when unknown; otherwise the total adds what was already on disk,
			// e.g. 1000 bytes done plus 4000 in the body gives 5000.
			long total = length < 0 ? -1 : done + length;
			task.setTotalLength(total);
			// Creates the save folder and any missing parents before the file is opened.
			file.getParentFile().mkdirs();
			byte[] buffer = new byte[8192];
			try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(file, append)) {
				int n;
				while ((n = in.read(buffer)) != -1) {
					// Checked before each write, so a pause or cancel stops the copy within one
					// 8192-byte buffer.
					if (!isCurrent(task)) {
						return false;
					}
					out.write(buffer, 0, n);
					done += n;
					task.setDownLoadedLength(done);
					if (listener != null) {
						listener.onDownLoadUpdated(task, done, total);
					}
				}
			}
		}
		// Rechecked after the copy, so a pause that lands after the last read is not reported as
		// finished.
		return isCurrent(task);
	}
}
