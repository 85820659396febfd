/*
 * Publishes test content through the app's own upload and HTTP clients. Each public method builds
 * a request bean and fills its file fields by calling upload. upload writes a small temporary file
 * and sends it through AliYunManager. The bean then goes to post, which sends it as JSON and
 * returns the code from the parsed reply. Both helpers turn a callback into a return value by
 * waiting on an AtomicReference that the callback sets. The user token is read from Manager's
 * instance at each call.
 */
package com.elrivel.sportstalent;

import com.elrivel.sportstalent.app.aliyun.AliYunManager;
import com.elrivel.sportstalent.app.bean.ContentBasicInfoBean;
import com.elrivel.sportstalent.app.bean.ReleasePictureBean;
import com.elrivel.sportstalent.app.bean.ReleaseSportBean;
import com.elrivel.sportstalent.app.bean.SportsBaseResult;
import com.elrivel.sportstalent.app.bean.UploadPicResults;
import com.elrivel.sportstalent.app.bean.Zoo;
import com.elrivel.sportstalent.app.config.ServiceConfig;
import com.elrivel.sportstalent.app.login.Manager;
import com.elrivel.sportstalent.app.personcenter.OnUploadPictureResourceListener;
import com.elrivel.sportstalent.app.utils.JsonParseUtils;
import com.elrivel.sportstalent.http.xutils.common.SimpleCallback;
import com.elrivel.sportstalent.http.xutils.http.RequestParams;
import com.elrivel.sportstalent.http.xutils.x;
import com.google.gson.Gson;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import javax.imageio.ImageIO;

/**
 * Content for tests, published by the signed-in account as ReleasePicListActivity and PublishVideoActivity
 * do: each file uploaded through AliYunManager, then the post sent to the service they use.
 */
public final class Posts {

    private Posts() {
    }

    /** Publishes a public photo set with one picture (png or gif) per caption; returns its content code. */
    public static String photoSet(String title, String tagCode, String format, String... captions) throws Exception {
        // One upload per caption, so each picture has its own URL. At least one caption is needed:
        // with none, photos.get(0) below throws.
        List<ReleasePictureBean.ContentPhotosBean> photos = new ArrayList<>();
        for (String caption : captions) {
            ReleasePictureBean.ContentPhotosBean photo = new ReleasePictureBean.ContentPhotosBean();
            photo.setPicture(upload(format));
            photo.setContent(caption);
            photos.add(photo);
        }
        ContentBasicInfoBean info = new ContentBasicInfoBean();
        info.setBusiType("dzsd4107100110020001");
        info.setContentType("dzsd4107100110030003");
        // The first picture doubles as the cover.
        info.setCover(photos.get(0).getPicture());
        info.setShareScope("dzsd4699100110010001");
        info.setStatus("dzsd4699100110010001");
        info.setTagCode(tagCode);
        info.setTitle(title);
        ReleasePictureBean bean = new ReleasePictureBean();
        bean.setContentBasicInfo(info);
        bean.setContentPhotos(photos);
        Zoo zoo = new Zoo();
        zoo.setKey("tesetkey");
        zoo.setToken(Manager.getInstance().getUserToken());
        bean.setZoo(zoo);
        return post(ServiceConfig.POST_PUBLISHED_SERVICE, bean);
    }

    /** Publishes a public video with its cover as PublishVideoActivity does; returns its content code. */
    public static String video(String title, String tagCode) throws Exception {
        ReleaseSportBean.MomentBean moment = new ReleaseSportBean.MomentBean();
        moment.setBusiType("dzsd4107100110020001");
        moment.setContentType("dzsd4107100110030005");
        moment.setShareScope("dzsd4699100110010001");
        moment.setStatus("dzsd4699100110010001");
        moment.setCover(upload("png"));
        moment.setTagCode(tagCode);
        moment.setTitle(title);
        ReleaseSportBean.MomentDetailInfoBean detail = new ReleaseSportBean.MomentDetailInfoBean();
        detail.setVideoUrl(upload("mp4"));
        // The video's cover reuses the png uploaded above instead of a second upload.
        detail.setVideoCover(moment.getCover());
        ReleaseSportBean bean = new ReleaseSportBean();
        bean.setMoment(moment);
        bean.setMomentDetailInfo(detail);
        Zoo zoo = new Zoo();
        zoo.setKey("tesetkey");
        zoo.setToken(Manager.getInstance().getUserToken());
        bean.setZoo(zoo);
        return post(ServiceConfig.POST_PUBLISHED_TEXT_SERVICE, bean);
    }

    private static String post(String service, Object bean) throws Exception {
        RequestParams params = new RequestParams(service);
        params.addHeader("content-type", "application/json");
        // The whole bean goes as one JSON body parameter named input.
        params.addBodyParameter("input", new Gson().toJson(bean), "application/json");
        final AtomicReference<String> reply = new AtomicReference<>();
        x.http().post(params, new SimpleCallback() {
            @Override
            public void onSuccess(String result) {
                reply.set(result);
            }
        });
        // The wait's condition is a non-null reply, which only onSuccess sets.
        Wait.until(() -> reply.get() != null);
        // The reply is parsed as SportsBaseResult and only its code is returned.
        return JsonParseUtils.json2Obj(reply.get(), SportsBaseResult.class).getCode();
    }

    private static String upload(String format) throws Exception {
        // The suffix carries the format as the file's extension.
        File file = File.createTempFile("post", "." + format);
        // ImageIO.write returns false when it has no writer for the format, as for mp4. The file
        // then gets 64 bytes instead, so every upload has content.
        if (!ImageIO.write(new BufferedImage(8, 6, BufferedImage.TYPE_INT_RGB), format, file)) {
            Files.write(file.toPath(), new byte[64]);
        }
        final AtomicReference<String> url = new AtomicReference<>();
        // The uploader is given the file's path, not its contents.
        AliYunManager.getInstance().uploadPicture(file.getPath(), new OnUploadPictureResourceListener() {
            @Override
            public void onSuccess(UploadPicResults uploadPicResults) {
                url.set(uploadPicResults.getFileUrl());
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // A non-null value is stored on error as well, so the wait below ends either way.
                url.set("");
            }
        });
        Wait.until(() -> url.get() != null);
        return url.get();
    }
}
