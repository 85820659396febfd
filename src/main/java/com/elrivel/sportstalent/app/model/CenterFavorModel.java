/*
 * Fills a liked-content row. It reads fields from a LoveNumList item and its UserBasicInfo and
 * passes them to the CommonSportAdapterGroupModel helpers in top, middle, bottom order. The row
 * uses the shared layout_sports_moment layout, and setDefaultLayout is applied to it when it is
 * created.
 */
package com.elrivel.sportstalent.app.model;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.elrivel.sportstalent.adapter.homeadapter.CommonSportAdapterGroupModel;
import com.elrivel.sportstalent.app.R;
import com.elrivel.sportstalent.app.bean.CnContentDetail;
import com.elrivel.sportstalent.app.bean.LoveNumList;
import com.elrivel.sportstalent.app.bean.UserBasicInfo;

/**
 * 我的赞
 */
public class CenterFavorModel extends CommonSportAdapterGroupModel<LoveNumList> {

    @Override
    public String getGroupModelID() {
        return "dzsd4107100110020001";
    }

    @Override
    public View getGroupViewCreate(int rowPosition, LayoutInflater inflater, ViewGroup parent) {
        View convertView = inflater.inflate(R.layout.layout_sports_moment, null);
        // setDefaultLayout runs on the newly inflated view before it is returned, so the base
        // class has set it up before the first bind.
        setDefaultLayout(convertView);
        return convertView;
    }

    @Override
    public void onGroupViewAttach(int parentPosition, LoveNumList item, View convertView) {
        String contentCode = item.getCode();

        // userBasicInfo is dereferenced without a check, so every item must carry non-null user
        // info.
        UserBasicInfo userBasicInfo = item.getUserBasicInfo();
        String userType = userBasicInfo.getType();
        String userCode = userBasicInfo.getUserCode();

        String aboutHead = userBasicInfo.getAboutHead();
        String nickName = userBasicInfo.getNickName();

        int readNum = item.getReadNum();
        String publishTimeStr = item.getPublishTimeStr();

        // The user's title, not the content title, is passed to attachTopData as the answer title.
        String answerTitle = userBasicInfo.getTitle();

        attachTopData(convertView, aboutHead, nickName, answerTitle, readNum, publishTimeStr, userType, userCode);

        String contentType = item.getContentType();
        String title = item.getTitle();
        String author = item.getAuthor();
        String localtionName = item.getLocaltionName();
        String cover = item.getCover();
        String coverWH = item.getCoverWH();

        String aboutDesc = item.getAboutDesc();

        CnContentDetail contentDetail = item.getContentDetail();

        // aboutHead and userType come from the user info and go to both the top and middle
        // helpers.
        attachMiddleData(convertView, contentType, title, localtionName, cover, coverWH, aboutDesc,
                contentCode, userType, author, aboutHead, contentDetail);


        int remarkNum = item.getRemarkNum();

        int praiseNum = item.getPraiseNum();
        boolean favorFlag = item.isFavorFlag();

        // The whole item is also passed to attachBottomData along with the extracted counts and
        // favorFlag.
        attachBottomData(item, convertView, aboutHead, cover, contentCode, contentType,
                title, remarkNum, praiseNum, favorFlag);
    }
}
