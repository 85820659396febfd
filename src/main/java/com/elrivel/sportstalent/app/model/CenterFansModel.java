/*
 * Fills one row of the fans list in the same way as the followed list. It inflates
 * center_fans_item and fills nickname, avatar and type badge from a CenterFansList item. It hides
 * the follow toggle and opens PersonActivity from the header after logging a MobclickAgent event.
 * The private attention method, marked @Deprecated, sends a follow or unfollow through Manager. It
 * takes the toggle's own label as the current state and rewrites that label when the call
 * succeeds.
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
import android.widget.Toast;

import com.elrivel.sportstalent.adapter.homeadapter.AdapterGroupModel;
import com.elrivel.sportstalent.adapter.homeadapter.ViewHolder;
import com.elrivel.sportstalent.app.R;
import com.elrivel.sportstalent.app.bean.CenterFansList;
import com.elrivel.sportstalent.app.login.Manager;
import com.elrivel.sportstalent.app.personcenter.PersonActivity;
import com.elrivel.sportstalent.app.utils.ImageLoaderUtil;
import com.elrivel.sportstalent.http.xutils.common.SimpleCallback;
import com.umeng.analytics.MobclickAgent;

// 我的粉丝列表
public class CenterFansModel implements AdapterGroupModel<CenterFansList> {

    private Context mContext;

    @Override
    public void onModelCreate(Context context) {
        // Must be an Activity, because the header click casts it before starting PersonActivity.
        mContext = context;
    }

    @Override
    public String getGroupModelID() {
        return "22222";
    }

    @Override
    public View getGroupViewCreate(int rowPosition, LayoutInflater inflater, ViewGroup parent) {
        View convertView = inflater.inflate(R.layout.center_fans_item, null);
        return convertView;
    }

    int flag = 1;

    @Override
    public void onGroupViewAttach(int parentPosition, final CenterFansList item, View convertView) {

        RelativeLayout rl_home_head = ViewHolder.get(convertView, R.id.rl_home_head);

        ImageView image_header_icon = ViewHolder.get(convertView, R.id.image_header_icon);
        TextView tv_name = ViewHolder.get(convertView, R.id.tv_name);
        // Final because attention's callbacks post text changes to this kind of view.
        final TextView tv_foucs = ViewHolder.get(convertView, R.id.tv_foucs);// 关注和取消关注的状态
        String header_url = item.getAboutHead();

        String name = item.getNickName();
        if (name != null) {
            tv_name.setText(name);
        } else {
            tv_name.setText("");
        }
        // This bind hides the follow toggle on every row, whatever state an earlier item left.
        tv_foucs.setVisibility(View.GONE);

        rl_home_head.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MobclickAgent.onEvent(mContext,"102301");//粉丝列表头像点击次数
                Intent intent = new Intent((Activity) mContext, PersonActivity.class);
                intent.putExtra("userCode", item.getUserCode());
                (((Activity) mContext)).startActivity(intent);
            }
        });
        // Unlike the followed list, this passes the URL to the loader even when it is null. What
        // happens with null is up to ImageLoaderUtil.
        ImageLoaderUtil.LoadImage(mContext, header_url, R.drawable.header_expert_icon, image_header_icon);

        ImageView person_expert_image = (ImageView) convertView.findViewById(R.id.person_expert_image);
        // The first code shows common_large_authentication and the second shows icon_qiyebig. Any
        // other type hides the badge.
        if ("dzsd4107100310010002".equals(item.getType())) {
            person_expert_image.setVisibility(View.VISIBLE);
            person_expert_image.setImageResource(R.drawable.common_large_authentication);
        } else if ("dzsd4107100310010003".equals(item.getType())) {
            person_expert_image.setVisibility(View.VISIBLE);
            person_expert_image.setImageResource(R.drawable.icon_qiyebig);
        } else {
            person_expert_image.setVisibility(View.GONE);
        }
    }

    @Deprecated
    private void attention(final TextView view, String userCode) {
        final String value = view.getText().toString().toString();
        int flag;
        if ("关注".equals(value)) {
            flag = 1;
        } else {
            flag = 0;
        }
        // The local flag hides the field of the same name; only the local value is sent.
        Manager.getInstance().attention(flag, userCode, new SimpleCallback() {
            @Override
            public void onSuccess(String result) {
                if ("关注".equals(value)) {
                    // The text is set through view.post, so the change runs on the view's UI
                    // thread whichever thread delivers onSuccess.
                    view.post(new Runnable() {
                        @Override
                        public void run() {
                            view.setText("已关注");
                        }
                    });
                } else {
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
                // A failure only shows a short toast and leaves the label as it was.
                Toast.makeText(mContext, "关注失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

}
