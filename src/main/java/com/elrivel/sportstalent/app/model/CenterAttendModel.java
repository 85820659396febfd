/*
 * Fills one row of the followed-users list. getGroupViewCreate inflates center_attend_item, and
 * onGroupViewAttach sets nickname, avatar and a type badge from a CenterAttendList item. It also
 * makes the header area open PersonActivity for that user. Binding and clicks both cast mContext
 * to Activity, so onModelCreate is expected to have stored an Activity before any row is bound.
 */
package com.elrivel.sportstalent.app.model;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elrivel.sportstalent.adapter.homeadapter.AdapterGroupModel;
import com.elrivel.sportstalent.adapter.homeadapter.ViewHolder;
import com.elrivel.sportstalent.app.R;
import com.elrivel.sportstalent.app.bean.CenterAttendList;
import com.elrivel.sportstalent.app.personcenter.PersonActivity;
import com.elrivel.sportstalent.app.utils.ImageLoaderUtil;

// 我的关注
public class CenterAttendModel implements AdapterGroupModel<CenterAttendList> {

    private Context mContext;

    @Override
    public void onModelCreate(Context context) {
        // A context that is not an Activity would throw ClassCastException when the header is
        // clicked or a non-null avatar URL is loaded.
        mContext = context;
    }

    @Override
    public String getGroupModelID() {
        return "22222";
    }

    @Override
    public View getGroupViewCreate(int rowPosition, LayoutInflater inflater, ViewGroup parent) {
        View convertView = inflater.inflate(R.layout.center_attend_item, null);
        return convertView;
    }

    int flag = 1;

    @Override
    public void onGroupViewAttach(int parentPosition, final CenterAttendList item, View convertView) {
        RelativeLayout rl_home_head = ViewHolder.get(convertView, R.id.rl_home_head);
        ImageView image_header_icon = ViewHolder.get(convertView, R.id.image_header_icon);
        TextView tv_name = ViewHolder.get(convertView, R.id.tv_name);
        TextView view = ViewHolder.get(convertView, R.id.tv_foucs);// 关注和取消关注的状态
        String header_url = item.getAboutHead();
        String name = item.getNickName();
        // A null nickname is replaced by an empty string, so a row bound again does not keep the
        // previous name.
        if (name != null) {
            tv_name.setText(name);
        } else {
            tv_name.setText("");
        }

        rl_home_head.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The clicked user's code is passed under the key userCode.
                Intent intent = new Intent((Activity) mContext, PersonActivity.class);
                intent.putExtra("userCode", item.getUserCode());
                (((Activity) mContext)).startActivity(intent);
            }
        });
        // A null URL sets header_expert_icon directly and skips the loader. Otherwise the URL and
        // header_expert_icon are both passed to LoadImage.
        if (header_url == null) {
            image_header_icon.setImageResource(R.drawable.header_expert_icon);
        } else {
            ImageLoaderUtil.LoadImage((Activity) mContext, header_url, R.drawable.header_expert_icon, image_header_icon);
        }

        ImageView person_expert_image = (ImageView) convertView.findViewById(R.id.person_expert_image);
        // Same badge rule as the other lists: the first code shows common_large_authentication,
        // the second shows icon_qiyebig, and anything else, including null, hides the image.
        if ("dzsd4107100310010002".equals(item.getType())) {
            person_expert_image.setVisibility(View.VISIBLE);
            person_expert_image.setImageResource(R.drawable.common_large_authentication);
        } else if ("dzsd4107100310010003".equals(item.getType())) {
            person_expert_image.setVisibility(View.VISIBLE);
            person_expert_image.setImageResource(R.drawable.icon_qiyebig);
        } else {
            person_expert_image.setVisibility(View.GONE);
        }
    }
}
