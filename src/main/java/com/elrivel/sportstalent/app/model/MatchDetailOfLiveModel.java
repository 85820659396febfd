/*
 * Group model for a match's live-stream section: it puts a nested list adapter of MatchLiveInfos
 * into the section's RecomentListView. Each row shows the entry's content and start time, plus a
 * status button whose background follows the status code. Only two of those codes, and only when
 * the entry has a non-empty liveCode, make the button open the entry's jump data through
 * onContentDetail. The adapter is built once per model instance.
 */
package com.elrivel.sportstalent.app.model;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.elrivel.sportstalent.adapter.CommonAdapter;
import com.elrivel.sportstalent.adapter.CommonAdapterGroupModel;
import com.elrivel.sportstalent.adapter.homeadapter.ViewHolder;
import com.elrivel.sportstalent.app.R;
import com.elrivel.sportstalent.app.bean.MatchDetailBean;
import com.elrivel.sportstalent.app.bean.MatchLiveInfos;
import com.elrivel.sportstalent.app.utils.StringUtils;
import com.elrivel.sportstalent.widget.RecomentListView;

import java.util.List;

/**
 * 赛事直播
 */
public class MatchDetailOfLiveModel extends CommonAdapterGroupModel<MatchDetailBean> {
    /**
     * Created on the first attach and kept for the life of this model.
     */
    protected CommonAdapter<MatchLiveInfos> adapter;

    @Override
    public String getGroupModelID() {
        return "6666662";
    }

    @Override
    public View getGroupViewCreate(int rowPosition, LayoutInflater mLayoutInflater, ViewGroup parent) {
        View convertView = mLayoutInflater.inflate(R.layout.layout_competition_live, null);
        return convertView;
    }

    @Override
    public void onGroupViewAttach(int parentPosition, final MatchDetailBean item, View convertView) {
        RecomentListView listView;
        listView = ViewHolder.get(convertView, R.id.listView);
        // Later attaches reuse this adapter, so they keep showing the live list of the first
        // MatchDetailBean that was bound.
        if (adapter == null) {
            adapter = new MatchLiveAdapter(context, item.getMatchLiveInfos());
        }
        listView.setAdapter(adapter);
    }

    public class MatchLiveAdapter extends CommonAdapter<MatchLiveInfos> {

        public MatchLiveAdapter(Context context) {
            super(context);
        }

        public MatchLiveAdapter(Context context, List<MatchLiveInfos> dataSet) {
            super(context, dataSet);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            LocalViewHolder localViewHolder;
            // New rows inflate and tag a holder. Recycled rows read the holder back from the tag.
            if (convertView == null) {
                convertView = View.inflate(context, R.layout.layout_competition_live_model, null);
                localViewHolder = new LocalViewHolder(convertView);
                convertView.setTag(localViewHolder);
            } else {
                localViewHolder = (LocalViewHolder) convertView.getTag();
            }
            final MatchLiveInfos matchLiveInfos = getItem(position);
            if (StringUtils.isNotEmpty(matchLiveInfos)) {
                localViewHolder.competitionName.setText(matchLiveInfos.getContent());
                localViewHolder.competitionDate.setText(matchLiveInfos.getStartTime());
                String  liveCode = matchLiveInfos.getLiveCode();
                String  status = matchLiveInfos.getStatus();
                // The listener is cleared and the button made visible before each bind, so a
                // recycled row does not keep an old click target or a hidden state.
                localViewHolder.btnStatus.setOnClickListener(null);
                localViewHolder.btnStatus.setVisibility(View.VISIBLE);
                if ("dzsd4107100110140001".equals(status)) {
                    localViewHolder.btnStatus.setBackgroundResource(R.drawable.match_no_start);
                } else if ("dzsd4107100110140002".equals(status)) {
                    localViewHolder.btnStatus.setBackgroundResource(R.drawable.match_starting);
                    // Without a liveCode the button still shows this state but does nothing when
                    // tapped.
                    if (StringUtils.isNotEmpty(liveCode)) {
                        localViewHolder.btnStatus.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                onContentDetail(matchLiveInfos.getJumpTypeData());
                            }
                        });
                    }
                } else if ("dzsd4107100110140003".equals(status)) {
                    localViewHolder.btnStatus.setBackgroundResource(R.drawable.match_live_ended);
                } else if ("dzsd4107100110140004".equals(status)) {
                    localViewHolder.btnStatus.setBackgroundResource(R.drawable.match_live_back);
                    if (StringUtils.isNotEmpty(liveCode)) {
                        localViewHolder.btnStatus.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                onContentDetail(matchLiveInfos.getJumpTypeData());
                            }
                        });
                    }
                } else {
                    // An unknown status hides the button but keeps its space, because INVISIBLE
                    // differs from GONE.
                    localViewHolder.btnStatus.setVisibility(View.INVISIBLE);
                }
            }
            return convertView;
        }
    }


    /**
     * ButterKnife fills these fields in the constructor through the ViewBinding.
     */
    static class LocalViewHolder {
        @BindView(R.id.competition_name)
        TextView competitionName;
        @BindView(R.id.competition_date)
        TextView competitionDate;
        @BindView(R.id.btn_status)
        TextView btnStatus;

        LocalViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
