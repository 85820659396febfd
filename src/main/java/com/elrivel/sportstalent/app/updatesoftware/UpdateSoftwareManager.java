/*
 * Downloads an APK update over HTTP into a fixed file under the app root directory on external
 * storage. Progress and the result go to two listeners: one set by the caller, and the notice
 * manager that startDownApk registers. startDownApk resets the counters and starts a worker
 * thread. The worker runs CreatFile, then downLoadUpdateFile, then checks the size and signature,
 * then sends either completion or failure callbacks. The counters are plain fields shared by the
 * caller and the worker. The caller's listener must be set before startDownApk, because the worker
 * calls it directly. install and the formatting helpers can also be used on their own.
 */
package com.elrivel.sportstalent.app.updatesoftware;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.Uri;
import android.os.Environment;
import android.util.Log;

import com.elrivel.sportstalent.app.config.FileConfig;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.DecimalFormat;
import java.util.Arrays;

@SuppressLint("HandlerLeak")
public class UpdateSoftwareManager {
	
    private static final String TAG = "UpdateSoftwareManager";  
    
    /** 下载文件保存根目录 */
	private static final String DownLoadFolder = FileConfig.APP_ROOT_DIRECTORY;
	
	/** 下载文件名 */
	private static final String DownLoadFileName = "sporttalen";
	
	/** 文件大小换算 */
	/** 千字节           2^10*/
	public static final int KB_2_BYTE = 1024;
	/** 兆字节           2^20*/
	public static final int MB_2_BYTE = 1048576;
	private Context mContext;
	/** 下载管理单例对象 */
	private static UpdateSoftwareManager mUpdateSoftwareManager = null;
	private File upDateDir = null;
	private File upDateFile = null;
	/** 文件大小的小数格式 */
	static final DecimalFormat DOUBLE_DECIMAL_FORMAT = new DecimalFormat("0.##");
	public static final int STATUS_FAILED = 0;	//失败
	public static final int STATUS_SUCCESS = 1;	//成功
	/**
	 * Content-Length of the last successful response, or -1 when the server sends none.
	 */
	int updateTotalSize = 0;
	/**
	 * Percentage threshold, in steps of 10, that the last notice update passed.
	 */
	int downLoadCount = 0;
	/**
	 * Bytes written so far in this run; it is also the value the download returns.
	 */
	long totalSize = 0;
	/**
	 * When greater than zero, sent as the start offset of a Range request.
	 */
	int currentSize = 0;//当前下载的大小
	private DownLoaderSoftwareCallBack mDownLoaderSoftwareCallBack;
	private DownLoaderSoftwareCallBack mCallBackForNotice;
	private String Url;
	/**
	 * downLoadSizeChange receives the bytes done, the expected total and a STATUS_ constant.
	 * downLoadComplete receives the absolute path of a file that passed verification.
	 */
	public interface DownLoaderSoftwareCallBack{
		/**
		 * @param fileSize 下载的文件大小
		 * @param totalSize 文件总大小
		 * @param downLoadStatus 下载的状态(是否成功STATUS_FAILED，STATUS_SUCCESS)
		 */
		public void downLoadSizeChange(int fileSize, int totalSize,int downLoadStatus);
		
		public void downLoadComplete(String path);
	}
	public UpdateSoftwareManager(Context mContext) {
		super();
		this.mContext = mContext;
		
	}

	/**
	 * Lazily created single instance. The context from the first call is kept, and contexts passed
	 * in later calls are ignored.
	 */
	public static UpdateSoftwareManager getInstance(Context mContext){
		if (mUpdateSoftwareManager == null) {
			synchronized (UpdateSoftwareManager.class) {
				if (mUpdateSoftwareManager == null) {
					mUpdateSoftwareManager = new UpdateSoftwareManager(mContext);
				}
			}
		}
		return mUpdateSoftwareManager;
	}

	public String getUrl() {
		return Url;
	}
	public void setUrl(String url) {
		this.Url = url;
	}
	

	public DownLoaderSoftwareCallBack getmDownLoaderSoftwareCallBack() {
		return mDownLoaderSoftwareCallBack;
	}
	public void setmDownLoaderSoftwareCallBack(
			DownLoaderSoftwareCallBack mDownLoaderSoftwareCallBack) {
		this.mDownLoaderSoftwareCallBack = mDownLoaderSoftwareCallBack;
	}
	public DownLoaderSoftwareCallBack getCallBackForNotice() {
		return mCallBackForNotice;
	}
	public void setCallBackForNotice(DownLoaderSoftwareCallBack callBackForNotice) {
		this.mCallBackForNotice = callBackForNotice;
	}

	/**
	 * Resets the counters so every run starts at zero and sends no Range header. The method
	 * returns at once, and all work happens on the new thread.
	 */
	public void startDownApk(String url){
		updateTotalSize = 0;
		downLoadCount = 0;
		totalSize = 0;
		currentSize = 0;
		setUrl(url);
		UpdateSoftwareNoticeManager.getInstance(mContext).initNotice();
		setCallBackForNotice(UpdateSoftwareNoticeManager.getInstance(mContext));
        new Thread(new upDateRunnable()).start();
	}
    public class upDateRunnable implements Runnable{
        public void run() {
        	try {
        		// CreatFile returns null when external storage isn't mounted; then the worker
        		// reports STATUS_FAILED.
        		if (CreatFile() != null){
	        		// The second CreatFile call rebuilds the same path and sets upDateFile, which
	        		// the callbacks below use.
	        		long downloadSize = downLoadUpdateFile(getUrl(),CreatFile());
	    			// Success needs all three checks. For example, a Content-Length of 1048576
	    			// with the stream ending at 900000 bytes takes the failure branch and reports
	    			// 900000.
	    			if (downloadSize > 0 && downloadSize == updateTotalSize
	    					&& hasSameSignature(upDateFile.getAbsolutePath())) {
	    				// down success
	    				Log.i("upDateRunnable", "downloadSize=" + downloadSize);
						mCallBackForNotice.downLoadSizeChange((int)downloadSize, updateTotalSize, STATUS_SUCCESS);
	    				mDownLoaderSoftwareCallBack.downLoadComplete(upDateFile.getAbsolutePath());
	    				mCallBackForNotice.downLoadComplete(upDateFile.getAbsolutePath());

	    				// Cleared after success so a later run starts clean.
	    				updateTotalSize = 0;
	    				downLoadCount = 0;
	    				totalSize = 0;
	    				currentSize = 0;
	    			}else{
	    				mDownLoaderSoftwareCallBack.downLoadSizeChange((int)totalSize, updateTotalSize, STATUS_FAILED);
	    				mCallBackForNotice.downLoadSizeChange((int)totalSize, updateTotalSize, STATUS_FAILED);
	    			}
        		}else{
        			mDownLoaderSoftwareCallBack.downLoadSizeChange((int)totalSize, updateTotalSize, STATUS_FAILED);
        			mCallBackForNotice.downLoadSizeChange((int)totalSize, updateTotalSize, STATUS_FAILED);
        		}
			} catch (Exception e) {
				e.printStackTrace();
			}
        }
    }
    /**
     *创建文件目录
     */
    public File CreatFile(){
    	File file = null;
    	// As a side effect this sets upDateDir and upDateFile. The worker later reads upDateFile
    	// for the path it passes to the callbacks.
    	if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            upDateDir = new File(Environment.getExternalStorageDirectory(),DownLoadFolder);
            if (!upDateDir.exists()) {
                upDateDir.mkdirs();
            }
            upDateFile = new File(upDateDir.getPath(), DownLoadFileName+".apk");
            file = upDateFile;
        }
    	return file;
    }
	/**
	 * 判断apk是否存在
	 * @param context
	 * @param apkPath
	 * @return 
	 */
	public static boolean getUninatllApkInfo(Context context, String apkPath) {
		boolean result = false;
		try {
			// Returns true when the package manager can parse the file as an archive; any
			// exception gives false.
			PackageInfo info = context.getPackageManager().getPackageArchiveInfo(apkPath, PackageManager.GET_ACTIVITIES);
			if (info != null) {
				result = true;
			}
		} catch (Exception e) {
			result = false;
			e.printStackTrace();
		}
		return result;
	}
    /**
     * 下载更新文件
     * @param downLoadUrl 下载url
     * @param saveFile 
     * @return
     * @throws Exception
     */
    public long downLoadUpdateFile(String downLoadUrl, File saveFile) throws Exception {  
        int count = 0;  
        HttpURLConnection httpConnection = null;  
        InputStream is = null;  
        FileOutputStream fos = null;  
        try {  
            URL url = new URL(downLoadUrl);  
            httpConnection = (HttpURLConnection) url.openConnection();  
            if(currentSize>0){
            	httpConnection.setRequestProperty("RANGE", "bytes=" + currentSize + "-");  
            }
            httpConnection.setConnectTimeout(5000);  
            httpConnection.setReadTimeout(20000);  
            // Any status other than 200, including 206 for a range, returns without reading. The
            // worker then sees a size of 0 or a mismatch and reports failure.
            if (httpConnection.getResponseCode() != 200) {  
                return totalSize;  
            }  
            // 请求数据成功时  
            updateTotalSize = httpConnection.getContentLength();
            Log.i("upDateRunnable", "updateTotalSize="+updateTotalSize);
            // First callback with zero progress, so listeners learn the total before any bytes
            // arrive.
            mDownLoaderSoftwareCallBack.downLoadSizeChange((int)totalSize, updateTotalSize, STATUS_SUCCESS);
        	mCallBackForNotice.downLoadSizeChange((int)totalSize, updateTotalSize, STATUS_SUCCESS);
            is = httpConnection.getInputStream();  
            fos = new FileOutputStream(saveFile, false);  // false：文件存在则覆盖重写；true:往文件后添加  
            byte buf[] = new byte[1024 * 4];  
            do {  
            	// read returns -1 at the end of the stream, which ends the loop.
            	int readsize = is.read(buf);
                count = readsize;  
                // 全部读完  
                if (count <= 0) {
                    break;
                }
                // 写入件  
                fos.write(buf, 0, readsize);  
                totalSize += count;  
                mDownLoaderSoftwareCallBack.downLoadSizeChange((int)totalSize, updateTotalSize, STATUS_SUCCESS);
                // 每10%更新一次通知栏
                if(downLoadCount == 0 || (int)(totalSize*100/updateTotalSize)-10 > downLoadCount){
                	downLoadCount += 10;
                	mCallBackForNotice.downLoadSizeChange((int)totalSize, updateTotalSize, STATUS_SUCCESS);
                } else if(totalSize == updateTotalSize){
                	Log.i("downloadtrace", "走到这了吗？totalSize="+totalSize+"updateTotalSize="+updateTotalSize);
                	mCallBackForNotice.downLoadSizeChange((int)totalSize, updateTotalSize, STATUS_SUCCESS);
                }
                is = httpConnection.getInputStream();  
            } while (true);  
        }catch (Exception e) {  
    		// Any I/O or URL error is reported as a failure by the caller, and the partial count
    		// is still returned.
            e.printStackTrace();  
        }finally {  
            // Closing errors are thrown out of the method, since it declares throws Exception.
            if (httpConnection != null) {   
                httpConnection.disconnect();  
            }  
            if (is != null) {  
                is.close();  
            }  
            if (fos != null) {  
                fos.close();  
            }  
        }  
        // Returns the totalSize field, which counts every byte written in the run.
        return totalSize;  
    }  
    /**
     * 安装新版本
     * @param filePath
     * @return true 已启动安装，false 文件无效
     */
	public boolean install(String filePath) {
    	boolean result = false;
    	Intent i = new Intent(Intent.ACTION_VIEW);
    	File file = new File(filePath);
    	// Missing, empty or non-regular files are rejected before the signature check.
    	if (file == null || file.length() <= 0 || !file.exists() || !file.isFile()) {
    		return false;
    	}
    	if (!hasSameSignature(filePath)) {
    		return false;
    	}
    	// FLAG_ACTIVITY_NEW_TASK is needed because mContext may not be an Activity.
    	i.setDataAndType(Uri.parse("file://" + filePath),"application/vnd.android.package-archive");
    	i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    	mContext.startActivity(i);
    	result = true;
    	return result;
    }
    
	/**
	 * 判断apk的包名与签名是否与当前应用一致
	 */
	private boolean hasSameSignature(String apkPath) {
		try {
			PackageManager pm = mContext.getPackageManager();
			PackageInfo archive = pm.getPackageArchiveInfo(apkPath, PackageManager.GET_SIGNATURES);
			// The archive must parse, carry signatures, and declare this app's own package name.
			if (archive == null || archive.signatures == null || archive.signatures.length == 0
					|| !mContext.getPackageName().equals(archive.packageName)) {
				return false;
			}
			PackageInfo current = pm.getPackageInfo(mContext.getPackageName(), PackageManager.GET_SIGNATURES);
			Signature[] installed = current.signatures;
			// Arrays.equals requires the same number of signatures in the same order, and each
			// Signature is compared by its bytes.
			return installed != null && installed.length > 0 && Arrays.equals(installed, archive.signatures);
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}

	/** 转成百分比 
	 * @param progress
	 * @param max
	 * @return 百分比字符串
	 */
	public static String getNotiPercent(long progress, long max) {
		int rate = 0;
		// The percentage is truncated toward zero. For example, 450 of 1000 gives "45%", 999 of
		// 1000 gives "99%", any overshoot gives "100%", and a non-positive argument gives "0%".
		if (progress <= 0 || max <= 0) {
			rate = 0;
		}else{
			if (progress > max) {
				rate = 100;
			}else{
				rate = (int) (((double)progress / (double)max) * 100);
			}
		}
		return new StringBuilder(16).append(rate).append("%").toString();
	}
	
	/** 格式化文件大小 */
	public static CharSequence  getAppSize(long growth){
		// 1572864 gives "1.5M", 1536 gives "1.5K", 512 gives "512B" and 1048576 gives "1M", since
		// the "0.##" pattern drops trailing zeros.
		if (growth <= 0) {
			return "0M";
		}else{
			if (growth >= MB_2_BYTE) {//M
				return new StringBuilder(16).append(DOUBLE_DECIMAL_FORMAT.format(growth / (double)MB_2_BYTE)).append("M");
			}else if(growth >= KB_2_BYTE){//KB
				return new StringBuilder(16).append(DOUBLE_DECIMAL_FORMAT.format(growth / (double)KB_2_BYTE)).append("K");
			}else{//B
				return growth+"B";
			} 
		}
	}
}
