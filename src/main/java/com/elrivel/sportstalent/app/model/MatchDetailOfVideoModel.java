/*
 * Group model for a match's video section: it shows MatchVidoInfos in a grid of cover, title and
 * author nickname, and a tap opens the item's jump data through onContentDetail. The adapter and
 * the click listener are set up only on the first attach of a model instance, from that item's
 * video list; later attaches set the same adapter again. Each cell is half the window wide, and
 * its cover is three quarters of that width tall.
 */
package com.elrivel.sportstalent.app.model;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.elrivel.sportstalent.adapter.CommonAdapterGroupModel;
import com.elrivel.sportstalent.adapter.homeadapter.BaseGridViewAdapter;
import com.elrivel.sportstalent.app.R;
import com.elrivel.sportstalent.app.bean.JumpBean;
import com.elrivel.sportstalent.app.bean.MatchDetailBean;
import com.elrivel.sportstalent.app.bean.MatchVidoInfos;
import com.elrivel.sportstalent.app.bean.UserBasicInfo;
import com.elrivel.sportstalent.app.utils.AppUtils;
import com.elrivel.sportstalent.app.utils.ImageLoaderUtil;
import com.elrivel.sportstalent.widget.RecomentExpertView;

import java.util.List;

public class MatchDetailOfVideoModel extends CommonAdapterGroupModel<MatchDetailBean> {

    protected MatchVideoAdapter matchVideoAdapter;

    @Override
    public String getGroupModelID() {
        return "6666664";
    }

    @Override
    public View getGroupViewCreate(int rowPosition, LayoutInflater mLayoutInflater, ViewGroup parent) {
        View convertView = mLayoutInflater.inflate(R.layout.layout_competition_video, null);
        return convertView;
    }

    @Override
    public void onGroupViewAttach(int parentPosition, final MatchDetailBean item, View convertView) {
        RecomentExpertView gridView = com.elrivel.sportstalent.adapter.homeadapter.ViewHolder.get(convertView, R.id.grid_view);
        if (matchVideoAdapter == null) {
            List<MatchVidoInfos> matchVidoInfos = item.getMatchVidoInfos();
            matchVideoAdapter = new MatchVideoAdapter(context, matchVidoInfos);
            // The listener reads items from the grid's current adapter. Taps with no item or no
            // jump data are ignored.
            gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    MatchVidoInfos matchVidoInfoItem = (MatchVidoInfos) parent.getAdapter().getItem(position);
                    if (matchVidoInfoItem != null) {
                        JumpBean jumpTypeData = matchVidoInfoItem.getJumpTypeData();
                        if (jumpTypeData != null) {
                            onContentDetail(jumpTypeData);
                        }
                    }
                }
            });
        }
        gridView.setAdapter(matchVideoAdapter);
    }

    /**
     * An empty subclass, so the item_* fields come from BaseGridViewAdapter.ViewHolder.
     */
    public static class LocalViewHolder extends BaseGridViewAdapter.ViewHolder {
    }

    public class MatchVideoAdapter extends BaseGridViewAdapter<MatchVidoInfos> {

        public MatchVideoAdapter(Context context, List<MatchVidoInfos> dataSet) {
            super(context, dataSet);
        }

        @Override
        protected int getWidth() {
            // Half the window width gives two cells per row.
            return AppUtils.getWindowWidth(context) / 2;
        }

        @Override
        protected int getHeight() {
            // Division happens first. For example, width 540 gives (540 / 4) * 3 = 405. This
            // relies on the width field already holding the value from getWidth.
            return (width / 4) * 3;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            LocalViewHolder viewHolder;
            if (convertView == null) {
                convertView = layoutInflater.inflate(R.layout.layout_gridview_item_content, null, false);
                viewHolder = new LocalViewHolder();
                viewHolder.item_describe = (TextView) convertView.findViewById(R.id.item_describe);
                viewHolder.item_describe_1 = (TextView) convertView.findViewById(R.id.item_describe_1);
                viewHolder.item_cover_view = (ImageView) convertView.findViewById(R.id.item_cover_view);
                // 给ImageView设置宽高
                ViewGroup.LayoutParams layoutParams = viewHolder.item_cover_view.getLayoutParams();
                // The size is set only when the cell is inflated, and recycled cells keep it.
                layoutParams.width = width;
                layoutParams.height = height;
                viewHolder.item_cover_view.setLayoutParams(layoutParams);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (LocalViewHolder) convertView.getTag();
            }
            MatchVidoInfos item = getItem(position);
            ImageLoaderUtil.LoadImage(context, item.getCover(), R.drawable.defaul_background, viewHolder.item_cover_view);
            setItemLookIconView(viewHolder);
            viewHolder.item_describe.setText(item.getTitle());
            UserBasicInfo userBasicInfo = item.getUserBasicInfo();
            // Without user info, the nickname line is cleared.
            if (userBasicInfo != null)
                viewHolder.item_describe_1.setText(userBasicInfo.getNickName());
            else
                viewHolder.item_describe_1.setText("");
            return convertView;
        }
    }
}
