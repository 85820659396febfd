/*
 * Bundles the parts of a picture post: a basic-info object, a list of photo entries and a Zoo
 * object, each held by reference with plain accessors.
 */
package com.elrivel.sportstalent.app.bean;

import java.util.List;

public class ReleasePictureBean {
    protected ContentBasicInfoBean contentBasicInfo;
    /**
     * Each ContentPhotosBean pairs one picture reference with its own content text; list order is
     * whatever the caller set, and the list is kept as given.
     */
    protected List<ContentPhotosBean> contentPhotos;
    protected Zoo zoo;

    public ContentBasicInfoBean getContentBasicInfo() {
        return contentBasicInfo;
    }

    public void setContentBasicInfo(ContentBasicInfoBean contentBasicInfo) {
        this.contentBasicInfo = contentBasicInfo;
    }

    public List<ContentPhotosBean> getContentPhotos() {
        return contentPhotos;
    }

    public void setContentPhotos(List<ContentPhotosBean> contentPhotos) {
        this.contentPhotos = contentPhotos;
    }

    public Zoo getZoo() {
        return zoo;
    }

    public void setZoo(Zoo zoo) {
        this.zoo = zoo;
    }

    /**
     * Static nested, so it can be created without an enclosing ReleasePictureBean.
     */
    public static class ContentPhotosBean {
        protected String content;
        protected String picture;

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getPicture() {
            return picture;
        }

        public void setPicture(String picture) {
            this.picture = picture;
        }
    }
}
