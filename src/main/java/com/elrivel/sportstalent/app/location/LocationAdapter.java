/*
 * Renders a list of Baidu Poi items, one inflated layout_location row per item, and reuses
 * recycled rows through a ViewHolder kept in the row's tag. Each row shows the Poi's name, and the
 * label view is shown on the first row only.
 */
package com.elrivel.sportstalent.app.location;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.baidu.location.Poi;
import com.elrivel.sportstalent.app.R;
import com.dvsnier.adapter.AbstractBaseAdapter;

import java.util.List;

public class LocationAdapter extends AbstractBaseAdapter {

    public LocationAdapter(Context context) {
        super(context);
    }

    public LocationAdapter(Context context, List dataSet) {
        super(context, dataSet);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A new row is inflated, bound once and its holder stored as the tag; a recycled row gets
        // its holder back from the tag, so every row handed out here must carry a ViewHolder tag.
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.layout_location, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        Poi poi = (Poi) getItem(position);
        // A null item leaves a recycled row's earlier text and label visibility as they were.
        if (null != poi) {
            viewHolder.itemLocationName.setText(poi.getName());
            // Visibility is set in both branches because a row first used at position 0 can be
            // recycled for, say, position 3 and would otherwise keep its visible label.
            if (position == 0) {
                viewHolder.itemLocationLabel.setVisibility(View.VISIBLE);
            } else {
                viewHolder.itemLocationLabel.setVisibility(View.GONE);
            }
        }
        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.item_location_label)
        TextView itemLocationLabel;
        @BindView(R.id.item_location_name)
        TextView itemLocationName;
        @BindView(R.id.item_location_alias)
        TextView itemLocationAlias;

        ViewHolder(View convertView) {
            ButterKnife.bind(this, convertView);
        }
    }
}
