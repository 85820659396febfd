/*
 * Contract for views that keep an outside-facing setEmptyView alongside a separate internal setter
 * for the same empty view.
 */
package com.elrivel.sportstalent.widget.listView.pulltorefresh.library.internal;

import android.view.View;

public interface EmptyViewMethodAccessor {

	public void setEmptyViewInternal(View emptyView);
	
	public void setEmptyView(View emptyView);	
}
