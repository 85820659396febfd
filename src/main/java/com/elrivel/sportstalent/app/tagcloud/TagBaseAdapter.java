/*
 * Shows each SportLableList entry as a Button inflated from the tagview layout, reusing row views
 * through a ViewHolder kept in the view's tag. Checked entries are drawn selected in an accent
 * color. When deletion mode is on, checked entries also get a " x" suffix. Unchecked entries are
 * drawn unselected, in a darker color when they carry a non-empty code and a lighter one
 * otherwise. The list is kept by reference, so changes the caller makes show after the adapter is
 * refreshed.
 */
package com.elrivel.sportstalent.app.tagcloud;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;

import com.elrivel.sportstalent.app.R;
import com.elrivel.sportstalent.app.bean.SportLableList;
import com.elrivel.sportstalent.app.utils.StringUtils;

import java.util.List;

public class TagBaseAdapter extends BaseAdapter {
	private String TAG = "TagBaseAdapter.class";

	private Context mContext;
	private List<SportLableList> labelContainer;

	/**
	 * Read on every getView call, so callers must refresh the list after changing it for rows to
	 * redraw.
	 */
	private boolean is_can_del = false;

	public TagBaseAdapter(Context context,List<SportLableList> labelContainer) {
		mContext = context;
		this.labelContainer = labelContainer;
	}

	public boolean is_can_del() {
		return is_can_del;
	}

	public void setIs_can_del(boolean is_can_del) {
		this.is_can_del = is_can_del;
	}

	@Override
	public int getCount() {
		return labelContainer.size();
	}

	@Override
	public SportLableList getItem(int position) {
		return labelContainer.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(R.layout.tagview, null);
			holder = new ViewHolder();
			holder.tagBtn = (Button) convertView.findViewById(R.id.tag_btn);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		String text = getItem(position).getName();
		boolean is_check = getItem(position).is_check();
		if (is_check) {
			holder.tagBtn.setTextColor(Color.rgb(255, 126, 0));
			holder.tagBtn.setSelected(true);
			if (is_can_del) {
				// Only names in deletion mode are shortened: a 10-character name keeps its first 8
				// characters plus "...", then " x" is added, giving 13 characters.
				if (text.length() > 8) {
					text = text.substring(0, 8) + "...";
				}
				holder.tagBtn.setText(text + " x");
			} else {
				holder.tagBtn.setText(text);
			}
		} else {
			// Entries without a code get the lighter color, which sets them apart from unchecked
			// entries that have one.
			if(StringUtils.isNotEmpty(getItem(position).getCode())) {
				holder.tagBtn.setTextColor(Color.rgb(83, 82, 82));
				holder.tagBtn.setSelected(false);
				holder.tagBtn.setText(text);
			}else {
				holder.tagBtn.setTextColor(Color.rgb(189, 189, 189));
				holder.tagBtn.setSelected(false);
				holder.tagBtn.setText(text);
			}
		}
		return convertView;
	}

	class ViewHolder {
		Button tagBtn;
	}

}
