/*
 * Binds a sports-moment row on another user's profile page. It pulls fields from the
 * ContentInfosBean and its nested UserBasicInfo and hands them to the three attach steps of
 * CommonSportAdapterGroupModel, for the header, the body and the action bar. The row view is
 * inflated from the shared sports-moment layout and passed to setDefaultLayout once at creation,
 * before any attach call.
 */
package com.elrivel.sportstalent.app.model;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.elrivel.sportstalent.adapter.homeadapter.CommonSportAdapterGroupModel;
import com.elrivel.sportstalent.app.R;
import com.elrivel.sportstalent.app.bean.CnContentDetail;
import com.elrivel.sportstalent.app.bean.ContentInfosBean;
import com.elrivel.sportstalent.app.bean.PersonHomeBean;
import com.elrivel.sportstalent.app.bean.UserBasicInfo;

/**
 * 他人中心资料
 */
public class OtherCenterUserInfoListModel extends CommonSportAdapterGroupModel<PersonHomeBean> {

    @Override
    public String getGroupModelID() {
        return "234567";
    }

    @Override
    public View getGroupViewCreate(int rowPosition, LayoutInflater inflater, ViewGroup parent) {
        View convertView = inflater.inflate(R.layout.layout_sports_moment, null);
        setDefaultLayout(convertView);
        return convertView;
    }

    @Override
    public void onGroupViewAttach(int parentPosition, final PersonHomeBean items, View convertView) {
        // The content bean drives the body and action bar, while its nested UserBasicInfo supplies
        // the header's identity fields.
        final ContentInfosBean item = items.getContentInfos();
        String contentCode = item.getCode();
        UserBasicInfo userBasicInfo = item.getUserBasicInfo();
        //用户最新信息
        String userType = userBasicInfo.getType();
        String userCode = userBasicInfo.getUserCode();
        String aboutHead = userBasicInfo.getAboutHead();
        String nickName = userBasicInfo.getNickName();
        int readNum = item.getReadNum();
        String publishTimeStr = item.getPublishTimeStr();
        String answerTitle = userBasicInfo.getTitle();//职务就是title
        // The header's title argument is the user's title, not the content title read further
        // down.
        attachTopData(convertView, aboutHead, nickName, answerTitle, readNum, publishTimeStr, userType, userCode);

        String contentType = item.getContentType();
        String title = item.getTitle();//体育时刻标题
        String author = item.getAuthor();//用户名字
        String localtionName = item.getLocaltionName();//体育时刻位置
        String cover = item.getCover();//体育时刻封面
        String coverWH = item.getCoverWH();//封面宽高
        String aboutDesc = item.getAboutDesc();
        final CnContentDetail contentDetail = item.getContentDetail();//图片列表内容

        // aboutHead and userType are passed again here, so the body uses the same user identity as
        // the header.
        attachMiddleData(convertView, contentType, title, localtionName,
                cover, coverWH, aboutDesc, contentCode, userType, author, aboutHead, contentDetail);

        int remarkNum = item.getRemarkNum();
        int praiseNum = item.getPraiseNum();
        boolean favorFlag = item.isFavorFlag();
        // The whole bean is passed along with its extracted counts and favor flag.
        attachBottomData(item,convertView, aboutHead, cover, contentCode, contentType, title, remarkNum, praiseNum, favorFlag);
    }
}
