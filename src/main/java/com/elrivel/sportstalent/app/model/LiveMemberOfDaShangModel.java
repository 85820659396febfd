/*
 * Binds one member row in a pick list: the avatar, a badge chosen by the member's type code, and
 * the nickname. Tapping a row opens a LiveDialog that holds the item. Confirming marks the item
 * selected, stores the dialog's text as its fencheng, returns the item to the calling activity and
 * finishes that activity. Rows that are already selected are disabled, so they cannot be picked
 * again. The host context must be a BaseActivity, because both the image load and the dialog
 * handler cast it.
 */
package com.elrivel.sportstalent.app.model;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elrivel.sportstalent.adapter.homeadapter.BaseAdapterGroupModel;
import com.elrivel.sportstalent.adapter.homeadapter.ViewHolder;
import com.elrivel.sportstalent.app.R;
import com.elrivel.sportstalent.app.base.BaseActivity;
import com.elrivel.sportstalent.app.bean.LiveMemberOfDaShangBean;
import com.elrivel.sportstalent.app.utils.ImageLoaderUtil;
import com.elrivel.sportstalent.app.utils.StringUtils;
import com.elrivel.sportstalent.widget.dialog.LiveDialog;
import com.elrivel.sportstalent.widget.imageview.CircleImageView;

public class LiveMemberOfDaShangModel extends BaseAdapterGroupModel<LiveMemberOfDaShangBean> {

    @Override
    public String getGroupModelID() {
        // A constant that every instance returns. Each model in this document returns a different
        // value.
        return "666666";
    }

    @Override
    public View getGroupViewCreate(int rowPosition, LayoutInflater mLayoutInflater, ViewGroup parent) {
        // The row is inflated with a null parent, so the layout_* attributes on the XML root are
        // not applied here.
        View convertView = mLayoutInflater.inflate(R.layout.item_add_member, null);
        return convertView;
    }

    @Override
    public void onGroupViewAttach(int parentPosition, final LiveMemberOfDaShangBean item, final View convertView) {
        FrameLayout container;
        RelativeLayout sub_container;
        ImageView view;
        CircleImageView civselectmemberhead;
        ImageView person_expert_image;
        TextView tvselectmembernick;
        TextView tvselectmemberfencheng;
        container = ViewHolder.get(convertView, R.id.container);
        sub_container = ViewHolder.get(convertView, R.id.sub_container);
        view = ViewHolder.get(convertView, R.id.iv_select_member_close);
        civselectmemberhead = ViewHolder.get(convertView, R.id.civ_select_member_head);
        person_expert_image = ViewHolder.get(convertView, R.id.person_expert_image);
        tvselectmembernick = ViewHolder.get(convertView, R.id.tv_select_member_nick);
        tvselectmemberfencheng = ViewHolder.get(convertView, R.id.tv_select_member_fencheng);
        String aboutHead = item.getAboutHead();
        // The cast requires the model's context to be an Activity, or this throws
        // ClassCastException.
        ImageLoaderUtil.LoadImage((Activity) context, aboutHead, R.drawable.header_expert_icon, civselectmemberhead);
        String type = item.getType();
        // Both an empty type and an unknown code hide the badge explicitly, so a row never keeps a
        // badge from what the view showed before.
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
        String nickName = item.getNickName();
        tvselectmembernick.setText(nickName);
        // The fencheng label is always hidden in this row; the value is only collected through the
        // dialog.
        tvselectmemberfencheng.setVisibility(View.GONE);
        container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (item != null) {
                    // Each tap builds a new dialog bound to this row's item.
                    final LiveDialog liveDialog = new LiveDialog(context, R.style.dialog_tips);
                    liveDialog.builder()
                            .setType(LiveDialog.Type.SELECTED)
                            .setContent(item)
                            .setOnClickListener(new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // The handler needs BaseActivity for hideKeyboard, so a plain
                                    // Activity context throws here.
                                    BaseActivity baseActivity = (BaseActivity) context;
                                    switch (which) {
                                        case DialogInterface.BUTTON_POSITIVE:
                                            Intent intent = new Intent();
                                            // The item is changed before it goes into the Intent,
                                            // so the caller receives selected = true and the
                                            // fencheng typed into the dialog.
                                            item.setSelected(true);
                                            String fencheng = liveDialog.getContent();
                                            item.setFencheng(fencheng);
                                            intent.putExtra("liveMemberBean", item);
                                            baseActivity.setResult(Activity.RESULT_OK, intent);
                                            baseActivity.hideKeyboard();
                                            liveDialog.dismiss();
                                            // setResult runs before finish, so the caller gets
                                            // RESULT_OK with the intent. Cancelling only closes
                                            // the dialog and keeps this screen.
                                            baseActivity.finish();
                                            break;
                                        case DialogInterface.BUTTON_NEGATIVE:
                                            baseActivity.hideKeyboard();
                                            liveDialog.dismiss();
                                            break;
                                    }
                                }
                            })
                            .create();

                    liveDialog.show();
                }
            }
        });
        boolean selected = item.isSelected();
        // A disabled view does not deliver clicks, so a selected row cannot reopen the dialog.
        container.setEnabled(!selected);
        sub_container.setEnabled(!selected);
    }
}
