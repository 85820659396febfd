/*
 * Binds one home-page advert row: it inflates an image row, sizes the image to the full window
 * width at a 1080:420 ratio, and later loads the first advert detail's picture into it. The
 * adapter first calls onModelCreate to store the context that both sizing steps read. It then
 * calls getGroupViewCreate to build the row and onGroupViewAttach to fill it with a HomePageModel.
 * getGroupModelID returns the fixed key the adapter matches to this layout.
 */
package com.elrivel.sportstalent.app.model;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.elrivel.sportstalent.adapter.homeadapter.AdapterGroupModel;
import com.elrivel.sportstalent.adapter.homeadapter.ViewHolder;
import com.elrivel.sportstalent.app.R;
import com.elrivel.sportstalent.app.bean.AdvertiseDetailForApi;
import com.elrivel.sportstalent.app.bean.AdvertiseMent;
import com.elrivel.sportstalent.app.bean.HomePageModel;
import com.elrivel.sportstalent.app.utils.AppUtils;
import com.bumptech.glide.Glide;

/**
 * @Title:  AdvOneModel.java 
 * @Description: 首页广告样式
 *
 */
public class AdvOneModel implements AdapterGroupModel<HomePageModel> {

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
        return "dzsd4107100110060002";
    }

    @Override
    public View getGroupViewCreate(int rowPosition, LayoutInflater inflater, ViewGroup parent) {

        View convertView = inflater.inflate(R.layout.adv_one_model, null);
        int width = AppUtils.getWindowWidth(mContext);
        // Integer math keeps the 1080:420 shape, for example a 1080 px window gives 420 px and a
        // 720 px window gives 302400 / 1080 = 280 px.
        int heigth = width * 420 / 1080;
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
        // 第使用glide框架定高宽
        int width = AppUtils.getWindowWidth(mContext);
        // Same formula as in getGroupViewCreate, so the Glide target size equals the size the view
        // was given.
        int heigth = width * 420 / 1080;

        AdvertiseMent mAdvertiseMent = item.getAdv();
        AdvertiseDetailForApi mAdvertiseDetailForApi = null;
        // Only the first detail is used; a null or empty details list leaves the detail null.
        if (null != mAdvertiseMent.getDetails() && mAdvertiseMent.getDetails().size() > 0) {
            mAdvertiseDetailForApi = (AdvertiseDetailForApi) mAdvertiseMent.getDetails().get(0);
        }

        String url = null;
        // With no detail, url stays null.
        if (null != mAdvertiseDetailForApi) {
        	url = mAdvertiseDetailForApi.getPicUrl();
        }

        // The cast requires mContext to be an Activity; the def_backgroud image is used when
        // loading fails.
        Glide.with((Activity) mContext).load(url).error(R.mipmap.def_backgroud).override(width, heigth).centerCrop().into(image_backgroud);

    }
}
