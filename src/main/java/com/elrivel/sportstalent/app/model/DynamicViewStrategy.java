package com.elrivel.sportstalent.app.model;

import android.view.View;

/**
 * Feed流View的策略接口
 */

public interface DynamicViewStrategy {

    /**
     * 设置View的布局参数
     * @param view
     * @param OriginalWidth
     * @param OriginalHeight
     */
    void setLayout(View view, int OriginalWidth, int OriginalHeight);

    /**
     * 将View的布局变为当前适配器默认的
     * @param view
     */
    void setDefaultLayout(View view);
}
