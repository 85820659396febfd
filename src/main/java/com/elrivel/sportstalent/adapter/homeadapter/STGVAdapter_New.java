/*
 * Binds a list of new-content items from LabelListResult into rows of the label_list_model layout
 * and opens a detail screen when a row is tapped. getView fills a cached Holder with the read
 * count, author nickname, avatar, title, cover and a badge chosen from the author's type code. It
 * also attaches a click listener that hands the row's item to intent(), which chooses the target
 * activity from the content type. The context must be an Activity, because image loading casts it
 * to one.
 */
package com.elrivel.sportstalent.adapter.homeadapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elrivel.sportstalent.app.R;
import com.elrivel.sportstalent.app.bean.LabelListResult;
import com.elrivel.sportstalent.app.recommend.AtlasInfoActivity;
import com.elrivel.sportstalent.app.utils.ImageLoaderUtil;
import com.elrivel.sportstalent.app.utils.StringUtils;
import com.elrivel.sportstalent.app.wap.WebViewActivity;

import java.util.ArrayList;

public class STGVAdapter_New extends BaseAdapter {


    private Context mContext;
    /**
     * Stored by reference as given; a null list counts as zero rows in getCount.
     */
    private ArrayList<LabelListResult.NewContentBean.ContentBasicInfosBean> mItems;
    private int newPos = 19;

    public STGVAdapter_New(Context context, ArrayList<LabelListResult.NewContentBean.ContentBasicInfosBean> ls) {
        super();
        this.mContext = context;
        mItems = ls;
    }

    @Override
    public int getCount() {
        return mItems == null ? 0 : mItems.size();

    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        final LabelListResult.NewContentBean.ContentBasicInfosBean item1;
        // The item's user info must not be null, since the nickname, avatar and type are read from
        // it directly.
        item1 = mItems.get(i);

        Holder h1;
        // Child lookups happen only on inflation; a recycled row returns its Holder from the tag
        // instead.
        if (view == null) {
            h1 = new Holder();
            view = View.inflate(mContext, R.layout.label_list_model, null);
            h1.ll_label_lsit_model_1 = (LinearLayout) view.findViewById(R.id.ll_label_lsit_model_1);
            h1.tv_label_list_model_nun_1 = ((TextView) view.findViewById(R.id.tv_label_list_model_nun_1));
            h1.tv_label_list_model_name_1 = (TextView) view.findViewById(R.id.tv_label_list_model_name_1);

            h1.civlabellistmodelhead1 = (ImageView) view.findViewById(R.id.civ_label_list_model_head_1);

            h1.iv_label_list_model_look_1 = (ImageView) view.findViewById(R.id.iv_label_list_model_look_1);
            h1.tvlabellistmodelcontent1 = (TextView) view.findViewById(R.id.tv_label_list_model_content_1);
            h1.ivlabellistmodelpic1 = (ImageView) view.findViewById(R.id.iv_label_list_model_pic_1);

            h1.renzheng = (ImageView) view.findViewById(R.id.renzheng);

            view.setTag(h1);
        } else {
            h1 = (Holder) view.getTag();
        }

        // Both branches write the count and the icon state, so a recycled row cannot keep an old
        // value. For example, readNum 5 shows "5" with the look icon, and readNum 0 shows an empty
        // text with the icon gone.
        if (item1.getReadNum() != 0) {
            h1.tv_label_list_model_nun_1.setText("" + item1.getReadNum());
            h1.iv_label_list_model_look_1.setVisibility(View.VISIBLE);
        } else {
            h1.tv_label_list_model_nun_1.setText("");
            h1.iv_label_list_model_look_1.setVisibility(View.GONE);
        }


        h1.tv_label_list_model_name_1.setText(item1.getUserBasicInfo().getNickName());
        String header_url = item1.getUserBasicInfo().getAboutHead();

        // An empty avatar URL falls back to header_expert_icon directly, and that drawable is also
        // the placeholder during loading.
        if (StringUtils.isNotEmpty(header_url)) {
            ImageLoaderUtil.LoadImage((Activity) mContext, header_url, R.drawable.header_expert_icon, h1.civlabellistmodelhead1
            );
        } else {
            h1.civlabellistmodelhead1.setImageResource(R.drawable.header_expert_icon);
        }

        // An empty title hides the content text entirely.
        if (StringUtils.isNotEmpty(item1.getTitle())) {
            h1.tvlabellistmodelcontent1.setVisibility(View.VISIBLE);
            h1.tvlabellistmodelcontent1.setText(item1.getTitle());
        } else {
            h1.tvlabellistmodelcontent1.setVisibility(View.GONE);
        }
        String url = item1.getCover();

        if (StringUtils.isNotEmpty(url)) {
            ImageLoaderUtil.LoadImage((Activity) mContext, url, R.drawable.defaul_background, h1.ivlabellistmodelpic1);
        } else {
            h1.ivlabellistmodelpic1.setImageResource(R.drawable.defaul_background);
        }


        // A new listener is set on each bind so that it captures the item now in this row; a
        // recycled row would otherwise open its earlier item.
        h1.ll_label_lsit_model_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                intent(item1);
            }
        });

        String userType = item1.getUserBasicInfo().getType();

        // Each of the two type codes picks its own badge drawable; every other value, null
        // included, hides the renzheng view.
        if ("dzsd4107100310010002".equals(userType)) {
            h1.renzheng.setVisibility(View.VISIBLE);
            h1.renzheng.setImageResource(R.drawable.common_large_authentication);
        } else if ("dzsd4107100310010003".equals(userType)) {
            h1.renzheng.setVisibility(View.VISIBLE);
            h1.renzheng.setImageResource(R.drawable.icon_qiyebig);

        } else {
            h1.renzheng.setVisibility(View.GONE);
        }

        return view;
    }

    private void intent(LabelListResult.NewContentBean.ContentBasicInfosBean item) {
        // One content type code goes to AtlasInfoActivity with only the item code, under
        // content_code. All other types, null included, go to WebViewActivity with the author, the
        // about-description (keyed aboutHead), the code and the type.
        if ("dzsd4107100110030003".equals(item.getContentType())) {
            Intent intent = new Intent(mContext, AtlasInfoActivity.class);
            intent.putExtra("content_code", item.getCode());
            mContext.startActivity(intent);

        } else {
            Intent intent = new Intent(mContext, WebViewActivity.class);
            intent.putExtra("Author", item.getAuthor());
            intent.putExtra("aboutHead", item.getAboutDesc());
            intent.putExtra("contentCode", item.getCode());
            intent.putExtra("contenttype", item.getContentType());
            mContext.startActivity(intent);

        }
    }

    class Holder {
        TextView tv_label_list_model_nun_1, tv_label_list_model_name_1;
        ImageView ivlabellistmodelpic1, civlabellistmodelhead1, iv_label_list_model_look_1, renzheng;
        TextView tvlabellistmodelcontent1;
        LinearLayout ll_label_lsit_model_1;
    }
}
