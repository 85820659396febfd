package com.elrivel.sportstalent.widget.listView.pulltorefresh.library;

import android.graphics.Typeface;
import android.graphics.drawable.Drawable;

/**
 * 动画部分接口
 *
 */
public interface ILoadingLayout {
    /**
     * 设置刷新文字
     * 
     * @param refreshingLabel
     */
    public void setRefreshingLabel(CharSequence refreshingLabel);

    /**
     * 设置下拉刷新文字
     * 
     * @param pullLabel
     */
    public void setPullLabel(CharSequence pullLabel);

    /**
     * 设置释放刷新文字
     * 
     * @param releaseLabel
     */
    public void setReleaseLabel(CharSequence releaseLabel);

    /**
     * 上次更新文字设置
     * 
     * @param label
     */
    public void setLastUpdatedLabel(CharSequence label);

    /**
     * 设置刷新动画控件
     * 
     * @param imageDrawable
     */
    public void setLoadingDrawable(Drawable imageDrawable);

    /**
     * 设置文字字体
     * 
     * @param tf
     */
    public void setTextTypeface(Typeface tf);

}
