// Plain stand-in for Umeng social (not served by Maven): the share and sign-in platforms the app
// names.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    WEIXIN, WEIXIN_CIRCLE, SINA, QQ
}
