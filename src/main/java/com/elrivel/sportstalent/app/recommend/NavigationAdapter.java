/*
 * Grid adapter for the home navigation menu, where each cell shows one menu entry's picture and
 * name. A cell view is inflated once and then reused through a ViewHolder kept in the view's tag,
 * and ButterKnife binds the holder's fields when the holder is created. getWidth and getHeight
 * override the size hooks of BaseGridViewAdapter.
 */
package com.elrivel.sportstalent.app.recommend;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.elrivel.sportstalent.adapter.homeadapter.BaseGridViewAdapter;
import com.elrivel.sportstalent.app.R;
import com.elrivel.sportstalent.app.bean.CnHomeNavMenu;
import com.elrivel.sportstalent.app.utils.ImageLoaderUtil;

import java.util.List;

public class NavigationAdapter extends BaseGridViewAdapter<CnHomeNavMenu> {
    public NavigationAdapter(Context context, List<CnHomeNavMenu> dataSet) {
        super(context, dataSet);
    }

    @Override
    protected int getWidth() {
        // With COMPLEX_UNIT_PX, applyDimension returns the value unchanged, so the width is 44
        // pixels on every screen density; the height below is likewise 100 pixels.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, 44, context.getResources().getDisplayMetrics());
    }

    @Override
    protected int getHeight() {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, 100, context.getResources().getDisplayMetrics());
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A recycled view already carries its holder in its tag, so inflation and binding happen
        // only for new cells.
        if (null == convertView) {
            convertView = layoutInflater.inflate(R.layout.adapter_navigate_layout, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        CnHomeNavMenu item = getItem(position);
        // The icon is loaded again on every call, with the default background as a placeholder,
        // because a recycled cell may still show another item's picture.
        ImageLoaderUtil.LoadImage(context, item.getPicUrl(), R.drawable.defaul_background, viewHolder.navigateIcon);
        viewHolder.navigateLabel.setText(item.getName());
        return convertView;
    }

    /**
     * Static, so it keeps no reference to the adapter; the constructor binds both annotated fields
     * from the given cell view.
     */
    static class ViewHolder {
        @BindView(R.id.navigate_icon) ImageView navigateIcon;
        @BindView(R.id.navigate_label) TextView navigateLabel;
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
