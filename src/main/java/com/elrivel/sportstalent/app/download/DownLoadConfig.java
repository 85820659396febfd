/*
 * Holds download settings: save directory, thread and retry limits, task store and task-ID
 * creator. Because the constructor is private, instances come only from getDefaultDownloadConfig
 * or the chained Builder. A store that is left null is filled lazily from
 * SqlLiteDownLoadProvider.getInstance on the first getProvider call, so the manager passed at that
 * point decides which store is used.
 */
package com.elrivel.sportstalent.app.download;

import android.content.Context;
import android.os.Environment;

import java.io.File;

public class DownLoadConfig {
	/**
	 * Computed once when the class loads. It is public and non-final, and each new config reads it
	 * when it builds its default save path.
	 */
	public static String ROOT_DIR = Environment
			.getExternalStorageDirectory().getPath() + File.separator + "SportsTalent";
	
	/**
	 * Defaults to ROOT_DIR plus "download", taking ROOT_DIR as it stands at the moment the config
	 * is constructed.
	 */
	private String DLSavePath = ROOT_DIR + File.separator
			+ "download";

	private int maxDLThread = 2;
	private int retryTimes = 3;
	private DownLoadProvider mDownLoadProvider;
	private DownLoadTaskIDCreator mCreator = new MD5DownLoadTaskIDCreator();

	public String getDLSavePath() {
		return DLSavePath;
	}

	public int getMaxDLThread() {
		return maxDLThread;
	}

	public int getRetryTimes() {
		return retryTimes;
	}
	
	public DownLoadTaskIDCreator getCreator() {
		return mCreator;
	}
	
	private DownLoadConfig() {
		
	}
	
	public DownLoadProvider getProvider(DownLoadManager manager) {
		if (mDownLoadProvider == null) {
			mDownLoadProvider = SqlLiteDownLoadProvider.getInstance(manager);
		}
		
		return mDownLoadProvider;
	}
	
	public static DownLoadConfig getDefaultDownloadConfig(DownLoadManager manager){
		DownLoadConfig config = new DownLoadConfig();
		config.mDownLoadProvider = SqlLiteDownLoadProvider.getInstance(manager);
		return config;
	}
	
    public static class Builder {
    	
        private DownLoadConfig config;

        public Builder(Context context) {
            config = new DownLoadConfig();
        }
        
        /**
         * Returns the same instance the setters write to, so setter calls made after build still
         * change that config.
         */
        public DownLoadConfig build() {
            return config;
        }

        public Builder setDLSavePath(String dlSavePath) {
        	config.DLSavePath = dlSavePath;
        	return this;
        }

        public Builder setDLMaxThread(int maxThread) {
        	config.maxDLThread = maxThread;
        	return this;
        }

        public Builder setReTryTimes(int reTryTimes) {
        	config.retryTimes = reTryTimes;
        	return this;
        }

        public Builder setDLProvider(DownLoadProvider provider) {
        	config.mDownLoadProvider = provider;
        	return this;
        }
        
        public Builder setDLTaskIDCreator(DownLoadTaskIDCreator idCreator) {
        	config.mCreator = idCreator;
        	return this;
        }
    }
}
