/*
 * Binds one home-page group to a row that shows a title header and a grid of hot-topic entries. On
 * each attach it fills the header from the group's CnContentItem and backs the grid with a
 * HotTopicGridViewAdapter over the group's infos. Both the header's more link and each grid cell
 * send a JumpBean to onSportDetail: the header sends the group's jump, and a cell sends its own
 * entry's jump.
 */
package com.elrivel.sportstalent.app.model;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.elrivel.sportstalent.adapter.CommonAdapterGroupModel;
import com.elrivel.sportstalent.adapter.homeadapter.BaseGridViewAdapter;
import com.elrivel.sportstalent.adapter.homeadapter.HotTopicGridViewAdapter;
import com.elrivel.sportstalent.adapter.homeadapter.ViewHolder;
import com.elrivel.sportstalent.app.R;
import com.elrivel.sportstalent.app.bean.CnContentItem;
import com.elrivel.sportstalent.app.bean.ContentBasicinfoForApiThird;
import com.elrivel.sportstalent.app.bean.HomePageBean;
import com.elrivel.sportstalent.app.bean.JumpBean;
import com.elrivel.sportstalent.app.utils.StringUtils;

import java.util.List;

public class ModelHotTopic extends CommonAdapterGroupModel<HomePageBean> {

    protected int width;
    protected int height;

    @Override
    public String getGroupModelID() {
        return "dzsd4107100110110003";
    }

    @Override
    public View getGroupViewCreate(int position, LayoutInflater layoutInflater, ViewGroup viewGroup) {
        View rowView = layoutInflater.inflate(R.layout.adapter_model_homepage_gridview_hot_topic, null);
        return rowView;
    }

    @Override
    public void onGroupViewAttach(int position, final HomePageBean item, View convertView) {
        TextView title_name = ViewHolder.get(convertView, R.id.title_name);
        TextView title_more_content = ViewHolder.get(convertView, R.id.title_more_content);
        ImageView title_more_icon_view = ViewHolder.get(convertView, R.id.title_more_icon_view);
        final CnContentItem cnContentItem = item.getItem();
        title_name.setText(cnContentItem.getName());
        String moreStatus = cnContentItem.getMoreStatus();
        // The more link shows only when moreStatus is exactly "1" and contentTitle is non-empty.
        // For example, status "1" with title "See all" shows both views with that text, while
        // status "0", an empty status or an empty title hides both. Every branch sets both views,
        // so neither keeps the visibility left by an earlier bind of the same view.
        if (StringUtils.isNotEmpty(moreStatus)) {
            if ("1".equals(moreStatus)) {
                String contentTitle = cnContentItem.getContentTitle();
                if (StringUtils.isNotEmpty(contentTitle)) {
                    title_more_icon_view.setVisibility(View.VISIBLE);
                    title_more_content.setVisibility(View.VISIBLE);
                    title_more_content.setText(contentTitle);
                    // The link opens the group-level jump, not any grid entry's jump.
                    title_more_content.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            onSportDetail(cnContentItem.getJump());
                        }
                    });
                } else {
                    title_more_icon_view.setVisibility(View.GONE);
                    title_more_content.setVisibility(View.GONE);
                }
            } else {
                title_more_icon_view.setVisibility(View.GONE);
                title_more_content.setVisibility(View.GONE);
            }
        } else {
            title_more_icon_view.setVisibility(View.GONE);
            title_more_content.setVisibility(View.GONE);
        }
        List<ContentBasicinfoForApiThird> details = item.getInfos();
        final GridView gridView = ViewHolder.get(convertView, R.id.grid_view);
        // A new adapter and listener are attached on every bind, so the grid shows this item's
        // infos rather than those of a previous item.
        final BaseGridViewAdapter adapter = new HotTopicGridViewAdapter(context, details);
        gridView.setAdapter(adapter);

        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes the adapter built above; each of its items is cast to
                // ContentBasicinfoForApiThird to reach that entry's jump.
                ContentBasicinfoForApiThird contentBasicinfoBean = (ContentBasicinfoForApiThird) adapter.getItem(position);
                JumpBean contentDetail = contentBasicinfoBean.getJump();
                onSportDetail(contentDetail);
            }
        });
    }
}
