/*
 * Binds the cover header of a match detail screen: the match name, a cover image as wide as the
 * window at a 16:9 ratio, and the publisher's avatar, type badge, nickname, title and follow
 * button. setDefaultLayout runs when the view is created and sets width and heigth;
 * onGroupViewAttach reuses those values to load the cover. A follow tap calls attention when the
 * user is logged in and opens LoginActivity otherwise. attention flips the button at once, stores
 * the state on the MatchInfoBean, and restores both if the request fails.
 */
package com.elrivel.sportstalent.app.model;

import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.elrivel.sportstalent.adapter.homeadapter.ViewHolder;
import com.elrivel.sportstalent.app.R;
import com.elrivel.sportstalent.app.bean.MatchDetailBean;
import com.elrivel.sportstalent.app.bean.MatchInfoBean;
import com.elrivel.sportstalent.app.bean.UserBasicInfo;
import com.elrivel.sportstalent.app.log.LogUtil;
import com.elrivel.sportstalent.app.login.LoginActivity;
import com.elrivel.sportstalent.app.login.Manager;
import com.elrivel.sportstalent.app.personcenter.PersonActivity;
import com.elrivel.sportstalent.app.utils.AppUtils;
import com.elrivel.sportstalent.app.utils.ImageLoaderUtil;
import com.elrivel.sportstalent.app.utils.StringUtils;
import com.elrivel.sportstalent.http.xutils.common.SimpleCallback;
import com.elrivel.sportstalent.widget.imageview.CircleImageView;

public class MatchDetailCoverModel extends BaseMatchModel<MatchDetailBean> {
    @Override
    public String getGroupModelID() {
        return "6666661";
    }

    @Override
    public View getGroupViewCreate(int rowPosition, LayoutInflater mLayoutInflater, ViewGroup parent) {
        View convertView = mLayoutInflater.inflate(R.layout.layout_competition_cover_model, null);
        // This must run before any bind, because onGroupViewAttach passes width and heigth to the
        // cover image load.
        setDefaultLayout(convertView);
        return convertView;
    }

    @Override
    public void onGroupViewAttach(int parentPosition, MatchDetailBean item, View convertView) {
        TextView competitionTitle;
        ImageView competitionCover;
        final TextView btnAttention;
        TextView competitionDescribe;
        TextView competitionName;
        ImageView avatarExpert;
        CircleImageView avatar;
        competitionTitle = ViewHolder.get(convertView, R.id.competition_title);
        competitionCover = ViewHolder.get(convertView, R.id.competition_cover);
        btnAttention = ViewHolder.get(convertView, R.id.btn_attention);
        competitionDescribe = ViewHolder.get(convertView, R.id.competition_describe);
        competitionName = ViewHolder.get(convertView, R.id.competition_name);
        avatarExpert = ViewHolder.get(convertView, R.id.avatar_expert);
        avatar = ViewHolder.get(convertView, R.id.avatar);
        final MatchInfoBean matchInfo = item.getMatchInfo();
        // When this check fails, nothing below runs, and the header keeps whatever the view showed
        // before.
        if (StringUtils.isNotEmpty(matchInfo)) {
            competitionTitle.setText(matchInfo.getName());
            ImageLoaderUtil.LoadImage(context, matchInfo.getCover(), R.drawable.defaul_background, competitionCover, width, heigth);
            final UserBasicInfo userBasicInfo = matchInfo.getUserBasicInfo();
            if (StringUtils.isNotEmpty(userBasicInfo)) {
                String aboutHead = userBasicInfo.getAboutHead();
                if (StringUtils.isNotEmpty(aboutHead)) {
                    // A placeholder is set explicitly when there is no head URL, so an old avatar
                    // does not stay on the view.
                    ImageLoaderUtil.LoadImage(context, aboutHead, R.drawable.header_expert_icon, avatar);
                } else {
                    avatar.setImageResource(R.drawable.header_expert_icon);
                }
                String userType = userBasicInfo.getType();
                if (StringUtils.isNotEmpty(userType)) {
                    if (userType.equals("dzsd4107100310010002")) {
                        avatarExpert.setVisibility(View.VISIBLE);
                        avatarExpert.setImageResource(R.drawable.common_small_authentication);
                    } else if (userType.equals("dzsd4107100310010003")) {
                        avatarExpert.setVisibility(View.VISIBLE);
                        avatarExpert.setImageResource(R.drawable.icon_qiyebig);
                    } else {
                        avatarExpert.setVisibility(View.GONE);
                    }
                } else {
                    avatarExpert.setVisibility(View.GONE);
                }
                // The avatar opens the publisher's PersonActivity. SINGLE_TOP reuses that activity
                // if it is already on top instead of stacking a second copy.
                avatar.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(context, PersonActivity.class);
                        intent.putExtra("userCode", userBasicInfo.getUserCode());
                        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        context.startActivity(intent);
                    }
                });
                // The label is only rewritten while the button is visible. attention later reads
                // this label to choose between follow and unfollow.
                boolean attendFlag = matchInfo.isAttendFlag();
                if (attendFlag) {
                    if (btnAttention.getVisibility() == View.VISIBLE) {
                        btnAttention.setText("已关注");
                        btnAttention.setTextColor(Color.WHITE);
                        btnAttention.setBackgroundResource(R.drawable.btn_center_white2);
                    }
                } else {
                    if (btnAttention.getVisibility() == View.VISIBLE) {
                        btnAttention.setText("+关注");
                        btnAttention.setTextColor(Color.WHITE);
                        btnAttention.setBackgroundResource(R.drawable.btn_center_white);
                    }
                }
                // The user code is captured once here, so a tap sends the code from the most
                // recent bind.
                final String userCode = userBasicInfo.getUserCode();
                btnAttention.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Guests are sent to LoginActivity and no request is made.
                        if (Manager.getInstance().isLogin()) {
                            attention(btnAttention, userCode, matchInfo);
                        } else {
                            Intent intent = new Intent(context, LoginActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                            context.startActivity(intent);
                        }
                    }
                });
                competitionName.setText(userBasicInfo.getNickName());
                String title = userBasicInfo.getTitle();
                // An empty title collapses the line instead of leaving a blank gap.
                if (StringUtils.isNotEmpty(title)) {
                    competitionDescribe.setVisibility(View.VISIBLE);
                    competitionDescribe.setText(title);
                } else {
                    competitionDescribe.setVisibility(View.GONE);
                }
            }
        }
    }

    private void attention(final TextView view, String userCode, final MatchInfoBean matchInfo) {
        // The button's own label holds the follow state. "+关注" means not followed, so flag becomes
        // 1 to follow. Any other label sends 0. The match keeps the new state for later binds.
        final String value = view.getText().toString().trim();
        int flag = 0;
        if ("+关注".equals(value)) {
            flag = 1;
        }
        matchInfo.setAttendFlag(flag == 1);
        if ("+关注".equals(value)) {
            // The label flips before the request finishes. On error a toast appears, and the
            // previous label comes back.
            view.post(new Runnable() {
                @Override
                public void run() {
                    view.setText("已关注");
                    view.setTextColor(Color.WHITE);
                    view.setBackgroundResource(R.drawable.btn_center_white2);
                }
            });
        } else {
            // Any label other than "+关注" is treated as followed, so the tap shows the unfollow
            // state right away.
            view.post(new Runnable() {
                @Override
                public void run() {
                    view.setText("+关注");
                    view.setTextColor(Color.WHITE);
                    view.setBackgroundResource(R.drawable.btn_center_white);
                }
            });
        }
        // The request sends flag 1 to follow and 0 to unfollow. On success it only logs, because
        // the UI has already changed.
        Manager.getInstance().attention(flag, userCode, new SimpleCallback() {
            @Override
            public void onSuccess(String result) {
                LogUtil.d(TAG, "关注成功");
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Toast.makeText(context, "关注失败", Toast.LENGTH_SHORT).show();
                // This restores the state from before the tap. For example, a tap on "+关注" had set
                // the flag to true, and here it goes back to false.
                matchInfo.setAttendFlag(!"+关注".equals(value));
                // The restore is posted to the view, so it runs on the UI thread whichever thread
                // delivers the error.
                view.post(new Runnable() {
                    @Override
                    public void run() {
                        view.setText(value);
                        view.setTextColor(Color.WHITE);
                        view.setBackgroundResource("+关注".equals(value) ? R.drawable.btn_center_white : R.drawable.btn_center_white2);
                    }
                });
            }
        });
    }

    @Override
    public void setDefaultLayout(View convertView) {
        width = AppUtils.getWindowWidth(context);
        // For example, a window 1080 px wide gives 1080 * 9 / 16 = 607 in integer division.
        heigth = width * 9 / 16;
        setLayout(convertView, width, heigth);
    }

    @Override
    public void setLayout(View convertView, int width, int heigth) {
        LinearLayout.LayoutParams params;
        ImageView competitionCover;
        params = new LinearLayout.LayoutParams(width, heigth);
        competitionCover = ViewHolder.get(convertView, R.id.competition_cover);
        // Views without the cover id are left unchanged instead of throwing.
        if (competitionCover != null) {
            competitionCover.setLayoutParams(params);
        }
    }


}
