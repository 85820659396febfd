/*
 * Callback that asks a pager to show the page at a given position.
 */
package com.elrivel.sportstalent.app.recommend;

public interface IPagerDisplay {
    void onDisplay(int fromPosition);
}
