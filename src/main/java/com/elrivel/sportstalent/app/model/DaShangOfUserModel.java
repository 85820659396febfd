/*
 * Binds one user row: an avatar, a badge chosen by type code, nickname, optional title and a
 * follow button. Tapping the avatar opens that user's profile. Tapping follow either opens login
 * or flips the button, records the choice in attendStates and sends the follow request. On rebind,
 * a recorded choice takes priority over the item's own flag, so recycled rows keep what the user
 * tapped. The context and TAG come from the base model class.
 */
package com.elrivel.sportstalent.app.model;

import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.elrivel.sportstalent.adapter.CommonAdapterGroupModel;
import com.elrivel.sportstalent.adapter.homeadapter.ViewHolder;
import com.elrivel.sportstalent.app.R;
import com.elrivel.sportstalent.app.bean.UserBasicInfo;
import com.elrivel.sportstalent.app.log.LogUtil;
import com.elrivel.sportstalent.app.login.LoginActivity;
import com.elrivel.sportstalent.app.login.Manager;
import com.elrivel.sportstalent.app.personcenter.PersonActivity;
import com.elrivel.sportstalent.app.utils.ImageLoaderUtil;
import com.elrivel.sportstalent.app.utils.StringUtils;
import com.elrivel.sportstalent.http.xutils.common.SimpleCallback;
import com.elrivel.sportstalent.widget.imageview.CircleImageView;

import java.util.HashMap;
import java.util.Map;

public class DaShangOfUserModel extends CommonAdapterGroupModel<UserBasicInfo> {
    // Follow state chosen by a tap, keyed by userCode, so a rebound row keeps it.
    private final Map<String, Boolean> attendStates = new HashMap<String, Boolean>();
    @Override
    public String getGroupModelID() {
        return "666666";
    }

    @Override
    public View getGroupViewCreate(int rowPosition, LayoutInflater inflater, ViewGroup parent) {
        View convertView = inflater.inflate(R.layout.layout_search_user_model, null);
        return convertView;
    }

    @Override
    public void onGroupViewAttach(int parentPosition, final UserBasicInfo item, View convertView) {
        final TextView btnAttention = ViewHolder.get(convertView, R.id.btn_attention);
        TextView competitionDescribe = ViewHolder.get(convertView, R.id.competition_describe);
        TextView competitionName = ViewHolder.get(convertView, R.id.competition_name);
        ImageView avatarExpert = ViewHolder.get(convertView, R.id.avatar_expert);
        CircleImageView avatar = ViewHolder.get(convertView, R.id.avatar);

        String aboutHead = item.getAboutHead();
        // With no head URL, the default drawable is set explicitly so a recycled view never keeps
        // another user's picture.
        if (StringUtils.isNotEmpty(aboutHead)){
            ImageLoaderUtil.LoadImage(context,aboutHead,R.drawable.header_expert_icon,avatar);
        } else {
            avatar.setImageResource(R.drawable.header_expert_icon);
        }

        // 0个人 1普通合作伙伴 2专家 3认证企业用户(甲方)
        String userType = item.getType();
        if (StringUtils.isNotEmpty(userType)) {
            // Only these two type codes show a badge, each with its own drawable; any other or
            // empty type hides the badge.
            if (userType.equals("dzsd4107100310010002")) {
                avatarExpert.setVisibility(View.VISIBLE);
                avatarExpert.setImageResource(R.drawable.common_small_authentication);
            } else if (userType.equals("dzsd4107100310010003")) {
                avatarExpert.setVisibility(View.VISIBLE);
                avatarExpert.setImageResource(R.drawable.icon_qiyebig);
            } else {
                avatarExpert.setVisibility(View.GONE);
            }
        }else{
            avatarExpert.setVisibility(View.GONE);
        }


        avatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the profile with this item's userCode; SINGLE_TOP avoids stacking a
                // duplicate profile screen on top.
                Intent intent = new Intent(DaShangOfUserModel.this.context, PersonActivity.class);
                intent.putExtra("userCode", item.getUserCode());
                intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                DaShangOfUserModel.this.context.startActivity(intent);
            }
        });
        Boolean attendState = attendStates.get(item.getUserCode());
        // A tapped choice wins over the server flag. For example, if the item says not followed
        // but the user tapped follow, the map holds true and the row shows "已关注".
        boolean attendFlag = attendState != null ? attendState : item.isAttendFlag();
        if (attendFlag) {
            // The button is restyled only while it is visible; a hidden button keeps its previous
            // text.
            if (btnAttention.getVisibility()==View.VISIBLE){
                btnAttention.setText("已关注");
                btnAttention.setTextColor(Color.WHITE);
                btnAttention.setBackgroundResource(R.drawable.btn_center_white2);
            }
        } else {
            if (btnAttention.getVisibility()==View.VISIBLE){
                btnAttention.setText("+关注");
                btnAttention.setTextColor(Color.WHITE);
                btnAttention.setBackgroundResource(R.drawable.btn_center_white);
            }
        }


        final String userCode = item.getUserCode();
        btnAttention.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Logged-in users toggle the follow state here; everyone else is sent to the login
                // screen instead.
                if (Manager.getInstance().isLogin()) {
                    // 关注或取消关注
                    attention(btnAttention, userCode);
                }else{
                    // 非登陆需要登陆
                    Intent intent = new Intent(context ,
                            LoginActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    context.startActivity(intent);
                }
            }
        });

        competitionName.setText(item.getNickName());
        String title = item.getTitle();
        if (StringUtils.isNotEmpty(title)) {
            competitionDescribe.setVisibility(View.VISIBLE);
            competitionDescribe.setText(title);
        }else{
            competitionDescribe.setVisibility(View.GONE);
        }

    }
    /**
     * The direction is read from the button's current text: "+关注" gives flag 1 (follow) and any
     * other text gives 0 (unfollow). The new label is posted to the view's queue, so it is drawn
     * after this method returns. Meanwhile the map is updated at once and the request is sent. On
     * error only a toast appears, and both the button and the map stay flipped.
     */
    private void attention(final TextView view, String userCode) {
        // 获取关注信息
        String value = view.getText().toString().trim();
        int flag = 0 ;
        if ("+关注".equals(value)) {
            flag = 1;
        } else {
            flag = 0;
        }

        if ("+关注".equals(value)) {


            view.post(new Runnable() {
                @Override
                public void run() {

                    view.setText("已关注");
                    view.setTextColor(Color.WHITE);
                    view.setBackgroundResource(R.drawable.btn_center_white2);
                }
            });
        } else {
            view.post(new Runnable() {
                @Override
                public void run() {
                    view.setText("+关注");
                    view.setTextColor(Color.WHITE);
                    view.setBackgroundResource(R.drawable.btn_center_white);
                }
            });
        }
        // Recorded before the request so a rebind during the call already shows the new state.
        attendStates.put(userCode, flag == 1);
        Manager.getInstance().attention(flag, userCode, new SimpleCallback() {
            @Override
            public void onSuccess(String result) {
                LogUtil.d(TAG, "关注成功");
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Toast.makeText(context, "关注失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

}
