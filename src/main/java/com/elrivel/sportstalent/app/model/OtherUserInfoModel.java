/*
 * Builds and binds a list row showing another user's profile: a square cover image as wide as the
 * window, a round avatar centred horizontally near the top, the name, a tag line, follow and fan
 * counts, and a follow button. getGroupViewCreate inflates the layout and sizes it, and
 * onGroupViewAttach fills it from the CenterListInfo's user info. Tapping the button calls
 * attention, which posts a follow or unfollow request and flips the button text when it succeeds.
 * onModelCreate must run first, because every other method uses the stored mContext.
 */
package com.elrivel.sportstalent.app.model;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.elrivel.sportstalent.adapter.homeadapter.AdapterGroupModel;
import com.elrivel.sportstalent.adapter.homeadapter.ViewHolder;
import com.elrivel.sportstalent.app.R;
import com.elrivel.sportstalent.app.bean.CenterListInfo;
import com.elrivel.sportstalent.app.bean.CenterUserInfo;
import com.elrivel.sportstalent.app.bean.UserAttentionBean;
import com.elrivel.sportstalent.app.bean.Zoo;
import com.elrivel.sportstalent.app.config.ServiceConfig;
import com.elrivel.sportstalent.app.log.LogUtil;
import com.elrivel.sportstalent.app.login.LoginActivity;
import com.elrivel.sportstalent.app.login.Manager;
import com.elrivel.sportstalent.app.utils.AppUtils;
import com.elrivel.sportstalent.app.utils.ImageLoaderUtil;
import com.elrivel.sportstalent.app.utils.StringUtils;
import com.elrivel.sportstalent.http.xutils.common.Callback;
import com.elrivel.sportstalent.http.xutils.http.RequestParams;
import com.elrivel.sportstalent.http.xutils.x;
import com.elrivel.sportstalent.widget.imageview.CircleImageView;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;

public class OtherUserInfoModel implements AdapterGroupModel<CenterListInfo> {
    private static final String TAG = "CenterUserInfoModel";
    /**
     * Set by onModelCreate and used for the window width, image loading, starting the login screen
     * and toasts. Image loading casts it to Activity, so it must be an Activity.
     */
    private Context mContext;

    /**
     * ---------------多样式修改位置----------------
     */
    @Override
    public void onModelCreate(Context context) {
        mContext = context;
    }

    @Override
    public String getGroupModelID() {
        // Returns the same constant ID on every call.
        return "3333";
    }

    //创建布局 类似 setContentView(R.layout.xxxx);
    @Override
    public View getGroupViewCreate(int rowPosition, LayoutInflater inflater, ViewGroup parent) {
        // With no parent given, the root's layout_* attributes have nothing to resolve against, so
        // the sizes below are set in code.
        View convertView = inflater.inflate(R.layout.activity_center_other_userinfo, null);
        int width = AppUtils.getWindowWidth(mContext);
        // Height equals width, so the header is square: a 1080 px window gives a 1080 x 1080
        // header.
        int heigth = width;
        RelativeLayout rl_background=(RelativeLayout)convertView.findViewById(R.id.rl_heigth);
        rl_background.setLayoutParams(new RelativeLayout.LayoutParams(width,heigth));
        ImageView image_backgroud = (ImageView)convertView.findViewById(R.id.image_backgroud);
        ViewGroup.LayoutParams params=image_backgroud.getLayoutParams();
        params.width=width;
        params.height=heigth;
        image_backgroud.setLayoutParams(params);
        CircleImageView image_header_icon = (CircleImageView)convertView.findViewById(R.id.image_header_icon);
        // The avatar size comes from the layout params that inflation read from the XML.
        int iconheight = image_header_icon.getLayoutParams().height;
        int iconwith = image_header_icon.getLayoutParams().width;
        LogUtil.i(TAG,"width="+width+"iconwith="+iconwith);
        // Integer division: with a width of 1080 and an icon of 200, the left margin is 440, which
        // centres the icon, and the top margin is (1080 - 200) / 4 = 220.
        int iconmarginsW = (width - iconwith)/2;
        int iconmarginsh = (heigth - iconheight)/4;
        // These new params replace any alignment rules the XML gave the icon, so only these two
        // margins place it.
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(iconwith, iconheight);
        lp.setMargins(iconmarginsW,iconmarginsh,0,0);
        image_header_icon.setLayoutParams(lp);
        return convertView;
    }

    // 绑初始化数据和布局
    @Override
    public void onGroupViewAttach(int parentPosition, CenterListInfo item, final View convertView) {
        // Each text below is set only when its value is non-null; a null leaves the view's current
        // text unchanged.
        CenterUserInfo centerUserInfo = item.getUserinfo();
        final TextView tv_name = ViewHolder.get(convertView, R.id.tv_name);
        TextView tv_tag = ViewHolder.get(convertView, R.id.tv_tag);
        String years = centerUserInfo.getYears();
        String SportsNum = centerUserInfo.getSportsNum();
       // Both parts are needed: years "3" and SportsNum "12" give "3年12个运动时刻".
       if (years != null && SportsNum != null) {
               tv_tag.setText(years + "年"
                       + SportsNum + "个运动时刻");
       }

       String name = centerUserInfo.getNickName();
       if (name != null) {
               tv_name.setText(name);
       }

        TextView tv_attend_num = ViewHolder.get(convertView, R.id.tv_attend_num);
        String AttendNum = centerUserInfo.getAttendNum();
       if (AttendNum != null) {
               tv_attend_num.setText(AttendNum);
       }

       TextView tv_fans_num = ViewHolder.get(convertView, R.id.tv_fans_num);
       String FansNum = centerUserInfo.getFansNum();
       if (FansNum != null) {
               tv_fans_num.setText(FansNum);
       }

       ImageView image_setting = ViewHolder.get(convertView, R.id.image_setting);
       // The settings icon is hidden every time this row is bound.
       image_setting.setVisibility(View.GONE);
       final String Flag = item.getFlag();
       final TextView tv_become_talent = (TextView)ViewHolder.get(convertView, R.id.tv_become_talent);
       // Captured as final so the touch listener, and through it attention, can use it later.
       final String userCode = centerUserInfo.getUserCode();
       // Only the up event acts, and disabling the view for 300 ms blocks quick repeats, so one
       // tap sends one request. Returning true consumes every event.
       tv_become_talent.setOnTouchListener(new View.OnTouchListener() {
               @Override
               public boolean onTouch(View view, MotionEvent motionEvent) {
                   if (motionEvent.getAction() != MotionEvent.ACTION_UP) {
                       return true;
                   }
                   // When the user is not logged in, no request is sent; the login screen opens
                   // instead, and SINGLE_TOP stops a second copy stacking if it is already on top.
                   if(Manager.getInstance().isLogin()){
                       view.setEnabled(false);
                       attention(tv_become_talent, userCode);
                       view.postDelayed(new Runnable() {
                           @Override
                           public void run() {
                               tv_become_talent.setEnabled(true);
                           }
                       },300);
                   }
                   else{
                       Intent intent = new Intent(mContext, LoginActivity.class);
                       intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                       mContext.startActivity(intent);
                   }
                   return true;
               }
       });
       // The button is hidden only when the profile's user code is non-empty and equals the
       // logged-in user's code.
       if(StringUtils.isNotEmpty(userCode) && userCode.equals(Manager.getInstance().getUserCode())){
               tv_become_talent.setVisibility(View.GONE); // 隐藏关注按钮（如果查看与自己相关的内容）
       }
       // Flag "1" shows "已关注" and any other value shows "关注". A hidden button keeps its old text.
       // This text is also the state that attention reads to choose between follow and unfollow.
       if(Flag.equals("1")){
           if(tv_become_talent.getVisibility() == View.VISIBLE){
               tv_become_talent.setText("已关注");
           }
       }
       else{
            if(tv_become_talent.getVisibility() == View.VISIBLE){
                tv_become_talent.setText("关注");
            }
       }
       ImageView image_backgroud = ViewHolder.get(convertView, R.id.image_backgroud);
       CircleImageView image_header_icon = ViewHolder.get(convertView, R.id.image_header_icon);
       String url_aboutCover = centerUserInfo.getAboutCover();
       String url_abouthead = centerUserInfo.getAboutHead();
       // 加载头像
       ImageLoaderUtil.LoadImage((Activity) mContext, url_abouthead, R.mipmap.header_icon_bg, image_header_icon);
        int width = AppUtils.getWindowWidth(mContext);
        int heigth = width;
        // The cover is loaded at the same square size as the header and centre-cropped to fill it.
        // A fallback resource is shown if loading fails.
        Glide.with((Activity)mContext)
                        .load(url_aboutCover)
                        .error(R.mipmap.def_backgroud)
                        .override(width,heigth)
                        .centerCrop()
                        .into(image_backgroud);
       ImageView image_authentication = ViewHolder.get(convertView,R.id.image_authentication);
       String type = centerUserInfo.getType();
       // Both branches set the visibility, so each binding decides it afresh. The badge shows only
       // when type equals the literal, and a null or empty type hides it.
       if(StringUtils.isNotEmpty(type)){
               if (type.equals("dzsd4107100310010002")){
                       image_authentication.setVisibility(View.VISIBLE);
               }
               else{
                       image_authentication.setVisibility(View.GONE);
               }
       }
       else{
               image_authentication.setVisibility(View.GONE);
       }
    }

    /**
     * Chooses the action from the button's current text. "关注" sends flag "1"; any other text sends
     * "0". It serialises a UserAttentionBean carrying the user code and a Zoo with the key and the
     * session token, posts it as JSON, and on success swaps the text between the two labels.
     */
    private void attention(final TextView view,String userCode){
        // The text is captured when the tap happens. onSuccess compares this value, not the live
        // text, so the swap matches the request that was sent.
        final String value = view.getText().toString().toString();
        UserAttentionBean bean = new UserAttentionBean();
        if("关注".equals(value)){
            bean.setFlag("1");
        }
        else{
            bean.setFlag("0");
        }
        bean.setUserCode(userCode);
        Zoo zooBean = new Zoo();
        zooBean.setKey("testKey");
        zooBean.setToken(Manager.getInstance().getUserToken());
        bean.setZoo(zooBean);
        // Gson turns the bean into the JSON string that is sent as the "input" body part.
        Gson g = new Gson();
        String gstring = g.toJson(bean);
        LogUtil.i(TAG,"gstring="+gstring);
        RequestParams params = new RequestParams(ServiceConfig.SPORT_ATTENTION_SERVICE);
        params.addHeader("content-type", "application/json");
        params.addBodyParameter("input", gstring, "application/json");
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                if ("关注".equals(value)) {
                    // post queues setText on the view's message queue, so the change runs on the
                    // UI thread whichever thread delivers the callback.
                    view.post(new Runnable() {
                        @Override
                        public void run() {
                            view.setText("已关注");
                        }
                    });
                } else  {
                    view.post(new Runnable() {
                        @Override
                        public void run() {
                            view.setText("关注");
                        }
                    });
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // A failure leaves the text as it was, so the next tap repeats the same action.
                Toast.makeText(mContext, "关注失败", Toast.LENGTH_SHORT).show();
            }

            // Cancellation and completion do nothing; the text changes only in onSuccess.
            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

}
