/*
 * Fills the sign-up detail header row with the sign-up's title, price, time range and location,
 * all read from the item's sign info during attach.
 */
package com.elrivel.sportstalent.app.model;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elrivel.sportstalent.adapter.homeadapter.BaseAdapterGroupModel;
import com.elrivel.sportstalent.adapter.homeadapter.ViewHolder;
import com.elrivel.sportstalent.app.R;
import com.elrivel.sportstalent.app.bean.MySignInfo;
import com.elrivel.sportstalent.app.bean.MySignInfoDetailBean;
import com.elrivel.sportstalent.app.utils.StringUtils;

public class MySignInfoDetailHeadModel extends BaseAdapterGroupModel<MySignInfoDetailBean> {

    @Override
    public String getGroupModelID() {
        return "1234561";
    }

    @Override
    public View getGroupViewCreate(int rowPosition, LayoutInflater inflater, ViewGroup parent) {
        View convertView = inflater.inflate(R.layout.layout_my_sign_up_detail_item, null);
        return convertView;
    }

    @Override
    public void onGroupViewAttach(int parentPosition, MySignInfoDetailBean item, View convertView) {
        TextView mySignupPosition = ViewHolder.get(convertView, R.id.my_sign_up_position);
        TextView mySignupTime = ViewHolder.get(convertView, R.id.my_sign_up_time);
        TextView mySignupPrice = ViewHolder.get(convertView, R.id.my_sign_up_price);
        TextView mySignupTitle = ViewHolder.get(convertView, R.id.my_sign_up_title);
        // The item must not be null because it is dereferenced here.
        MySignInfo mySignInfo = item.getMySignInfo();
        // The fields are written only when StringUtils.isNotEmpty accepts the sign info; otherwise
        // a reused row keeps its earlier text.
        if (StringUtils.isNotEmpty(mySignInfo)) {
            mySignupTitle.setText(mySignInfo.getTitle());
            // The price is prefixed with the yuan sign, so a money value of 50 shows as "¥50".
            mySignupPrice.setText("¥" + mySignInfo.getMoney());
            // The start and end values are joined with "至", so values A and B show as "A至B".
            mySignupTime.setText(mySignInfo.getStartTime() + "至" + mySignInfo.getEndTime());
            mySignupPosition.setText(mySignInfo.getLocation());
        }
    }
}
