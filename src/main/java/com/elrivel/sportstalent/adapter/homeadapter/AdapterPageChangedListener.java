package com.elrivel.sportstalent.adapter.homeadapter;

/**
 * 仅供ListView滑动时的加载下一页数据的相关监听
 */
public interface AdapterPageChangedListener {

    /**
     * 当前请求的页面可能有下一页
     */
    public void mayHaveNextPage();

    /**
     * 当前请求的页面无下一页
     */
    public void noMorePage();

}
