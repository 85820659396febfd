/*
 * Fills rows for a list of recommended expert entries: each row shows an avatar sized from the
 * screen width, a badge chosen by the item's type code, the nickname and the title, and opens
 * PersonActivity when tapped. Each row view carries its ViewHolder in its tag, so a recycled view
 * skips inflation and binding.
 */
package com.elrivel.sportstalent.app.discovery;

import android.content.Context;
import android.content.Intent;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.elrivel.sportstalent.app.R;
import com.elrivel.sportstalent.app.bean.RecommExpertInfoBean;
import com.elrivel.sportstalent.app.personcenter.PersonActivity;
import com.elrivel.sportstalent.app.utils.AppUtils;
import com.elrivel.sportstalent.app.utils.ImageLoaderUtil;
import com.elrivel.sportstalent.app.utils.StringUtils;
import com.elrivel.sportstalent.widget.imageview.CircleImageView;
import com.dvsnier.adapter.AbstractBaseAdapter;

import java.util.List;

public class DiscoveryExpertAdapter extends AbstractBaseAdapter {
    public DiscoveryExpertAdapter(Context context) {
        super(context);
    }

    public DiscoveryExpertAdapter(Context context, List<RecommExpertInfoBean> dataSet) {
        super(context, dataSet);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        // Only new views are inflated and bound; a recycled view brings back the holder stored in
        // its tag.
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.adapter_discovery_expert_layout, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // A null item leaves the recycled row showing its earlier contents, and tapping it opens
        // the person screen without extras.
        final RecommExpertInfoBean item = (RecommExpertInfoBean) getItem(position);
        final String type = item != null ? item.getType() : null;
        if (item != null) {
            int windowWidth = AppUtils.getWindowWidth(context);
            // A quarter of the window width minus 70, e.g. 1080 wide gives 270 - 70 = 200.
            int windowsValue = windowWidth / 4 - 70;

            DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
            // With COMPLEX_UNIT_PX the value comes back unchanged, so the image is requested at
            // windowsValue by windowsValue.
            int value = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, windowsValue, displayMetrics);

            ImageLoaderUtil.LoadImage(context, item.getAboutHead(), R.drawable.header_expert_icon, viewHolder.expertAvatar, value, value);
            // An empty type or any other code hides the badge, which also clears a badge left on a
            // recycled row by an earlier item.
            if (StringUtils.isNotEmpty(type)) {
                // user type code decides which badge is shown
                if ("dzsd4107100310010002".equals(type)) {
                    viewHolder.expertImage.setVisibility(View.VISIBLE);
                    viewHolder.expertImage.setImageResource(R.drawable.common_large_authentication);
                } else if ("dzsd4107100310010003".equals(type)) {
                    viewHolder.expertImage.setVisibility(View.VISIBLE);
                    viewHolder.expertImage.setImageResource(R.drawable.icon_qiyebig);
                } else {
                    viewHolder.expertImage.setVisibility(View.GONE);
                }
            } else {
                viewHolder.expertImage.setVisibility(View.GONE);
            }
            viewHolder.expertName.setText(item.getNickName());
            viewHolder.expertLabel.setText(item.getTitle());
        }

        // Each call sets a new listener that holds this position's item and type, replacing the
        // one left from the row's previous item.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, PersonActivity.class);
                if (item != null) {
                    intent.putExtra("userCode", item.getUserCode());
                    intent.putExtra("type", type);
                }
                // With SINGLE_TOP, a PersonActivity already at the top of the task receives the
                // intent instead of a new instance being started.
                intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                context.startActivity(intent);
            }
        });
        return convertView;
    }

    /**
     * The fields are package-visible so the generated binding in this package can assign and clear
     * them.
     */
    static class ViewHolder {
        @BindView(R.id.expert_avatar)
        CircleImageView expertAvatar;
        @BindView(R.id.person_expert_image)
        ImageView expertImage;
        @BindView(R.id.expert_name)
        TextView expertName;
        @BindView(R.id.expert_label)
        TextView expertLabel;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
