/*
 * Uploads files and sends profile edits to the backend through the xutils http layer. Each public
 * method builds RequestParams and posts them. It parses the JSON reply with JsonParseUtils and
 * reports to the caller's listener, with onSuccess for a parsed reply and onError for a transport
 * failure or an unreadable reply. upLoadVideo chains two uploads so the caller sees one result.
 * The class keeps no state besides its single instance.
 */
package com.elrivel.sportstalent.app.aliyun;

import android.content.Context;

import com.elrivel.sportstalent.app.bean.BaseReslut;
import com.elrivel.sportstalent.app.bean.CenterUserInfo;
import com.elrivel.sportstalent.app.bean.EditUserInfo;
import com.elrivel.sportstalent.app.bean.EditUserInfoRequest;
import com.elrivel.sportstalent.app.bean.KeyInfo;
import com.elrivel.sportstalent.app.bean.UploadPicResults;
import com.elrivel.sportstalent.app.config.ServiceConfig;
import com.elrivel.sportstalent.app.login.Manager;
import com.elrivel.sportstalent.app.personcenter.OnUpdateUserInfoListener;
import com.elrivel.sportstalent.app.personcenter.OnUploadPictureResourceListener;
import com.elrivel.sportstalent.app.utils.JsonParseUtils;
import com.elrivel.sportstalent.http.xutils.common.SimpleCallback;
import com.elrivel.sportstalent.http.xutils.http.RequestParams;
import com.elrivel.sportstalent.http.xutils.x;
import com.google.gson.Gson;

import java.io.File;
import java.io.IOException;

/**
 * 文件上传与资料更新. Files go to the backend's upload services as a multipart "file" part; the
 * reply {status, error, fileUrl} reaches the listener on the main thread, a failed request its
 * onError.
 */
public class AliYunManager {
    /**
     * Created lazily by getInstance and kept for the life of the process.
     */
    private static AliYunManager instance;

    private AliYunManager() {
    }

    /**
     * synchronized makes two threads calling this for the first time get the same instance.
     */
    public static synchronized AliYunManager getInstance() {
        if (instance == null) {
            instance = new AliYunManager();
        }
        return instance;
    }

    /**
     * 上传音频
     */
    public void uploadFile(File file, OnUploadPictureResourceListener listener) {
        // Audio goes to its own upload service, and pictures go to UPLOAD_SERVICE.
        upload(ServiceConfig.UPLOAD_AUDO_SERVICE, file, listener);
    }

    /**
     * 上传图片
     */
    public void uploadPicture(String path, OnUploadPictureResourceListener listener) {
        // The path is wrapped in a File as it is, with no check here that it exists.
        upload(ServiceConfig.UPLOAD_SERVICE, new File(path), listener);
    }

    /**
     * 上传头像或封面, through the same picture service.
     */
    public void uploadAvatar(String path, OnUploadPictureResourceListener listener) {
        // The same request as uploadPicture; only the method name differs.
        upload(ServiceConfig.UPLOAD_SERVICE, new File(path), listener);
    }

    /**
     * Uploads the video and then its cover. The listener gets one result: fileUrl is the video's
     * address, picUrl the cover's.
     */
    public void upLoadVideo(Context context, String videoPath, final String coverPath, final OnUploadPictureResourceListener listener) {
        // The cover upload starts only after the video upload succeeds. A failure at either step
        // ends the chain with one listener.onError.
        upload(ServiceConfig.UPLOAD_SERVICE, new File(videoPath), new OnUploadPictureResourceListener() {
            @Override
            public void onSuccess(final UploadPicResults video) {
                upload(ServiceConfig.UPLOAD_SERVICE, new File(coverPath), new OnUploadPictureResourceListener() {
                    @Override
                    public void onSuccess(UploadPicResults cover) {
                        // Example: if the video reply has fileUrl V and the cover reply has
                        // fileUrl C, the listener gets the video result with fileUrl V and picUrl
                        // C.
                        video.setPicUrl(cover.getFileUrl());
                        listener.onSuccess(video);
                    }

                    @Override
                    public void onError(Throwable ex, boolean isOnCallback) {
                        // At this point the video is already on the server, but the listener
                        // receives only the cover's error.
                        listener.onError(ex, isOnCallback);
                    }
                });
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                listener.onError(ex, isOnCallback);
            }
        });
    }

    /**
     * Sends the whole profile. A reply whose status is not 1 counts as a failure and goes to
     * onError with the server's error text.
     */
    public void updateUserInfo(CenterUserInfo userInfo, final OnUpdateUserInfoListener listener) {
        Gson gson = new Gson();
        EditUserInfoRequest request = new EditUserInfoRequest();
        // KeyInfo sends the logged-in user's token from Manager with the request.
        KeyInfo zoo = new KeyInfo();
        zoo.setKey("tesetkey");
        zoo.setToken(Manager.getInstance().getUserToken());
        request.setZoo(zoo);
        // The Gson round trip copies every field whose JSON name matches from CenterUserInfo into
        // EditUserInfo. Fields that EditUserInfo lacks are dropped.
        request.setUserInfo(gson.fromJson(gson.toJson(userInfo), EditUserInfo.class));
        RequestParams params = new RequestParams(ServiceConfig.USERINFO_UPDATE_SERVICE);
        params.addHeader("content-type", "application/json");
        // The whole request goes as JSON in one body parameter named "input".
        params.addBodyParameter("input", gson.toJson(request), "application/json");
        x.http().post(params, new SimpleCallback() {
            @Override
            public void onSuccess(String result) {
                BaseReslut baseReslut = JsonParseUtils.json2Obj(result, BaseReslut.class);
                // Example: a reply with status 0 and error "x" goes to onError as an IOException
                // with message "x".
                if (baseReslut != null && baseReslut.getStatus() == 1) {
                    listener.onSuccess(baseReslut);
                } else {
                    // If the reply cannot be parsed, the raw reply text becomes the exception
                    // message. isOnCallback is false because the request itself succeeded.
                    listener.onError(new IOException(baseReslut == null ? result : baseReslut.getError()), false);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                listener.onError(ex, isOnCallback);
            }
        });
    }

    private void upload(String url, File file, final OnUploadPictureResourceListener listener) {
        RequestParams params = new RequestParams(url);
        // The file is sent as a multipart part named "file".
        params.addBodyParameter("file", file);
        x.http().post(params, new SimpleCallback() {
            @Override
            public void onSuccess(String result) {
                // Only the parse is checked here. The reply's status field is left for the
                // listener to read.
                UploadPicResults results = JsonParseUtils.json2Obj(result, UploadPicResults.class);
                if (results != null) {
                    listener.onSuccess(results);
                } else {
                    listener.onError(new IOException("unreadable upload reply: " + result), false);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                listener.onError(ex, isOnCallback);
            }
        });
    }
}
