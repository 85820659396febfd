/*
 * Holds a user's id, nickname and avatar URL as public mutable fields, set together through the
 * constructor.
 */
package com.elrivel.sportstalent.app.live.logic;

public class TCSimpleUserInfo {
    public String userid; //用户id
    public String nickname; //用户昵称
    public String headpic; //头像url

    public TCSimpleUserInfo(String userId, String nickName, String headPic) {
        userid = userId;
        nickname = nickName;
        headpic = headPic;
    }
}
