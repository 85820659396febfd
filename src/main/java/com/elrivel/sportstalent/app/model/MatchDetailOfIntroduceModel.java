/*
 * Builds the match-detail introduction row: a padded vertical LinearLayout holding a title and one
 * TextView per comma-separated piece of the match content.
 */
package com.elrivel.sportstalent.app.model;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elrivel.sportstalent.adapter.homeadapter.BaseAdapterGroupModel;
import com.elrivel.sportstalent.app.bean.MatchDetailBean;

/**
 * Introduction row of a match detail page: the match content split on commas, one paragraph each.
 */
public class MatchDetailOfIntroduceModel extends BaseAdapterGroupModel<MatchDetailBean> {
    @Override
    public String getGroupModelID() {
        return "6666663";
    }

    @Override
    public View getGroupViewCreate(int rowPosition, LayoutInflater mLayoutInflater, ViewGroup parent) {
        // The row's children are built in onGroupViewAttach, not from an inflated layout.
        LinearLayout container = new LinearLayout(parent.getContext());
        container.setOrientation(LinearLayout.VERTICAL);
        // The padding is 12 density-independent units turned into pixels, so a density of 2.0
        // gives 24 px on each side.
        int padding = (int) (12 * parent.getResources().getDisplayMetrics().density);
        container.setPadding(padding, padding, padding, padding);
        return container;
    }

    @Override
    public void onGroupViewAttach(int parentPosition, MatchDetailBean item, View convertView) {
        LinearLayout container = (LinearLayout) convertView;
        // A recycled row still holds the previous item's text views, so they are removed before
        // new ones are added.
        container.removeAllViews();
        TextView title = new TextView(container.getContext());
        title.setText("赛事简介");
        title.setTextSize(16);
        container.addView(title);
        // String.split drops trailing empty pieces, so "a,b," gives two paragraphs; only the ASCII
        // comma splits the text.
        for (String paragraph : item.getMatchInfo().getContent().split(",")) {
            TextView text = new TextView(container.getContext());
            text.setText(paragraph);
            container.addView(text);
        }
    }
}
