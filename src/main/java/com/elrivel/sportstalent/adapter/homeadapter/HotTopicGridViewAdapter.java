/*
 * Builds grid cells for hot topics: each cell shows a cover image as wide as the window with a
 * 16:9 height, plus a title and a nickname, all taken from a ContentBasicinfoForApiThird item. The
 * inherited adapter supplies the context, the inflater, item lookup by position and the width and
 * height fields that getView applies to the image.
 */
package com.elrivel.sportstalent.adapter.homeadapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elrivel.sportstalent.app.R;
import com.elrivel.sportstalent.app.bean.ContentBasicinfoForApiThird;
import com.elrivel.sportstalent.app.utils.AppUtils;
import com.elrivel.sportstalent.app.utils.ImageLoaderUtil;

import java.util.List;

public class HotTopicGridViewAdapter extends BaseGridViewAdapter{
    public HotTopicGridViewAdapter(Context context, List<ContentBasicinfoForApiThird> dataSet) {
        super(context, dataSet);
    }

    @Override
    protected int getWidth() {
        // The cell image spans the whole window width.
        return AppUtils.getWindowWidth(this.context);
    }

    @Override
    protected int getHeight() {
        // Height follows the inherited width at 16:9 with integer division; for example, a width
        // of 1080 gives 1080*9/16 = 607.
        return width*9/16;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder mViewHolder;

        // Child views are looked up and the image is sized only when a new cell is inflated. A
        // recycled cell reuses the holder stored in its tag and already carries the fixed image
        // size.
        if (convertView==null){
            mViewHolder = new ViewHolder();
            convertView = layoutInflater.inflate(R.layout.layout_gridview_item_hot_topic,null,false);
            mViewHolder.image_view = (ImageView)convertView.findViewById(R.id.image_view);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.width = width;
            layoutParams.height = height;
            mViewHolder.image_view.setLayoutParams(layoutParams);

            mViewHolder.title_describe = (TextView)convertView.findViewById(R.id.title_describe);
            mViewHolder.title_auth = (TextView)convertView.findViewById(R.id.title_auth);

            convertView.setTag(mViewHolder);
        }else {
            mViewHolder = (ViewHolder)convertView.getTag();
        }
        // Every bind resets the cover and both texts, so a recycled cell never keeps an earlier
        // item's data. The default background shows while the cover loads.
        ContentBasicinfoForApiThird contentBasicinfoForApiThird= (ContentBasicinfoForApiThird) getItem(position);
        ImageLoaderUtil.LoadImage(context,contentBasicinfoForApiThird.getCover(),R.drawable.defaul_background,mViewHolder.image_view);
        mViewHolder.title_describe.setText(contentBasicinfoForApiThird.getTitle());
        mViewHolder.title_auth.setText(contentBasicinfoForApiThird.getNickName());
        return convertView;
    }

    static class ViewHolder{
        protected ImageView image_view;
        protected TextView title_describe;
        protected TextView title_auth;
    }
}
