/*
 * Holds one content item as a basic-info section plus a list of photo detail rows. The nested
 * ContentBasicInfoBean has the same simple name as the top-level bean in this package but
 * different fields: favorites, likes, remark count and the author's UserBasicInfoBean. Inside this
 * file the unqualified name resolves to the nested class, and elsewhere it must be written as
 * ContentInfoBean.ContentBasicInfoBean. Each photo row pairs a picture with its text and the code
 * of the content it belongs to. No field is checked, so unset lists and nested beans are null.
 */
package com.elrivel.sportstalent.app.bean;

import java.util.List;

public class ContentInfoBean {
    protected ContentBasicInfoBean contentBasicInfo;
    protected List<ContentPhotosDetailsBean> contentPhotosDetails;

    public ContentBasicInfoBean getContentBasicInfo() {
        return contentBasicInfo;
    }

    public void setContentBasicInfo(ContentBasicInfoBean contentBasicInfo) {
        this.contentBasicInfo = contentBasicInfo;
    }

    public List<ContentPhotosDetailsBean> getContentPhotosDetails() {
        return contentPhotosDetails;
    }

    public void setContentPhotosDetails(List<ContentPhotosDetailsBean> contentPhotosDetails) {
        this.contentPhotosDetails = contentPhotosDetails;
    }

    /**
     * Nested and static, so it can be created without an outer ContentInfoBean; its fields differ
     * from the top-level class with the same name.
     */
    public static class ContentBasicInfoBean {
        protected boolean favorFlag;
        /**
         * An int that defaults to 0, while remarkNum below is a String, so the two counts are
         * handled differently by callers.
         */
        protected int praiseNum;
        protected String remarkNum;
        protected UserBasicInfoBean userBasicInfo;

        public boolean isFavorFlag() {
            return favorFlag;
        }

        public void setFavorFlag(boolean favorFlag) {
            this.favorFlag = favorFlag;
        }

        public int getPraiseNum() {
            return praiseNum;
        }

        public void setPraiseNum(int praiseNum) {
            this.praiseNum = praiseNum;
        }

        public String getRemarkNum() {
            return remarkNum;
        }

        public void setRemarkNum(String remarkNum) {
            this.remarkNum = remarkNum;
        }

        public UserBasicInfoBean getUserBasicInfo() {
            return userBasicInfo;
        }

        public void setUserBasicInfo(UserBasicInfoBean userBasicInfo) {
            this.userBasicInfo = userBasicInfo;
        }

        /**
         * A smaller author record with only head image, nickname, type and user code, nested here
         * rather than reusing the package-level UserBasicInfo.
         */
        public static class UserBasicInfoBean {
            protected String aboutHead;
            protected String nickName;
            protected String type;
            protected String userCode;

            public String getAboutHead() {
                return aboutHead;
            }

            public void setAboutHead(String aboutHead) {
                this.aboutHead = aboutHead;
            }

            public String getNickName() {
                return nickName;
            }

            public void setNickName(String nickName) {
                this.nickName = nickName;
            }

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

            public String getUserCode() {
                return userCode;
            }

            public void setUserCode(String userCode) {
                this.userCode = userCode;
            }
        }
    }

    /**
     * One photo entry; contentCode can tie it back to its parent content, and content holds the
     * text shown with the picture.
     */
    public static class ContentPhotosDetailsBean {
        protected String content;
        protected String contentCode;
        protected String picture;

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getContentCode() {
            return contentCode;
        }

        public void setContentCode(String contentCode) {
            this.contentCode = contentCode;
        }

        public String getPicture() {
            return picture;
        }

        public void setPicture(String picture) {
            this.picture = picture;
        }
    }
}
