package com.elrivel.sportstalent;

import com.elrivel.sportstalent.app.aliyun.AliYunManager;
import com.elrivel.sportstalent.app.bean.ContentBasicInfoBean;
import com.elrivel.sportstalent.app.bean.ReleasePictureBean;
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
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import javax.imageio.ImageIO;

/**
 * Content for tests, published by the signed-in account as ReleasePicListActivity does: each picture
 * uploaded through AliYunManager, then the photo set posted to POST_PUBLISHED_SERVICE.
 */
public final class Posts {

    private Posts() {
    }

    /** Publishes a public photo set with one picture (png or gif) per caption; returns its content code. */
    public static String photoSet(String title, String tagCode, String format, String... captions) throws Exception {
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
        RequestParams params = new RequestParams(ServiceConfig.POST_PUBLISHED_SERVICE);
        params.addHeader("content-type", "application/json");
        params.addBodyParameter("input", new Gson().toJson(bean), "application/json");
        final AtomicReference<String> reply = new AtomicReference<>();
        x.http().post(params, new SimpleCallback() {
            @Override
            public void onSuccess(String result) {
                reply.set(result);
            }
        });
        Wait.until(() -> reply.get() != null);
        return JsonParseUtils.json2Obj(reply.get(), SportsBaseResult.class).getCode();
    }

    private static String upload(String format) throws Exception {
        File file = File.createTempFile("post", "." + format);
        ImageIO.write(new BufferedImage(8, 6, BufferedImage.TYPE_INT_RGB), format, file);
        final AtomicReference<String> url = new AtomicReference<>();
        AliYunManager.getInstance().uploadPicture(file.getPath(), new OnUploadPictureResourceListener() {
            @Override
            public void onSuccess(UploadPicResults uploadPicResults) {
                url.set(uploadPicResults.getFileUrl());
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                url.set("");
            }
        });
        Wait.until(() -> url.get() != null);
        return url.get();
    }
}
