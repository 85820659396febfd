/*
 * Shows four full-screen text pages in a ViewFlow with a CircleFlowIndicator for the position,
 * each page a TextView on its own background color. Tapping the last page records in shared
 * preferences that the guide was seen, opens HomeActivity and closes this screen. SplashActivity
 * reads that same KEY_GUIDE flag to skip the guide on later launches.
 */
package com.elrivel.sportstalent.app.init;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.elrivel.sportstalent.app.R;
import com.elrivel.sportstalent.app.config.SharedPreferenceConfig;
import com.elrivel.sportstalent.app.homepage.HomeActivity;

import org.taptwo.android.widget.CircleFlowIndicator;
import org.taptwo.android.widget.ViewFlow;

import butterknife.BindView;
import butterknife.ButterKnife;

/**
 * 首次启动的引导页: 左右滑动浏览, 最后一页进入首页
 */
public class GuideActivity extends Activity {

    @BindView(R.id.viewflow)
    ViewFlow viewFlow;
    @BindView(R.id.viewflowIndicator)
    CircleFlowIndicator viewFlowIndicator;

    /**
     * PAGES and COLORS are indexed by the same position, so they must keep the same length or
     * getView will throw ArrayIndexOutOfBoundsException.
     */
    private static final String[] PAGES = {"发现身边的运动达人", "分享你的运动时刻", "参加赛事, 直播精彩", "开始体验"};
    private static final int[] COLORS = {0xFF2E7D32, 0xFF1565C0, 0xFFEF6C00, 0xFF6A1B9A};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide);
        ButterKnife.bind(this);
        viewFlow.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                return PAGES.length;
            }

            @Override
            public Object getItem(int position) {
                return PAGES[position];
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // convertView is ignored, so every call builds a new TextView.
                TextView page = new TextView(GuideActivity.this);
                page.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                page.setGravity(Gravity.CENTER);
                page.setTextSize(24);
                page.setTextColor(Color.WHITE);
                page.setBackgroundColor(COLORS[position]);
                page.setText(PAGES[position]);
                // Only index PAGES.length - 1, the fourth page, gets a click listener; the other
                // pages can only be swiped.
                if (position == PAGES.length - 1) {
                    // 最后一页: 点击进入首页
                    page.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            enterHome();
                        }
                    });
                }
                return page;
            }
        });
        viewFlow.setFlowIndicator(viewFlowIndicator);
    }

    private void enterHome() {
        // commit writes synchronously, so the flag is on disk before HomeActivity starts and this
        // activity finishes.
        getSharedPreferences(SharedPreferenceConfig.GODO_FILE_NAME, Context.MODE_PRIVATE).edit()
                .putBoolean(SharedPreferenceConfig.KEY_GUIDE, true).commit();
        startActivity(new Intent(this, HomeActivity.class));
        // Finishing keeps the guide out of the back stack, so Back from home does not return here.
        finish();
    }
}
