/*
 * Notice-side listener for UpdateSoftwareManager, registered as its second callback on each
 * startDownApk. Progress callbacks come from the download worker thread and are posted to a
 * Handler, which moves them onto that handler's looper. On completion it builds an ACTION_VIEW
 * installer intent for the APK, wraps it in a PendingIntent and posts notification id 1 with the
 * default sound.
 */
package com.elrivel.sportstalent.app.updatesoftware;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.widget.RemoteViews;

import java.io.File;

public class UpdateSoftwareNoticeManager implements UpdateSoftwareManager.DownLoaderSoftwareCallBack{
	
    private static final String TAG = "UpdateSoftwareNoticeManager";  
    
	private Context mContext;
	/** 下载管理单例对象 */
	private static UpdateSoftwareNoticeManager mUpdateSoftwareManager = null;
	private RemoteViews contentView;
	private NotificationManager updateNotificationManager = null;   
    private Notification updateNotification = null;  
    private Intent updateIntent = null;  
    private PendingIntent updatePendingIntent = null;
    int downloadCount = 0;
    
	public UpdateSoftwareNoticeManager(Context mContext) {
		super();
		this.mContext = mContext;
	}

	public static UpdateSoftwareNoticeManager getInstance(Context mContext){
		if (mUpdateSoftwareManager == null) {
			// Uses the same monitor as UpdateSoftwareManager.getInstance.
			synchronized (UpdateSoftwareManager.class) {
				if (mUpdateSoftwareManager == null) {
					mUpdateSoftwareManager = new UpdateSoftwareNoticeManager(mContext);
				}
			}
		}
		return mUpdateSoftwareManager;
	}

	
	public void initNotice() {
	}
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {  
        @Override  
        public void handleMessage(Message msg) {  
            super.handleMessage(msg);  
            switch (msg.what) {  
                // 正在下载  
                case 0:  
                	((Integer) msg.obj).intValue();
                    break;  
                default:
                    break;
            }  
        }  
    };
	@Override
	public void downLoadComplete(String path) {
		File file = new File(path);
		Uri uri = Uri.fromFile(file); //创建Uri 
		//====开始安装======
		Intent installIntent = new Intent(Intent.ACTION_VIEW);
		installIntent.setDataAndType(uri, "application/vnd.android.package-archive");
		updatePendingIntent = PendingIntent.getActivity(mContext, 0, installIntent, 0);   
        updateNotification.contentIntent = updatePendingIntent;
        updateNotification.defaults = Notification.DEFAULT_SOUND;//设置为默认的声音  
        // A fixed id of 1 means each completion replaces the earlier notification rather than
        // adding one.
        updateNotificationManager.notify(1, updateNotification);
	}
	@Override
	public void downLoadSizeChange(int processValue, int maxValue,
			int downLoadStatus) {
        // Progress and maximum travel as arg1 and arg2, and the status is boxed into obj as an
        // Integer.
        handler.sendMessage(handler.obtainMessage(0, processValue, maxValue,downLoadStatus));  
	}
	
}
