/*
 * Binds one home-page feed entry from a HomePageModel: a 4:3 cover sized to the window width, the
 * title, the author's nickname and avatar, and an authentication badge. onModelCreate must run
 * first because every later step reads the stored context. getGroupViewCreate builds and sizes the
 * row, and onGroupViewAttach fills it from item.getInfo() and its user basic info. A tap anywhere
 * on the row's background opens WebViewActivity for the entry. getGroupModelID returns the key the
 * adapter uses to pick this layout.
 */
package com.elrivel.sportstalent.app.model;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elrivel.sportstalent.adapter.homeadapter.AdapterGroupModel;
import com.elrivel.sportstalent.adapter.homeadapter.ViewHolder;
import com.elrivel.sportstalent.app.R;
import com.elrivel.sportstalent.app.bean.HomePageModel;
import com.elrivel.sportstalent.app.log.LogUtil;
import com.elrivel.sportstalent.app.utils.AppUtils;
import com.elrivel.sportstalent.app.utils.ImageLoaderUtil;
import com.elrivel.sportstalent.app.utils.StringUtils;
import com.elrivel.sportstalent.app.wap.WebViewActivity;
import com.elrivel.sportstalent.widget.imageview.CircleImageView;
import com.bumptech.glide.Glide;

/**
 * @Title:  ListModel.java 
 * @Description: 首页列表样式
 *
 */
public class ListModel implements AdapterGroupModel<HomePageModel> {
    /**
     * 类型名
     */
    private static final String TAG = "ListModel";

    /**
     * 上下文环境
     */
    private Context mContext;

    @Override
    public void onModelCreate(Context context) {
        mContext = context;
    }

    @Override
    public String getGroupModelID() {
        return "dzsd4107100110060003";
    }

    @Override
    public View getGroupViewCreate(int rowPosition, LayoutInflater inflater, ViewGroup parent) {

        View convertView = inflater.inflate(R.layout.list_model, null);
        int width = AppUtils.getWindowWidth(mContext);
        // The 3/4 ratio in integer math gives, for example, 720 px wide and 540 px high. The same
        // formula in onGroupViewAttach keeps the Glide size equal to the view size.
        int heigth = width * 3 / 4;
        RelativeLayout rl_background = (RelativeLayout) convertView.findViewById(R.id.rl_heigth);
        rl_background.setLayoutParams(new RelativeLayout.LayoutParams(width, heigth));
        ImageView image_backgroud = (ImageView) convertView.findViewById(R.id.image_backgroud);
        ViewGroup.LayoutParams params = image_backgroud.getLayoutParams();
        params.width = width;
        params.height = heigth;
        image_backgroud.setLayoutParams(params);
        return convertView;
    }

    @Override
    public void onGroupViewAttach(int parentPosition, HomePageModel item, View convertView) {
        ImageView image_backgroud = (ImageView) ViewHolder.get(convertView, R.id.image_backgroud);
        TextView tv_title = (TextView) ViewHolder.get(convertView, R.id.tv_title);
        TextView tv_nick_name = (TextView) ViewHolder.get(convertView, R.id.tv_nick_name);
        CircleImageView image_header_icon = (CircleImageView) ViewHolder.get(convertView, R.id.image_header_icon);
        // The author, code and content type are final so the click listener can pass this entry's
        // values as intent extras.
        final String Author = item.getInfo().getAuthor();
        LogUtil.i(TAG, "Author=" + Author);
        RelativeLayout rl_background = (RelativeLayout) ViewHolder.get(convertView, R.id.rl_background);
        final String contentCode = item.getInfo().getCode();
        final String type = item.getInfo().getContentType();

        // The listener sits on rl_background, so a tap anywhere on the row opens the page, not
        // just a tap on the cover.
        rl_background.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The cast requires mContext to be an Activity; the same holds for the image loads
                // below.
                Intent intent = new Intent((Activity) mContext, WebViewActivity.class);
                intent.putExtra("contentCode", contentCode);
                intent.putExtra("Author", Author);
                intent.putExtra("contenttype", type);
                LogUtil.i(TAG, "");
                ((Activity) mContext).startActivity(intent);
            }
        });

        ImageView tv_left_gan = (ImageView) ViewHolder.get(convertView, R.id.tv_left_gan);
        ImageView img_location = (ImageView) ViewHolder.get(convertView, R.id.img_location);
        TextView tv_loaction = (TextView) ViewHolder.get(convertView, R.id.tv_loaction);
        ImageView tv_right_gan = (ImageView) ViewHolder.get(convertView, R.id.tv_right_gan);
        String url = item.getInfo().getCover();// 封面地址
        // item.getInfo().getUserBasicInfo() is read several times here and must be non-null for
        // the avatar, nickname and badge.
        String header_url = item.getInfo().getUserBasicInfo().getAboutHead();
        String localtionname = "";// 无位置数据，位置信息始终隐藏
        // With the location fixed at empty, this always takes the else branch and hides the marker
        // images.
        if (StringUtils.isNotEmpty(localtionname)) {
            tv_loaction.setText(localtionname);
            img_location.setVisibility(View.VISIBLE);
            tv_left_gan.setVisibility(View.VISIBLE);
            tv_right_gan.setVisibility(View.VISIBLE);
        } else {
            img_location.setVisibility(View.GONE);
            tv_left_gan.setVisibility(View.GONE);
            tv_right_gan.setVisibility(View.GONE);
        }

        String title = item.getInfo().getTitle();
        // Unlike the nickname, a null title is cleared to empty text.
        if (title != null) {
            tv_title.setText(title);
        } else {
            tv_title.setText("");
        }

        // 昵称
        String nickName = item.getInfo().getUserBasicInfo().getNickName();
        // A null nickname leaves the text view unchanged.
        if (nickName != null) {
            tv_nick_name.setText(nickName);
        }

        LogUtil.i("listModel", "url=" + url);
        // 头像异步加载
        ImageLoaderUtil.LoadImage((Activity) mContext, header_url, R.mipmap.header_icon_bg, image_header_icon);

        // 封面使用glide按屏宽加载
        int width = AppUtils.getWindowWidth(mContext);
        // The Glide size follows the row size, for example 1080 × 810 on a 1080 px window;
        // def_backgroud is used when the cover fails to load.
        int heigth = width * 3 / 4;
        Glide.with((Activity) mContext).load(url).error(R.mipmap.def_backgroud).override(width, heigth).centerCrop().into(image_backgroud);

        // 处理认证信息
        ImageView image_authentication = (ImageView) ViewHolder.get(convertView, R.id.image_authentication);
        String userType = item.getInfo().getUserBasicInfo().getType();
        // The badge is shown only when the type equals this one code; a null, empty or different
        // type hides it.
        if (StringUtils.isNotEmpty(userType)) {
            if (userType.equals("dzsd4107100310010002")) {
                image_authentication.setVisibility(View.VISIBLE);
            } else {
                image_authentication.setVisibility(View.GONE);
            }
        } else {
            image_authentication.setVisibility(View.GONE);
        }

    }

}
