/*
 * Binds one row of the user's own content list in the personal centre and handles the user's
 * actions on it. onModelCreate stores the context that every later step uses. getGroupViewCreate
 * sizes the cover area to the window width at a 4:3 ratio, and onGroupViewAttach fills in the
 * cover, title, location and visibility icon from a CenterListInfo. A tap on the cover opens
 * WebViewActivity for that item. A long press opens a shared popup whose delete button calls
 * deleteSportMoment, and a successful delete is announced by broadcast.
 */
package com.elrivel.sportstalent.app.model;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.elrivel.sportstalent.adapter.homeadapter.AdapterGroupModel;
import com.elrivel.sportstalent.adapter.homeadapter.ViewHolder;
import com.elrivel.sportstalent.app.R;
import com.elrivel.sportstalent.app.bean.CenterCodeRquestInfo;
import com.elrivel.sportstalent.app.bean.CenterListInfo;
import com.elrivel.sportstalent.app.bean.KeyInfo;
import com.elrivel.sportstalent.app.config.ServiceConfig;
import com.elrivel.sportstalent.app.log.LogUtil;
import com.elrivel.sportstalent.app.login.Manager;
import com.elrivel.sportstalent.app.utils.AppUtils;
import com.elrivel.sportstalent.app.wap.WebViewActivity;
import com.elrivel.sportstalent.http.xutils.common.Callback;
import com.elrivel.sportstalent.http.xutils.http.RequestParams;
import com.elrivel.sportstalent.http.xutils.x;
import com.elrivel.sportstalent.widget.popupwindow.SelectPicPopupWindow;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;

/**
 * @Title: CenterUserInfoListModel.java
 * @Package com.elrivel.sportstalent.app.model
 * @Description: 个人中心自己界面处列表样式
 *
 */
public class CenterUserInfoListModel implements AdapterGroupModel<CenterListInfo> {
    /**
     * 类名
     */
    public static final String TAG = CenterUserInfoListModel.class.getSimpleName();

    /**
     * 上下文环境
     */
    private Context context;
    /**
     * popupWindow
     */
    private SelectPicPopupWindow selectPicPopupWindow;
    /**
     * 当前长按待删除的动态编码
     */
    private String pendingContentCode;

    /**
     * onModelCreate(得到上下文信息)
     * 
     * @Title: onModelCreate
     * @param context
     * @return void 返回类型
     */
    @Override
    public void onModelCreate(Context context) {
        this.context = context;
    }

    /**
     * getGroupModelID(返回布局样式唯一ID)
     *
     * @Title: getGroupModelID
     * @return String 返回类型
     */
    @Override
    public String getGroupModelID() {
        return "dzsd4107100110020001";
    }

    /**
     * getGroupViewCreate 当前布局样式初始化
     *
     * @Title: getGroupViewCreate
     * @param rowPosition
     * @param inflater
     * @param parent
     * @return View 返回类型
     */
    @Override
    public View getGroupViewCreate(int rowPosition, LayoutInflater inflater, ViewGroup parent) {
        View convertView = inflater.inflate(R.layout.activity_center_userinfo_list, null);
        int width = AppUtils.getWindowWidth(context);
        // Height is three quarters of the width in integer math, for example 1080 px wide gives
        // 810 px high. onGroupViewAttach uses the same ratio for the Glide size.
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

    /**
     * onGroupViewAttach 绑定数据，设置参数等
     *
     * @Title: onGroupViewAttach
     * @param parentPosition
     * @param item
     * @param convertView
     * @return void 返回类型
     */
    @Override
    public void onGroupViewAttach(int parentPosition, CenterListInfo item, View convertView) {
        ImageView image_backgroud = (ImageView) ViewHolder.get(convertView, R.id.image_backgroud);
        TextView tv_title = (TextView) ViewHolder.get(convertView, R.id.tv_title);
        RelativeLayout layout = (RelativeLayout) ViewHolder.get(convertView, R.id.rl_background);
        // These are final so the click listeners below can capture them; each bind captures the
        // values of the current item.
        final String Author = item.getAuthor();
        final String type = item.getContentType();
        final String contentCode = item.getCode();
        image_backgroud.setOnLongClickListener(new View.OnLongClickListener() {

            @Override
            public boolean onLongClick(View view) {

                // A long press does nothing when the context is not an Activity, because the popup
                // needs an Activity to be shown.
                if (context instanceof Activity) {
                    Activity activity = (Activity) context;
                    // The popup is created once and reused across rows, so the code to delete is
                    // stored in this field before each show. The click handler reads the field at
                    // click time, so it deletes the item that was long-pressed last.
                    pendingContentCode = contentCode;
                    // The popup and its click listener are built only on the first long press;
                    // later presses reuse them.
                    if (selectPicPopupWindow == null) {
                        selectPicPopupWindow = new SelectPicPopupWindow(activity, R.layout.center_remove_sport_moment_dialog,
                                new View.OnClickListener() {

                                    public void onClick(View v) {
                                        // Any button in the popup closes it first; only
                                        // btn_pick_photo goes on to delete.
                                        selectPicPopupWindow.dismiss();
                                        switch (v.getId()) {
                                            case R.id.btn_pick_photo:
                                                deleteSportMoment(pendingContentCode);
                                                break;
                                            default:
                                                break;
                                        }

                                    }

                                });
                    }
                    // Anchoring to the window's decor view places the popup at the bottom centre
                    // of the whole screen, not next to the row.
                    selectPicPopupWindow.showAtLocation(activity.getWindow().getDecorView(),
                            Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                }
                // Returning true consumes the long press, so the click listener below does not
                // also open the web page.
                return true;
            }
        });

        image_backgroud.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // This cast, like the Glide call, requires the context to be an Activity. The
                // three extras carry the item's code, author and content type to the page.
                Intent intent = new Intent((Activity) context, WebViewActivity.class);
                intent.putExtra("contentCode", contentCode);
                intent.putExtra("Author", Author);
                intent.putExtra("contenttype", type);
                ((Activity) context).startActivity(intent);
            }
        });
        ImageView img_ispublic = (ImageView) ViewHolder.get(convertView, R.id.img_ispublic);
        String ShareScope = item.getShareScope();

        // Only these two codes change the icon; any other value leaves the background as it was.
        if (ShareScope.equals("dzsd4699100110010002")) {
            //不可见
            img_ispublic.setBackgroundResource(R.drawable.icon_public_no);
        } else if (ShareScope.equals("dzsd4699100110010001")) {
            //可见

            img_ispublic.setBackgroundResource(R.drawable.icon_public);
        }

        TextView tv_loaction = (TextView) ViewHolder.get(convertView, R.id.tv_loaction);
        ImageView img_location = (ImageView) ViewHolder.get(convertView, R.id.img_location);
        ImageView tv_left_gan = (ImageView) ViewHolder.get(convertView, R.id.tv_left_gan);
        ImageView tv_right_gan = (ImageView) ViewHolder.get(convertView, R.id.tv_right_gan);

        String url = item.getCover();// 封面地址
        item.getAboutHead();

        String localtionname = item.getLocaltionName();
        // A null or empty location hides the marker images and clears the text view.
        if (localtionname != null && !"".equals(localtionname)) {
            tv_loaction.setText(localtionname);
            img_location.setVisibility(View.VISIBLE);
            tv_left_gan.setVisibility(View.VISIBLE);
            tv_right_gan.setVisibility(View.VISIBLE);
        } else {
            tv_loaction.setText("");
            img_location.setVisibility(View.GONE);
            tv_left_gan.setVisibility(View.GONE);
            tv_right_gan.setVisibility(View.GONE);
        }

        // A null title leaves the text view unchanged.
        String title = item.getTitle();
        if (title != null) {
            tv_title.setText(title);
        }

        // 第使用glide框架定高宽
        int width = AppUtils.getWindowWidth(context);
        // Matches the 3/4 height from getGroupViewCreate so the cover is cropped to the view's own
        // size.
        int heigth = width * 3 / 4;
        Glide.with((Activity) context).load(url).error(R.mipmap.def_backgroud).override(width, heigth).centerCrop().into(image_backgroud);
    }

    /**
     * 删除运动动态
     * @Title: deleteSportMoment  
     * @param contentCode
     * @return void    返回类型  
     */
    private void deleteSportMoment(final String contentCode) {
        // Builds the JSON request body. It holds a key object made of a fixed key string and the
        // logged-in user's token, the operation flag "delete" and the content code.
        final CenterCodeRquestInfo centerCodeRquestInfo = new CenterCodeRquestInfo();
        KeyInfo mKeyInfo = new KeyInfo();
        mKeyInfo.setKey("tesetkey");
        mKeyInfo.setToken(Manager.getInstance().getUserToken());
        centerCodeRquestInfo.setZoo(mKeyInfo);
        centerCodeRquestInfo.setOperFlag("delete");
        centerCodeRquestInfo.setContentCode(contentCode);
        Gson g = new Gson();
        // Gson turns the request object into the JSON string that is logged and sent as the
        // "input" body parameter.
        String gstring = g.toJson(centerCodeRquestInfo);
        LogUtil.i(TAG, "gstring=" + gstring);
        RequestParams params = new RequestParams(ServiceConfig.SPORT_DELETE_SERVICE);
        // The header and the body part both declare JSON.
        params.addHeader("content-type", "application/json");
        params.addBodyParameter("input", gstring, "application/json");
        // The callback reacts to the result: onSuccess broadcasts the deletion and onError shows a
        // toast. Cancellation and completion need no action.
        x.http().post(params, new Callback.CommonCallback<String>() {

            @Override
            public void onSuccess(String result) {
                // 发送更新主界面的广播事件
                Intent intent = new Intent("SPORT_MOMENT_DELETE_EVENT");
                Bundle bundle = new Bundle();
                // The deleted item's code goes into the extras under "contentCode", so a receiver
                // of SPORT_MOMENT_DELETE_EVENT can tell which item to remove.
                bundle.putString("contentCode", contentCode);
                intent.putExtras(bundle);
                context.sendBroadcast(intent);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Any failure gives the same generic connection-error message, whatever the cause.
                String errorMsg = context.getResources().getString(R.string.common_connected_error);
                Toast.makeText(context, errorMsg, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
            }

            @Override
            public void onFinished() {
            }
        });
    }

}
