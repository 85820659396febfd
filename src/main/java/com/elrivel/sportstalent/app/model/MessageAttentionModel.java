/*
 * Binds follower entries into rows: an avatar and nickname, a badge picked by the item's type
 * code, and a tap on the header area that opens PersonActivity for the fan's user code.
 * onModelCreate must run before any bind, since both image loading and the click listener use the
 * context it stores.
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
import com.elrivel.sportstalent.app.bean.MessageAttentionList;
import com.elrivel.sportstalent.app.personcenter.PersonActivity;
import com.elrivel.sportstalent.app.utils.ImageLoaderUtil;
import com.elrivel.sportstalent.app.utils.StringUtils;

public class MessageAttentionModel implements AdapterGroupModel<MessageAttentionList> {

    protected final String TAG = getClass().getSimpleName();
    private Context context;

    @Override
    public void onModelCreate(Context context) {
        this.context = context;
    }

    @Override
    public String getGroupModelID() {
        return "666666";
    }


    @Override
    public View getGroupViewCreate(int rowPosition, LayoutInflater inflater, ViewGroup parent) {
        View convertView = inflater.inflate(R.layout.message_attenion_item, null);

        return convertView;
    }

    @Override
    public void onGroupViewAttach(int parentPosition, final MessageAttentionList item, View convertView) {

        RelativeLayout rl_home_head = ViewHolder.get(convertView, R.id.rl_home_head);
        ImageView image_header_icon = ViewHolder.get(convertView, R.id.image_header_icon);
        TextView tv_name = ViewHolder.get(convertView, R.id.tv_name);
        String header_url = item.getAboutHead();
        String nickName = item.getNickName();
        // Read once into a final local so the click listener opens the profile from this bind.
        final String userCode = item.getFansUserCode();
        // A null nickname clears the text, so a reused row never shows a previous name.
        if (nickName != null) {
            tv_name.setText(nickName);
        } else {
            tv_name.setText("");
        }
        rl_home_head.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, PersonActivity.class);
                intent.putExtra("userCode", userCode);
                context.startActivity(intent);
            }
        });

        // The stored context is cast to Activity here, so onModelCreate must receive an Activity
        // or this line throws ClassCastException.
        ImageLoaderUtil.LoadImage((Activity) context, header_url, R.drawable.header_expert_icon, image_header_icon);

        ImageView person_expert_image = ViewHolder.get(convertView, R.id.person_expert_image);
        String type = item.getType();
        // Two known type codes map to two badge drawables; an empty, null or any other code hides
        // the badge, so a reused row does not keep an old icon.
        if (StringUtils.isNotEmpty(type)) {
            if ("dzsd4107100310010002".equals(type)) {
                person_expert_image.setVisibility(View.VISIBLE);
                person_expert_image.setImageResource(R.drawable.common_large_authentication);
            } else if ("dzsd4107100310010003".equals(type)) {
                person_expert_image.setVisibility(View.VISIBLE);
                person_expert_image.setImageResource(R.drawable.icon_qiyebig);
            } else {
                person_expert_image.setVisibility(View.GONE);
            }
        } else {
            person_expert_image.setVisibility(View.GONE);
        }
    }
}
