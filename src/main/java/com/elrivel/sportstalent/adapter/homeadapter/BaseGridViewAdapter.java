/*
 * Builds grid cells that show a cover image, a title and a nickname for each item. The cover size
 * comes once from the subclass through getWidth and getHeight and is applied when a cell is first
 * inflated. Recycled cells get their ViewHolder back from the view tag instead of looking up their
 * views again.
 */
package com.elrivel.sportstalent.adapter.homeadapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.elrivel.sportstalent.app.R;
import com.elrivel.sportstalent.app.bean.ContentBasicinfoForApiThird;
import com.elrivel.sportstalent.app.utils.ImageLoaderUtil;
import com.dvsnier.adapter.AbstractBaseAdapter;

import java.util.List;

public abstract class BaseGridViewAdapter<T> extends AbstractBaseAdapter<T> {

    protected int width;
    protected int height;

    /**
     * getWidth and getHeight run from this constructor, before a subclass constructor body runs,
     * so their results must not depend on fields that the subclass sets there.
     */
    public BaseGridViewAdapter(Context context, List<T> dataSet) {
        super(context, dataSet);
        width = getWidth();
        height = getHeight();
    }

    protected abstract int getWidth();

    protected abstract int getHeight();

    /**
     * Hook called on every bind, after the cover is requested and before the text is set; it does
     * nothing by default.
     */
    protected void setItemLookIconView(ViewHolder viewHolder) {

    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = layoutInflater.inflate(R.layout.layout_gridview_item_content, null, false);
            viewHolder.item_cover_view = (ImageView) convertView.findViewById(R.id.item_cover_view);
            ViewGroup.LayoutParams para = viewHolder.item_cover_view.getLayoutParams();
            para.width = width;
            para.height = height;
            viewHolder.item_cover_view.setLayoutParams(para);
            viewHolder.item_describe = (TextView) convertView.findViewById(R.id.item_describe);
            viewHolder.item_describe_1 = (TextView) convertView.findViewById(R.id.item_describe_1);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Items are cast to ContentBasicinfoForApiThird whatever T is, so the data set must hold
        // that type.
        ContentBasicinfoForApiThird item = (ContentBasicinfoForApiThird) getItem(position);
        ImageLoaderUtil.LoadImage(context, item.getCover(), R.drawable.defaul_background, viewHolder.item_cover_view);
        setItemLookIconView(viewHolder);
        viewHolder.item_describe.setText(item.getTitle());
        viewHolder.item_describe_1.setText(item.getNickName());
        return convertView;
    }

    public static class ViewHolder {
        public ImageView item_cover_view;
        public TextView item_describe;
        public TextView item_describe_1;
    }
}
