/*
 * Binds one row of the signed-up list from a MySignInfo. The adapter framework has this model
 * inflate the row layout. It then calls onGroupViewAttach, which fills in the cover, title, price,
 * date range and location, shows a badge for a successful sign-up, and wires a tap that opens
 * MySignUpDetailActivity with the item's code. The context used for image loading and navigation
 * comes from the base class, so it must be set before any row is attached.
 */
package com.elrivel.sportstalent.app.model;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elrivel.sportstalent.adapter.homeadapter.BaseAdapterGroupModel;
import com.elrivel.sportstalent.adapter.homeadapter.ViewHolder;
import com.elrivel.sportstalent.app.R;
import com.elrivel.sportstalent.app.bean.MySignInfo;
import com.elrivel.sportstalent.app.signup.MySignUpDetailActivity;
import com.elrivel.sportstalent.app.utils.ImageLoaderUtil;
import com.elrivel.sportstalent.app.utils.StringUtils;

/**
 * 我报名的
 */
public class MySignInfoModel extends BaseAdapterGroupModel<MySignInfo> {

    @Override
    public String getGroupModelID() {
        // Fixed identifier the adapter uses to tell this row type apart from other group models.
        return "123456";
    }

    @Override
    public View getGroupViewCreate(int rowPosition, LayoutInflater inflater, ViewGroup parent) {
        // No parent is passed, so the root element's layout_* attributes from the XML are not
        // turned into layout params here.
        View convertView = inflater.inflate(R.layout.layout_my_sign_up_item, null);
        return convertView;
    }

    @Override
    public void onGroupViewAttach(int parentPosition, final MySignInfo item, View convertView) {
        RelativeLayout mySignUpContainer = (RelativeLayout) ViewHolder.get(convertView, R.id.my_sign_up_container);
        TextView mySignupPosition = (TextView) ViewHolder.get(convertView, R.id.my_sign_up_position);
        TextView mySignupTime = (TextView) ViewHolder.get(convertView, R.id.my_sign_up_time);
        ImageView mySignupIdentification = (ImageView) ViewHolder.get(convertView, R.id.my_sign_up_identification);
        TextView mySignupPrice = (TextView) ViewHolder.get(convertView, R.id.my_sign_up_price);
        TextView mySignupName = (TextView) ViewHolder.get(convertView, R.id.my_sign_up_name);
        ImageView mySignupCover = (ImageView) ViewHolder.get(convertView, R.id.my_sign_up_cover);

        ImageLoaderUtil.LoadImage(context, item.getCover(), R.drawable.defaul_background, mySignupCover);
        mySignupName.setText(item.getTitle());
        // Money follows a yuan sign, so a value of 50 reads "¥50".
        mySignupPrice.setText("¥" + item.getMoney());
        // Start and end times are joined with 至, so values A and B read "A至B".
        mySignupTime.setText(item.getStartTime() + "至" + item.getEndTime());
        mySignupPosition.setText(item.getLocation());

        // Only the exact status 报名成功 shows the badge. Any other, empty or null status hides it
        // with INVISIBLE, which keeps its layout space.
        String status = item.getStatus();
        //状态  通过 报名成功
        if (StringUtils.isNotEmpty(status) && "报名成功".equals(status)) {
            mySignupIdentification.setVisibility(View.VISIBLE);
        } else {
            mySignupIdentification.setVisibility(View.INVISIBLE);
        }

        // Copied into a final local so the anonymous listener captures this row's code for a tap
        // that happens later.
        final String code = item.getCode();
        mySignUpContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MySignInfoModel.this.context, MySignUpDetailActivity.class);
                intent.putExtra("signUpCode", code);
                // SINGLE_TOP reuses the detail screen when it is already on top of the task
                // instead of stacking another copy.
                intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                MySignInfoModel.this.context.startActivity(intent);
            }
        });

    }
}
