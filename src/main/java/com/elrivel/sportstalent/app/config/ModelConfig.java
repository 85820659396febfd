/*
 * Fixed template id strings for the backend. Three deprecated ids sit at the top level. Two nested
 * classes hold the ids for kinds of detail content and kinds of hyperlink target.
 */
package com.elrivel.sportstalent.app.config;

/**
 * 后台模板id
 */
public class ModelConfig {

    @Deprecated
    public final static String ModelTop = "dzsd4107100110110001";  //TYPE_TOP
    @Deprecated
    public final static String TOW_ROW_Model = "dzsd4107100110110002";
    @Deprecated
    public final static String ONE_ROW_Model = "dzsd4107100110110003";


    public static class DetailContentType {
        public final static String TYPE_ARTICLE = "dzsd4107100110030001";
        public final static String TYPE_ARTICLE_WITH_VIDEO = "dzsd4107100110030002";
        public final static String TYPE_ATLAS = "dzsd4107100110030003";
        public final static String TYPE_PHOTO_ONLY = "dzsd4107100110030004";
        public final static String TYPE_VIDO_ONLY = "dzsd4107100110030005";
        public final static String TYPE_HYPER_LINK = "dzsd4107100110030006";
        public final static String TYPE_LIVE_VIDEO = "dzsd4107100110030007";
        public final static String TYPE_LIVE_VIDEO_OTHER = "dzsd4107100110030008";
        public final static String TYPE_LIVE_VIDEO_BACK = "dzsd4107100110030009";
    }

    /**
     * Both nested classes declare a TYPE_HYPER_LINK with a different value. Only the enclosing
     * class name, as in ModelConfig.HyperLinkType.TYPE_HYPER_LINK, tells the two apart.
     */
    public static class HyperLinkType {
        public final static String TYPE_DETAIL_CONTENT = "dzsd4107100110150001";
        public final static String TYPE_PERSON = "dzsd4107100110150002";
        public final static String TYPE_HYPER_LINK = "dzsd4107100110150003";
        public final static String TYPE_DETAIL_TAG = "dzsd4107100110150004";
        public final static String TYPE_MACTH_TAG = "dzsd4107100110150005";
    }

}
