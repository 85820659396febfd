package com.elrivel.sportstalent.app.download;

/**
 * One download: where from, where to, and how far it has come.
 */
public class DownLoadTask {
	public static final int STATUS_PENDING = 0;
	public static final int STATUS_DOWNLOADING = 1;
	public static final int STATUS_PAUSED = 2;
	public static final int STATUS_CANCELED = 3;
	public static final int STATUS_FINISHED = 4;
	public static final int STATUS_FAILED = 5;

	private String id;
	private String name;
	private String url;
	/** Full path of the file written; the manager fills it from its save folder and name when unset. */
	private String dlSavePath;
	private volatile int status = STATUS_PENDING;
	private long downLoadedLength;
	/** -1 while the length is unknown. */
	private long totalLength = -1;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getDLSavePath() {
		return dlSavePath;
	}

	public void setDLSavePath(String dlSavePath) {
		this.dlSavePath = dlSavePath;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public long getDownLoadedLength() {
		return downLoadedLength;
	}

	public void setDownLoadedLength(long downLoadedLength) {
		this.downLoadedLength = downLoadedLength;
	}

	public long getTotalLength() {
		return totalLength;
	}

	public void setTotalLength(long totalLength) {
		this.totalLength = totalLength;
	}
}
