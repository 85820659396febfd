/*
 * Binds each LoveNumList to one row of the user's published sport moments, filling the top, middle
 * and bottom sections through inherited helpers and setting a share-scope icon. A long press on
 * the row or its cover opens a bottom popup offering delete or a reward toggle. Both actions call
 * Manager.deleteSportMoment with a different action string, and on status 1 they notify the
 * optional OnDataSetChanged listener with the row's position and item. The popup field is replaced
 * on every long press.
 */
package com.elrivel.sportstalent.app.model;

import android.app.Activity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.elrivel.sportstalent.adapter.homeadapter.CommonSportAdapterGroupModel;
import com.elrivel.sportstalent.adapter.homeadapter.ViewHolder;
import com.elrivel.sportstalent.app.R;
import com.elrivel.sportstalent.app.bean.BaseReslut;
import com.elrivel.sportstalent.app.bean.CnContentDetail;
import com.elrivel.sportstalent.app.bean.LoveNumList;
import com.elrivel.sportstalent.app.bean.UserBasicInfo;
import com.elrivel.sportstalent.app.login.Manager;
import com.elrivel.sportstalent.app.utils.JsonParseUtils;
import com.elrivel.sportstalent.app.utils.StringUtils;
import com.elrivel.sportstalent.http.xutils.common.SimpleCallback;
import com.elrivel.sportstalent.widget.listView.OnDataSetChanged;
import com.elrivel.sportstalent.widget.popupwindow.SelectPicPopupWindow;

/**
 * 个人中心发布运动瞬间列表展示
 */
public class CenterPublishModel extends CommonSportAdapterGroupModel<LoveNumList> {

	/**
	 * Optional listener; when it is null a successful server reply still shows a toast, but no row
	 * is refreshed.
	 */
	private OnDataSetChanged onDataSetChanged;

	/**
	 * Holds the popup from the latest long press, so its click handler dismisses the window that
	 * is actually on screen.
	 */
	private SelectPicPopupWindow selectPicPopupWindow;

	@Override
	public String getGroupModelID() {
		// Returns the same constant identifier for every row this model builds.
		return "dzsd4107100110020001";
	}

	@Override
	public View getGroupViewCreate(int rowPosition, LayoutInflater inflater, ViewGroup viewGroup) {
		View convertView = inflater.inflate(R.layout.layout_sports_moment_of_published, null);
		setDefaultLayout(convertView);
		return convertView;
	}

	@Override
	public void onGroupViewAttach(int groupPosition, final LoveNumList item, View convertView) {
		// The item and its UserBasicInfo must be non-null, because their getters are called
		// without any null checks.
		final String contentCode = item.getCode();

		final UserBasicInfo userBasicInfo = item.getUserBasicInfo();

		String userType = userBasicInfo.getType();
		String userCode = userBasicInfo.getUserCode();
		String aboutHead = userBasicInfo.getAboutHead();
		String nickName = userBasicInfo.getNickName();

		// 访问量
		int visitNum = item.getReadNum();

		String publishTime = item.getPublishTimeStr();

		String answerTitle = userBasicInfo.getTitle();

		// The top section gets the author's avatar, nickname and title, plus the read count and
		// the formatted publish time.
		attachTopData(convertView, aboutHead, nickName, answerTitle, visitNum, publishTime, userType, userCode);

		String contentType = item.getContentType();
		String title = item.getTitle();

		String userName = item.getAuthor();

		String locationName = item.getLocaltionName();
		String cover = item.getCover();
		String coverWH = item.getCoverWH();
		String briefly = item.getAboutDesc();

		CnContentDetail contentDetail = item.getContentDetail();

		attachMiddleData(convertView, contentType, title, locationName, cover, coverWH, briefly, contentCode, userType,
				userName, aboutHead, contentDetail);

		String shareScope = item.getShareScope();

		attachAdditionnalScopeState(convertView, shareScope);

		int commentNum = item.getRemarkNum();
		int praiseNum = item.getPraiseNum();

		// The favor flag is passed to the bottom section as the praise state, next to the comment
		// and praise counts.
		boolean isNeedPraise = item.isFavorFlag();

		attachBottomData(item, convertView, aboutHead, cover, contentCode, contentType, title, commentNum, praiseNum,
				isNeedPraise);

		// The long-press handlers are attached last; they tag both target views with this item so
		// the popup can read it back.
		onLongDeleteSportMoment(groupPosition, item, convertView, contentCode);

	}

	/**
	 * 显示第二个图片权限的设置Ui
	 * 
	 * @param convertView
	 * @param shareScope
	 */
	protected final void attachAdditionnalScopeState(View convertView, String shareScope) {
		// Both branches make the icon visible; only the icon changes. The show icon appears only
		// on an exact match with the constant, so null or any other scope, such as an empty
		// string, gets the hide icon.
		ImageView sport_state = (ImageView) ViewHolder.get(convertView, R.id.sport_state);

		if ("dzsd4699100110010001".equals(shareScope)) {
			sport_state.setVisibility(View.VISIBLE);

			sport_state.setImageResource(R.drawable.share_scope_show);
		} else {
			sport_state.setVisibility(View.VISIBLE);

			sport_state.setImageResource(R.drawable.share_scope_hide);
		}
	}

	/**
	 * 长按，弹出删除的提示框，删除改条目的数据
	 * 
	 * @param groupPosition
	 * @param item
	 * @param convertView
	 * @param contentCode
	 */
	protected void onLongDeleteSportMoment(final int groupPosition, final LoveNumList item, View convertView,
			final String contentCode) {
		LinearLayout itemContainer = (LinearLayout) ViewHolder.get(convertView, R.id.itemContainer);
		// 发布模块的封面
		RelativeLayout sportCoverContainer = (RelativeLayout) convertView.findViewById(R.id.sport_cover_container);

		// The same item is stored under the same tag key on both views, so showPopupWindow gets
		// the same row data whichever view was pressed.
		sportCoverContainer.setTag(R.id.release_sport_tag_delete_attribute, item);
		itemContainer.setTag(R.id.release_sport_tag_delete_attribute, item);

		itemContainer.setOnLongClickListener(new View.OnLongClickListener() {
			@Override
			public boolean onLongClick(View v) {
				showPopupWindow(v, contentCode, groupPosition);
				// Returning true consumes the long press, so no ordinary click fires after the
				// popup opens.
				return true;
			}
		});

		sportCoverContainer.setOnLongClickListener(new View.OnLongClickListener() {
			@Override
			public boolean onLongClick(View v) {
				showPopupWindow(v, contentCode, groupPosition);
				return true;
			}
		});
	}

	/**
	 * 显示删除及打赏设置的弹窗
	 * 
	 * @param v
	 * @param contentCode
	 * @param groupPosition
	 */
	protected final void showPopupWindow(View v, final String contentCode, final int groupPosition) {

		// The popup needs an Activity window; with any other context a long press does nothing,
		// though it is still consumed.
		if (context instanceof Activity) {
			Activity activity = (Activity) context;

			// Reads back the item tagged in onLongDeleteSportMoment, so v must be one of the two
			// tagged views.
			final LoveNumList loveNumList = (LoveNumList) v.getTag(R.id.release_sport_tag_delete_attribute);

			// 每次重新创建，使点击回调作用于当前长按的条目
			selectPicPopupWindow = new SelectPicPopupWindow(activity, R.layout.center_remove_sport_moment_dialog,
					new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							// The window is dismissed before dispatch. The delete button deletes,
							// the pick button toggles the reward, and any other id only closes the
							// popup.
							selectPicPopupWindow.dismiss();

							switch (v.getId()) {
							// 删除运动瞬间
							case R.id.btn_take_photo:
								deleteSportMoment(contentCode, groupPosition, loveNumList);
								break;
							// 接受打赏
							case R.id.btn_pick_photo:
								daShangToggleSportMoment(contentCode, groupPosition, loveNumList);
								break;
							default:
								break;
							}
						}
					});

			// Label choice: a null or empty flag, or a flag equal to the constant, shows "接受打赏";
			// any other non-empty flag shows "关闭打赏".
			String redPackFlag = loveNumList.getRedPackFlag();

			if (StringUtils.isNotEmpty(redPackFlag)) {
				if ("dzsd4699100110010002".equals(redPackFlag)) {
					selectPicPopupWindow.getPickPhoto().setText("接受打赏");
				} else {
					selectPicPopupWindow.getPickPhoto().setText("关闭打赏");
				}
			} else {
				selectPicPopupWindow.getPickPhoto().setText("接受打赏");
			}

			// 显示窗口
			selectPicPopupWindow.showAtLocation(activity.getWindow().getDecorView(),
					Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0); // 设置layout在PopupWindow中显示的位置
		}
	}

	/**
	 * 打赏开启与关闭
	 * 
	 * @param contentCode
	 * @param groupPosition
	 * @param item
	 */
	protected final void daShangToggleSportMoment(final String contentCode, final int groupPosition,
			final LoveNumList item) {

		// Reuses the delete call with the action "redpack". The item's local flag is not changed
		// here, so the row only changes if the listener reloads or updates it.
		Manager.getInstance().deleteSportMoment(contentCode, "redpack", new SimpleCallback() {
			@Override
			public void onSuccess(String result) {
				BaseReslut baseReslut = JsonParseUtils.json2Obj(result, BaseReslut.class);
				if (StringUtils.isNotEmpty(baseReslut)) {
					// Any status other than 1 shows the server's error text, but only when that
					// text is non-empty; otherwise the reply is silently ignored.
					if (1 == baseReslut.getStatus()) {
						if (null != onDataSetChanged) {
							onDataSetChanged.onDataSetChanged(groupPosition, item);
						}
						Toast.makeText(context, "操作成功", Toast.LENGTH_SHORT).show();

					} else {
						String error = baseReslut.getError();
						if (StringUtils.isNotEmpty(error)) {
							Toast.makeText(context, error, Toast.LENGTH_SHORT).show();
						}
					}
				}
			}

			@Override
			public void onError(Throwable ex, boolean isOnCallback) {

				// All failures, whatever the exception, produce the same generic connection-error
				// toast; ex and isOnCallback are not used.
				String common_connected_error = context.getResources().getString(R.string.common_connected_error);
				Toast.makeText(context, common_connected_error, Toast.LENGTH_SHORT).show();
			}
		});
	}

	/**
	 * Sends the action "delete" for the given content code and reports the result through the
	 * listener and a toast.
	 */
	protected final void deleteSportMoment(final String contentCode, final int groupPosition, final LoveNumList item) {

		Manager.getInstance().deleteSportMoment(contentCode, "delete", new SimpleCallback() {

			@Override
			public void onSuccess(String result) {
				// Only a reply with status 1 counts as a deletion here, and the row refresh is
				// passed the same position and item as the toggle.
				if (null != result) {
					BaseReslut baseReslut = JsonParseUtils.json2Obj(result, BaseReslut.class);
					if (StringUtils.isNotEmpty(baseReslut)) {
						if (1 == baseReslut.getStatus()) {
							if (null != onDataSetChanged) {
								onDataSetChanged.onDataSetChanged(groupPosition, item);
							}
							Toast.makeText(context, "删除成功", Toast.LENGTH_SHORT).show();
						} else {
							String error = baseReslut.getError();
							if (StringUtils.isNotEmpty(error)) {
								Toast.makeText(context, error, Toast.LENGTH_SHORT).show();
							}
						}
					}
				}
			}

			@Override
			public void onError(Throwable ex, boolean isOnCallback) {
				// Network or callback failures show the generic connection-error string, the same
				// as the reward toggle.
				String common_connected_error = context.getResources().getString(R.string.common_connected_error);
				Toast.makeText(context, common_connected_error, Toast.LENGTH_SHORT).show();
			}
		});
	}

	/**
	 * Pending callbacks read this field when the reply arrives, so a listener set or cleared later
	 * still affects requests already in flight.
	 */
	public void setOnDataSetChanged(OnDataSetChanged onDataSetChanged) {
		this.onDataSetChanged = onDataSetChanged;
	}

}
