/*
 * Holds a label page result: a text description, a cover image and two content sections, hot and
 * new. Each section is a HotContentBean that holds a page of ContentBasicInfosBean rows and a
 * nextflag for paging. newContent is typed as NewContentBean, a subclass of HotContentBean that
 * adds nothing, so both sections are read through the same accessors and rows. Unset sections are
 * null.
 */
package com.elrivel.sportstalent.app.bean;

import java.util.List;

public class LabelListResult {
    protected String content;
    /**
     * Wraps the image URL in its own bean, so the cover is read as getCover().getSourceUrl(), with
     * a null check on the bean first.
     */
    protected CoverBean cover;
    protected HotContentBean hotContent;
    protected NewContentBean newContent;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public CoverBean getCover() {
        return cover;
    }

    public void setCover(CoverBean cover) {
        this.cover = cover;
    }

    public HotContentBean getHotContent() {
        return hotContent;
    }

    public void setHotContent(HotContentBean hotContent) {
        this.hotContent = hotContent;
    }

    public NewContentBean getNewContent() {
        return newContent;
    }

    public void setNewContent(NewContentBean newContent) {
        this.newContent = newContent;
    }

    public static class CoverBean {
        protected String sourceUrl;

        public String getSourceUrl() {
            return sourceUrl;
        }

        public void setSourceUrl(String sourceUrl) {
            this.sourceUrl = sourceUrl;
        }
    }

    /**
     * Static, so it is built without an outer LabelListResult; it is also the base class of
     * NewContentBean.
     */
    public static class HotContentBean {
        protected List<ContentBasicInfosBean> contentBasicInfos;
        /**
         * When true, more rows can be requested for this section; it defaults to false.
         */
        protected boolean nextflag;

        public List<ContentBasicInfosBean> getContentBasicInfos() {
            return contentBasicInfos;
        }

        public void setContentBasicInfos(List<ContentBasicInfosBean> contentBasicInfos) {
            this.contentBasicInfos = contentBasicInfos;
        }

        public boolean isNextflag() {
            return nextflag;
        }

        public void setNextflag(boolean nextflag) {
            this.nextflag = nextflag;
        }

        /**
         * A content row with readNum as an int that defaults to 0, and the author's details in a
         * shared UserBasicInfo.
         */
        public static class ContentBasicInfosBean {
            protected String aboutDesc;
            protected String author;
            protected String code;
            protected String contentType;
            protected String cover;
            protected int readNum;
            protected String title;
            protected UserBasicInfo userBasicInfo;

            public String getAboutDesc() {
                return aboutDesc;
            }

            public void setAboutDesc(String aboutDesc) {
                this.aboutDesc = aboutDesc;
            }

            public String getAuthor() {
                return author;
            }

            public void setAuthor(String author) {
                this.author = author;
            }

            public String getCode() {
                return code;
            }

            public void setCode(String code) {
                this.code = code;
            }

            public String getContentType() {
                return contentType;
            }

            public void setContentType(String contentType) {
                this.contentType = contentType;
            }

            public String getCover() {
                return cover;
            }

            public void setCover(String cover) {
                this.cover = cover;
            }

            public int getReadNum() {
                return readNum;
            }

            public void setReadNum(int readNum) {
                this.readNum = readNum;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public UserBasicInfo getUserBasicInfo() {
                return userBasicInfo;
            }

            public void setUserBasicInfo(UserBasicInfo userBasicInfo) {
                this.userBasicInfo = userBasicInfo;
            }
        }
    }

    /**
     * Same shape as hotContent: a page of content rows and nextflag.
     */
    public static class NewContentBean extends HotContentBean {
    }
}
