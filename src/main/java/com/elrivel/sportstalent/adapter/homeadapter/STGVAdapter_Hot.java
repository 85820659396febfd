/*
 * Binds a list of hot-content items from LabelListResult into rows of the label_list_model layout,
 * and opens a detail screen when a row is tapped. getView fills a cached Holder with the read
 * count, author nickname, avatar, title, cover and a badge chosen from the author's type code. It
 * also sets a click listener that passes the row's item to intent(), which picks the target
 * activity from the item's content type. The context must be an Activity, because image loading
 * casts it to one.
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

public class STGVAdapter_Hot extends BaseAdapter {

    private Context mContext;
    /**
     * Kept by reference exactly as passed in; getCount treats a null list as empty.
     */
    private ArrayList<LabelListResult.HotContentBean.ContentBasicInfosBean> mItems;
    private int newPos = 19;

    public STGVAdapter_Hot(Context context, ArrayList<LabelListResult.HotContentBean.ContentBasicInfosBean> ls) {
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
    public View getView(final int i, View view, ViewGroup viewGroup) {

        // Each item needs non-null user info, because the nickname, avatar and type are read from
        // it without any check.
        final LabelListResult.HotContentBean.ContentBasicInfosBean item1 = mItems.get(i);
        Holder h1;
        // Child views are found only when a row is inflated; recycled rows reuse the Holder kept
        // as the view's tag.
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

        // Both branches set the text and the icon because rows are recycled. A read count of 12
        // shows "12" with the look icon visible, while 0 clears the text and hides the icon, so no
        // earlier row's count survives.
        if (item1.getReadNum() != 0) {
            h1.tv_label_list_model_nun_1.setText("" + item1.getReadNum());
            h1.iv_label_list_model_look_1.setVisibility(View.VISIBLE);
        } else {
            h1.tv_label_list_model_nun_1.setText("");
            h1.iv_label_list_model_look_1.setVisibility(View.GONE);
        }


        h1.tv_label_list_model_name_1.setText(item1.getUserBasicInfo().getNickName());
        String header_url = item1.getUserBasicInfo().getAboutHead();

        // When the avatar URL is empty, header_expert_icon is set directly; the same drawable
        // serves as the placeholder while a URL loads.
        if (StringUtils.isNotEmpty(header_url)) {
            ImageLoaderUtil.LoadImage((Activity) mContext, header_url, R.drawable.header_expert_icon, h1.civlabellistmodelhead1
            );
        } else {
            h1.civlabellistmodelhead1.setImageResource(R.drawable.header_expert_icon);
        }

        // An item without a title hides the content text rather than showing an empty line.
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


        // The listener is replaced on every bind, so a recycled row opens the item it now shows,
        // not the one it was first built for.
        h1.ll_label_lsit_model_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                intent(item1);
            }
        });


        String userType = item1.getUserBasicInfo().getType();

        // Each of the two type codes selects its own badge image; any other type, including null,
        // hides the renzheng view.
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

    /**
     * One content type code opens AtlasInfoActivity and passes only the item code, under
     * content_code. Every other type, null included, opens WebViewActivity with the author, the
     * about-description (under the aboutHead key), the code and the type as extras.
     */
    private void intent(LabelListResult.HotContentBean.ContentBasicInfosBean item) {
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
