/*
 * Uploads a local image through the AliYunManager avatar upload and reports the outcome to an
 * OnUploadListener on the main thread. Both upload callbacks, success and error, pack a result
 * code and URL string into a Message. They post it to a Handler bound to the main looper, which
 * then calls the listener.
 */
package com.elrivel.sportstalent.app.live.logic;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.elrivel.sportstalent.app.aliyun.AliYunManager;
import com.elrivel.sportstalent.app.bean.UploadPicResults;
import com.elrivel.sportstalent.app.personcenter.OnUploadPictureResourceListener;

public class TCUploadHelper {
    private static final int MAIN_CALL_BACK                 = 1;
    /**
     * Bound to the main looper so the listener runs on the UI thread, whatever thread the upload
     * callback uses.
     */
    private Handler                 	mMainHandler;
    private OnUploadListener        mListerner;
    
    public TCUploadHelper(Context context, OnUploadListener listener)
    {
        mListerner = listener;
    	mMainHandler = new Handler(Looper.getMainLooper(), new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                switch (msg.what) {
                    case MAIN_CALL_BACK:
    	            if  (mListerner != null) 
    	                mListerner.onUploadResult(msg.arg1, (String)msg.obj);
    	                break;
                }
                // Returning false lets Handler go on to its own handleMessage, which is empty by
                // default.
                return false;
            }});
    }
    
    public void uploadCover_(String path) {

        AliYunManager.getInstance().uploadAvatar(path, new OnUploadPictureResourceListener() {
            @Override
            public void onSuccess(UploadPicResults uploadPicResults) {
                Message msg = new Message();
                msg.what = MAIN_CALL_BACK;
                // Success is code 0, with the uploaded file's URL as the message object.
                msg.arg1 = 0;
                msg.obj = uploadPicResults.getFileUrl();
                mMainHandler.sendMessage(msg);
            }

            @Override
            public void onError(Throwable throwable, boolean isOnCallback) {
                Message msg = new Message();
                msg.what = MAIN_CALL_BACK;
                // Failure is code 1 with an empty URL, and the throwable is not passed on to the
                // listener.
                msg.arg1 = 1;
                msg.obj = "";
                mMainHandler.sendMessage(msg);
            }
        });
    }

    //UIhandler回调
    public interface OnUploadListener {
    	void onUploadResult(int result, String photoURL);
    }
}
