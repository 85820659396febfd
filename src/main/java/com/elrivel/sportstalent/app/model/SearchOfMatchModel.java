/*
 * Fills a search-results row with two matches side by side. The double group model hands
 * onGroupViewAttach a pair in which either slot may be null. Each present slot gets a cover, name
 * and nickname and, through jumpToDetail, a tap that opens CompetitionDetailActivity with its
 * match code. The context used for images and navigation comes from the base class.
 */
package com.elrivel.sportstalent.app.model;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elrivel.sportstalent.adapter.CommonAdapterDoubleGroupModel;
import com.elrivel.sportstalent.adapter.homeadapter.ViewHolder;
import com.elrivel.sportstalent.app.R;
import com.elrivel.sportstalent.app.bean.MatchData;
import com.elrivel.sportstalent.app.competition.CompetitionDetailActivity;
import com.elrivel.sportstalent.app.utils.ImageLoaderUtil;
import com.elrivel.sportstalent.app.utils.StringUtils;

/**
 * 搜索比赛
 */
public class SearchOfMatchModel extends CommonAdapterDoubleGroupModel<MatchData> {
    @Override
    public String getGroupModelID() {
        return "6666664";
    }

    @Override
    public View getGroupViewCreate(int rowPosition, LayoutInflater inflater, ViewGroup parent) {
        View convertView = inflater.inflate(R.layout.layout_search_common_double_item, null);
        return convertView;
    }

    @Override
    public void onGroupViewAttach(int parentPosition, MatchData item0, MatchData item1, View convertView) {

        TextView item_describe_00 = (TextView) ViewHolder.get(convertView, R.id.item_describe_00);
        TextView item_describe_01 = (TextView) ViewHolder.get(convertView, R.id.item_describe_01);
        ImageView item_cover_view_0 = (ImageView) ViewHolder.get(convertView, R.id.item_cover_view_0);
        LinearLayout item_view_0 = (LinearLayout) ViewHolder.get(convertView, R.id.item_view_0);

        TextView item_describe_10 = (TextView) ViewHolder.get(convertView, R.id.item_describe_10);
        TextView item_describe_11 = (TextView) ViewHolder.get(convertView, R.id.item_describe_11);
        ImageView item_cover_view_1 = (ImageView) ViewHolder.get(convertView, R.id.item_cover_view_1);
        LinearLayout item_view_1 = (LinearLayout) ViewHolder.get(convertView, R.id.item_view_1);

        // An absent item hides its half with INVISIBLE rather than GONE, so the slot keeps its
        // space in the layout.
        if (item0 != null) {
            item_view_0.setVisibility(View.VISIBLE);
            String match_code = item0.getMatch_code();
            // Each bind either sets or clears the listener, so the slot never keeps a previous
            // match's tap target.
            jumpToDetail(item_view_0, match_code);
            String item0Cover = item0.getCover();
            // An empty or null cover skips the loader and shows the default background straight
            // away.
            if (StringUtils.isNotEmpty(item0Cover)) {
                ImageLoaderUtil.LoadImage(context, item0Cover, R.drawable.defaul_background, item_cover_view_0);
            } else {
                item_cover_view_0.setImageResource(R.drawable.defaul_background);
            }
            item_describe_00.setText(item0.getName());
            item_describe_01.setText(item0.getNick_name());
        } else {
            item_view_0.setVisibility(View.INVISIBLE);
        }

        // The same steps for the second slot, using its own views.
        if (item1 != null) {
            item_view_1.setVisibility(View.VISIBLE);
            String match_code = item1.getMatch_code();
            jumpToDetail(item_view_1, match_code);
            String item11Cover = item1.getCover();
            if (StringUtils.isNotEmpty(item11Cover)) {
                ImageLoaderUtil.LoadImage(context, item11Cover, R.drawable.defaul_background, item_cover_view_1);
            } else {
                item_cover_view_1.setImageResource(R.drawable.defaul_background);
            }
            item_describe_10.setText(item1.getName());
            item_describe_11.setText(item1.getNick_name());
        } else {
            item_view_1.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * 跳转到比赛详情界面
     */
    protected void jumpToDetail(View view, final String match_code) {
        // A null or empty code clears any listener the view already had.
        if (StringUtils.isNotEmpty(match_code)) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, CompetitionDetailActivity.class);
                    // SINGLE_TOP avoids opening a second detail screen when one is already on top.
                    intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    // The code travels under the "matchCode" extra key.
                    intent.putExtra("matchCode", match_code);
                    context.startActivity(intent);
                }
            });
        } else {
            view.setOnClickListener(null);
        }
    }
}
