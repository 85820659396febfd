/*
 * Shows the sign-up detail's field list. Each attach creates a DescribeAdapter over the item's
 * sign field infos and sets it on the row's list view. The adapter renders each field as a key and
 * a value through a holder bound by Butter Knife.
 */
package com.elrivel.sportstalent.app.model;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.elrivel.sportstalent.adapter.homeadapter.BaseAdapterGroupModel;
import com.elrivel.sportstalent.app.R;
import com.elrivel.sportstalent.app.bean.MySignFieldInfo;
import com.elrivel.sportstalent.app.bean.MySignInfoDetailBean;
import com.elrivel.sportstalent.widget.RecomentListView;
import com.dvsnier.adapter.AbstractBaseAdapter;

import java.util.List;

public class MySignInfoDetailDescribeModel extends BaseAdapterGroupModel<MySignInfoDetailBean> {
    private RecomentListView listView;
    /**
     * Replaced on every attach, so it always reflects the last bound item.
     */
    private DescribeAdapter adapter;

    @Override
    public String getGroupModelID() {
        return "1234562";
    }

    @Override
    public View getGroupViewCreate(int rowPosition, LayoutInflater inflater, ViewGroup parent) {
        View convertView = inflater.inflate(R.layout.layout_my_sign_up_detail_describe_list, null);
        // The list view is captured here; onGroupViewAttach looks it up again in the bound view.
        listView = (RecomentListView) convertView.findViewById(R.id.listView);
        return convertView;
    }

    @Override
    public void onGroupViewAttach(int parentPosition, MySignInfoDetailBean item, View convertView) {
        // The adapter is built from the currently attached item's fields.
        listView = (RecomentListView) convertView.findViewById(R.id.listView);
        // The list is passed as the data set as it stands, and the item must not be null because
        // it is dereferenced here.
        adapter = new DescribeAdapter(context, item.getSignFieldInfos());
        listView.setAdapter(adapter);
    }

    public class DescribeAdapter extends AbstractBaseAdapter<MySignFieldInfo> {

        public DescribeAdapter(Context context) {
            super(context);
        }

        public DescribeAdapter(Context context, List<MySignFieldInfo> dataSet) {
            super(context, dataSet);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;
            // The row layout is inflated only when no recycled view is offered, and its holder is
            // kept in the view's tag so that a reused row skips the lookups.
            if (convertView == null) {
                convertView = View.inflate(context, R.layout.layout_my_sign_up_detail_describe_item, null);
                viewHolder = new ViewHolder(convertView);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }

            MySignFieldInfo item = getItem(position);
            // If no field exists at this position, a recycled row keeps the key and value text it
            // already showed.
            if (item != null) {
                viewHolder.key.setText(item.getText());
                viewHolder.value.setText(item.getValue());
            }
            return convertView;
        }
    }

    /**
     * Its fields are filled by the generated ViewBinding when ButterKnife.bind runs in the
     * constructor.
     */
    public static class ViewHolder {
        @BindView(R.id.key)
        TextView key;
        @BindView(R.id.value)
        TextView value;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
