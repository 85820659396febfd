/*
 * Binds match entries into list rows: each row shows a cover image, an optional status badge, the
 * match name and the nickname from the item's UserBasicInfo, and tapping the cover opens
 * CompetitionDetailActivity for that match's code. getGroupViewCreate inflates the row and calls
 * setDefaultLayout, which stores width and heigth in inherited fields. onGroupViewAttach later
 * reads those fields when loading the cover, so a row must be created before it is bound.
 */
package com.elrivel.sportstalent.app.model;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elrivel.sportstalent.adapter.homeadapter.ViewHolder;
import com.elrivel.sportstalent.app.R;
import com.elrivel.sportstalent.app.bean.MatchInfoBean;
import com.elrivel.sportstalent.app.bean.UserBasicInfo;
import com.elrivel.sportstalent.app.competition.CompetitionDetailActivity;
import com.elrivel.sportstalent.app.utils.AppUtils;
import com.elrivel.sportstalent.app.utils.ImageLoaderUtil;
import com.elrivel.sportstalent.app.utils.StringUtils;

public class MatchListModel extends BaseMatchModel<MatchInfoBean> {

    @Override
    public String getGroupModelID() {
        return  "666666";
    }

    @Override
    public View getGroupViewCreate(int rowPosition, LayoutInflater inflater, ViewGroup parent) {
        View convertView = inflater.inflate(R.layout.layout_competition_list_model,null);
        setDefaultLayout(convertView);
        return   convertView;
    }

    @Override
    public void onGroupViewAttach(int parentPosition, final MatchInfoBean item, View convertView) {
        RelativeLayout competitionCoverContainer = ViewHolder.get(convertView,R.id.competition_cover_container);
        TextView competitionDescribe = ViewHolder.get(convertView,R.id.competition_describe);
        TextView competitionTitle = ViewHolder.get(convertView,R.id.competition_title);
        TextView btnCompetitionStatus = ViewHolder.get(convertView,R.id.btn_competition_status);
        ImageView competitionCover = ViewHolder.get(convertView,R.id.competition_cover);
        // Loads the cover at the size computed in setDefaultLayout, falling back to the default
        // background drawable.
        ImageLoaderUtil.LoadImage(context,item.getCover(),R.drawable.defaul_background,competitionCover,width,heigth);
        String flagName = item.getFlagName();
        // An empty or null flag name hides the badge instead of leaving it blank, so a row never
        // shows an empty button.
        if(StringUtils.isNotEmpty(flagName)){
            btnCompetitionStatus.setVisibility(View.VISIBLE);
            btnCompetitionStatus.setText(flagName);
        }else{
            btnCompetitionStatus.setVisibility(View.GONE);
        }
        competitionTitle.setText(item.getName());
        UserBasicInfo userBasicInfo =   item.getUserBasicInfo();
        // Without user info the description is set to an empty string, so a reused row does not
        // keep text from an earlier bind.
        if(userBasicInfo != null)
            competitionDescribe.setText(userBasicInfo.getNickName());
        else
            competitionDescribe.setText("");
        // Captured as a final local so the click listener sends the code from this bind.
        final String matchCode = item.getCode();
        competitionCoverContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, CompetitionDetailActivity.class);
                // FLAG_ACTIVITY_SINGLE_TOP reuses a detail screen already at the top of the task
                // instead of stacking another copy.
                intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                intent.putExtra("matchCode",matchCode);
                context.startActivity(intent);
            }
        });

    }

    @Override
    public void setDefaultLayout(View convertView) {
        width = AppUtils.getWindowWidth(context);
        // Height is 9/16 of the window width in integer math: a 1080 px wide window gives
        // 1080*9/16 = 607, with the .5 truncated.
        heigth =  width*9/16;
        setLayout(convertView,width,heigth);
    }

    @Override
    public void setLayout(View convertView, int width, int heigth) {
        // Only the cover image is resized; the null check lets a layout without that view pass
        // through unchanged.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width,heigth);
        ImageView competitionCover = ViewHolder.get(convertView, R.id.competition_cover);
        if(competitionCover != null){
            competitionCover.setLayoutParams(params);
        }
    }
}
