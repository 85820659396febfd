/*
 * Binds the shared parts of a sports-moment list row onto a recycled view: the author header, the
 * cover area and the action bar. It also routes taps on them to profile, share, comment, like and
 * detail screens. Subclasses pass bean fields to attachTopData, attachMiddleData and
 * attachBottomData. attachMiddleData first sizes the cover from the screen width through
 * setDefaultLayout, so the width and heigth fields hold the values of the latest bind. Content
 * type code strings choose the badge, cover layout, share title and click target, and getShareUrl
 * and onDetails branch on the same codes. Likes update the bean and the count text at once, then
 * call thumbUp and report the result through onSocializationCommendListener.
 */
package com.elrivel.sportstalent.adapter.homeadapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.elrivel.sportstalent.app.R;
import com.elrivel.sportstalent.app.bean.BaseBean;
import com.elrivel.sportstalent.app.bean.CnContentDetail;
import com.elrivel.sportstalent.app.bean.ContentBasicinfoForApi;
import com.elrivel.sportstalent.app.bean.ContentInfosBean;
import com.elrivel.sportstalent.app.bean.LiveInfoResponse;
import com.elrivel.sportstalent.app.bean.LoveNumList;
import com.elrivel.sportstalent.app.bean.ShareContentResult;
import com.elrivel.sportstalent.app.bean.SportsMomentList;
import com.elrivel.sportstalent.app.comments.OnSocialInfoChangeListener;
import com.elrivel.sportstalent.app.log.LogUtil;
import com.elrivel.sportstalent.app.login.LoginActivity;
import com.elrivel.sportstalent.app.login.Manager;
import com.elrivel.sportstalent.app.personcenter.LargeAvatarActivity;
import com.elrivel.sportstalent.app.personcenter.PersonActivity;
import com.elrivel.sportstalent.app.recommend.AtlasInfoActivity;
import com.elrivel.sportstalent.app.sportsmoment.OnSocializationListener;
import com.elrivel.sportstalent.app.utils.AppUtils;
import com.elrivel.sportstalent.app.utils.EnterLiveRoom;
import com.elrivel.sportstalent.app.utils.ImageLoaderUtil;
import com.elrivel.sportstalent.app.utils.JsonParseUtils;
import com.elrivel.sportstalent.app.utils.StringUtils;
import com.elrivel.sportstalent.app.wap.WebViewActivity;
import com.elrivel.sportstalent.http.xutils.common.SimpleCallback;
import com.elrivel.sportstalent.widget.imageview.CircleImageView;
import com.umeng.analytics.MobclickAgent;

/**
 * 运动时刻基础item展现类
 * 
 * @param <T>
 * 
 */
public abstract class CommonSportAdapterGroupModel<T> extends
		BaseMediaAdapterGroupModel<T> {
	// 屏幕尺寸
	protected DisplayMetrics displayMetrics;
	// 默认宽高
	protected int heigth;
	/**
	 * Default cover size in pixels, written by setDefaultLayout: width is the window width and
	 * heigth is three quarters of it. setChildLayout centres narrower covers against this.width,
	 * so setDefaultLayout must run before it within a bind.
	 */
	protected int width;

	/**
	 * Caches the display metrics that attachMiddleData uses to turn the badge dp sizes into
	 * pixels, so this must run before any row is bound.
	 */
	@Override
	public void onModelCreate(Context context) {
		super.onModelCreate(context);
		displayMetrics = context.getResources().getDisplayMetrics();
	}

    /**
     * Receives the server's like result from the thumbUp callback in sportCommend, together with
     * the bean and the final like state; it stays null unless a caller sets it.
     */
    protected OnSocializationListener.OnSocializationCommendListener onSocializationCommendListener;

    public OnSocializationListener.OnSocializationCommendListener getOnSocializationCommendListener() {
        return onSocializationCommendListener;
    }

    public void setOnSocializationCommendListener(OnSocializationListener.OnSocializationCommendListener onSocializationCommendListener) {
        this.onSocializationCommendListener = onSocializationCommendListener;
    }

    /**
	 * 设置默认高度以及宽度
	 * 
	 * @param convertView
	 */
	protected void setDefaultLayout(View convertView) {
		// Recomputed on every bind rather than once, so each row picks up the current window
		// width.
		this.width = AppUtils.getWindowWidth(context);
		// Integer arithmetic gives a 4:3 cover, for example a width of 1080 gives 1080 * 3 / 4 =
		// 810.
		this.heigth = width * 3 / 4;
		setLayout(convertView, width, heigth);
	}

	/**
	 * 设置控件高度HeadView宽度固定
	 * 
	 * @param convertView
	 * @param width
	 * @param heigth
	 */
	final protected void setLayout(View convertView, int width, int heigth) {
		// The container gets LinearLayout params and the cover images get RelativeLayout params,
		// so the layout must keep those parent types. All three image layers share one params
		// object and end up with the same size.
		LinearLayout.LayoutParams paramsContainer = new LinearLayout.LayoutParams(
				width, heigth);
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				width, heigth);
		RelativeLayout sport_cover_container = ViewHolder.get(convertView,
				R.id.sport_cover_container);
		ImageView sport_cover = ViewHolder.get(convertView, R.id.sport_cover);
		ImageView sport_cover_top = ViewHolder.get(convertView,
				R.id.sport_cover_top);
		ImageView sport_cover_bottom = ViewHolder.get(convertView,
				R.id.sport_cover_bottom);
		// Each view is null-checked because a row layout may lack some of these ids, and then that
		// view is simply left alone.
		if (sport_cover_container != null) {
			sport_cover_container.setLayoutParams(paramsContainer);
		}
		if (sport_cover != null) {
			sport_cover.setLayoutParams(params);
		}
		if (sport_cover_top != null) {
			sport_cover_top.setLayoutParams(params);
		}
		if (sport_cover_bottom != null) {
			sport_cover_bottom.setLayoutParams(params);
		}
	}

	/**
	 * 设置控件高度居中HeadView固定宽度
	 * 
	 * @param convertView
	 * @param width
	 * @param heigth
	 */
	final protected void setChildLayout(View convertView, int width, int heigth) {
		// Only the container spans the full row; the cover keeps the given size and is pushed
		// right by half of the free space, which centres it against this.width.
		LinearLayout.LayoutParams paramsContainer = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, heigth);
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				width, heigth);
		// Here (this.width - width) / 2 is integer division, done before Math.round. For example,
		// with this.width 1080 and a 400 px cover the margin is 340; with 1080 and 601 it is 239.
		int marginLeft = Math.round((this.width - width) / 2);
		// COMPLEX_UNIT_PX returns the value unchanged, so the margin is still in pixels when it is
		// rounded and applied.
		float dimension = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX,
				marginLeft, context.getResources().getDisplayMetrics());
		params.setMargins(Math.round(dimension), 0, 0, 0);
		RelativeLayout sport_cover_container = ViewHolder.get(convertView,
				R.id.sport_cover_container);
		ImageView sport_cover = ViewHolder.get(convertView, R.id.sport_cover);
		if (sport_cover_container != null) {
			sport_cover_container.setLayoutParams(paramsContainer);
		}
		if (sport_cover != null) {
			sport_cover.setLayoutParams(params);
		}
	}

	/**
	 * 分享活动url
	 * 
	 * @param contentType
	 * @param contentCode
	 * @return
	 */
	final protected String getShareUrl(String contentType, String contentCode) {
		// Builds the public share link from the content code with share=1 appended. Only the type
		// handled by the third branch points at the photos page; every other code, including
		// unknown ones, gets the detail page.
		String url = "";
		if ("dzsd4107100110030001".equals(contentType)) {
			url = "http://api.contentserver.example"
					+ "/webjars/sportstatic/content_detail.html?code="
					+ contentCode + "&share=1";
		} else if ("dzsd4107100110030002".equals(contentType)) {
			url = "http://api.contentserver.example"
					+ "/webjars/sportstatic/content_detail.html?code="
					+ contentCode + "&share=1";
		} else if ("dzsd4107100110030003".equals(contentType)) {
			// The only branch that points at the photos page instead of the detail page.
			url = "http://api.contentserver.example"
					+ "/webjars/sportstatic/content_photos.html?code="
					+ contentCode + "&share=1";
		} else if ("dzsd4107100110030004".equals(contentType)) {
			url = "http://api.contentserver.example"
					+ "/webjars/sportstatic/content_detail.html?code="
					+ contentCode + "&share=1";
		} else if ("dzsd4107100110030005".equals(contentType)) {
			url = "http://api.contentserver.example"
					+ "/webjars/sportstatic/content_detail.html?code="
					+ contentCode + "&share=1";
		} else if ("dzsd4107100110030006".equals(contentType)) {
			url = "http://api.contentserver.example"
					+ "/webjars/sportstatic/content_detail.html?code="
					+ contentCode + "&share=1";
		} else if ("dzsd4107100110030007".equals(contentType)) {
			url = "http://api.contentserver.example"
					+ "/webjars/sportstatic/content_detail.html?code="
					+ contentCode + "&share=1";
		} else if ("dzsd4107100110030008".equals(contentType)) {
			url = "http://api.contentserver.example"
					+ "/webjars/sportstatic/content_detail.html?code="
					+ contentCode + "&share=1";
		} else {
			// Covers null and any code not listed above, so the method never returns an empty URL.
			url = "http://api.contentserver.example"
					+ "/webjars/sportstatic/content_detail.html?code="
					+ contentCode + "&share=1";
		}
		return url;
	}

	/**
	 * 附加头部信息
	 * 
	 * @param convertView
	 * @param aboutHead
	 * @param nickName
	 * @param answerTitle
	 * @param readNum
	 * @param publishTimeStr
	 * @param userType
	 * @param userCode
	 */
	protected void attachTopData(View convertView, String aboutHead,
			String nickName, String answerTitle, int readNum,
			String publishTimeStr, String userType, final String userCode) {
		// Fills the header of a row. Every view is either given a value or hidden in each case, so
		// a recycled row keeps nothing from the item it last showed.
		TextView sportTime = ViewHolder.get(convertView, R.id.sport_time);
		ImageView sportReadImage = ViewHolder.get(convertView,
				R.id.sport_read_image);
		TextView sportReadCount = ViewHolder.get(convertView,
				R.id.sport_read_count);
		TextView sportNick = ViewHolder.get(convertView, R.id.sport_nick);
		TextView sportAnswerTitle = ViewHolder.get(convertView,
				R.id.sport_answer_title);
		ImageView avatarExpert = ViewHolder.get(convertView,
				R.id.avatar_expert);
		CircleImageView avatar = ViewHolder.get(convertView, R.id.avatar);
		// Head
		if (StringUtils.isNotEmpty(aboutHead)) {
			// The context is cast to Activity here, so rows with a head image URL must be bound
			// with an Activity context; an empty URL falls back to the default expert icon without
			// loading anything.
			ImageLoaderUtil.LoadImage((Activity) context, aboutHead,
					R.drawable.header_expert_icon, avatar);
		} else {
			avatar.setImageResource(R.drawable.header_expert_icon);
		}
		// The onAvatar hook runs first, then the profile screen opens with the captured userCode,
		// which may be null.
		avatar.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// 头像点击
				onAvatar(v);
				Intent intent = new Intent(context, PersonActivity.class);
				intent.putExtra("userCode", userCode);
				context.startActivity(intent);
			}
		});

		// Only the two listed user type codes show the badge, each with its own drawable; an empty
		// or other code hides it.
		if (StringUtils.isNotEmpty(userType)) {
			if (userType.equals("dzsd4107100310010002")) {
				// 个人认证
				avatarExpert.setVisibility(View.VISIBLE);
				avatarExpert
						.setImageResource(R.drawable.common_small_authentication);
			} else if (userType
					.equals("dzsd4107100310010003")) {
				// 组织认证
				avatarExpert.setVisibility(View.VISIBLE);
				avatarExpert.setImageResource(R.drawable.icon_qiyebig);
			} else {
				avatarExpert.setVisibility(View.GONE);
			}
		} else {
			avatarExpert.setVisibility(View.GONE);
		}
		// 发布人
		if (StringUtils.isNotEmpty(nickName)) {
			sportNick.setText(nickName);
		} else {
			// Clears any text left on the recycled view when no nickname is given.
			sportNick.setText("");
		}
		// 问答标题
		if (StringUtils.isNotEmpty(answerTitle)) {
			sportAnswerTitle.setVisibility(View.VISIBLE);
			sportAnswerTitle.setText(answerTitle);
		} else {
			sportAnswerTitle.setVisibility(View.GONE);
		}
		// 阅读数量
		if (readNum > 0) {
			sportReadImage.setVisibility(View.VISIBLE);
			sportReadCount.setVisibility(View.VISIBLE);
			sportReadCount.setText("" + readNum);
		} else {
			// A read count of zero or less hides both the eye icon and the number, and resets the
			// text to "0".
			sportReadCount.setVisibility(View.GONE);
			sportReadImage.setVisibility(View.GONE);
			sportReadCount.setText("0");
		}
		// 发布时间
		if (StringUtils.isNotEmpty(publishTimeStr)) {
			sportTime.setText(publishTimeStr);
		} else {
			sportTime.setText("");
		}
	}

	/**
	 * 附加封面信息
	 * 
	 * @param convertView
	 * @param contentType
	 * @param title
	 * @param localtionName
	 * @param cover
	 * @param coverWH
	 * @param aboutDesc
	 * @param contentCode
	 * @param userType
	 * @param author
	 * @param aboutHead
	 * @param contentDetail
	 */
	protected void attachMiddleData(View convertView, final String contentType,
			final String title, String localtionName, final String cover,
			String coverWH, String aboutDesc, final String contentCode,
			String userType, final String author, final String aboutHead,
			final CnContentDetail contentDetail) {
		// Resets the cover views to the default 4:3 size and refreshes this.width and this.heigth
		// before the branches below read them. The cover-size branch then overrides this with its
		// own measured layout, and several branches override it with a square.
		setDefaultLayout(convertView);
		// 位置信息
		final TextView itemLocation = ViewHolder.get(convertView,
				R.id.item_location);
		// 位置信息容器
		final LinearLayout itemLocationContainer = ViewHolder.get(convertView,
				R.id.item_location_container);
		// 附加说明、文字描述样式
		final TextView itemDescribe = ViewHolder.get(convertView,
				R.id.item_describe);
		// 封面标题
		final TextView sportTitle = ViewHolder.get(convertView,
				R.id.sport_title);
		final ImageView sportMomentType = ViewHolder.get(convertView,
				R.id.sport_moment_type);
		final ImageView sportCover = ViewHolder.get(convertView,
				R.id.sport_cover);
		final RelativeLayout sportCoverContainer = (RelativeLayout) convertView
				.findViewById(R.id.sport_cover_container);

		// A non-empty, known code picks a branch that sets the cover image, the badge and a cover
		// click listener. An empty code still gets a click listener, and an unknown non-empty code
		// gets none.
		if (StringUtils.isNotEmpty(contentType)) {

			if ("dzsd4107100110030001".equals(contentType)) {

				// The local width and height declared just below are not yet in scope, so this
				// call still uses the default cover size from the fields.
				setAvatar(sportCover, width, heigth, cover);
				sportMomentType.setVisibility(View.VISIBLE);
				// 标识宽度
				int width = (int) TypedValue.applyDimension(
						TypedValue.COMPLEX_UNIT_DIP, 36f, displayMetrics);
				// 标识高度
				int height = (int) TypedValue.applyDimension(
						TypedValue.COMPLEX_UNIT_DIP, 36f, displayMetrics);
				// The badge must sit inside a RelativeLayout, because its existing params are cast
				// and resized in place. Types with a square badge use 36dp per side, which is 108
				// px at density 3.
				RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) sportMomentType
						.getLayoutParams();
				params.width = width;
				params.height = height;
				sportMomentType.setLayoutParams(params);
				sportMomentType
						.setImageResource(R.drawable.sport_moment_article);

				itemDescribe.setVisibility(View.GONE);
				sportTitle.setVisibility(View.VISIBLE);
				sportTitle.setText(title);

				// 图片点击监听事件
				sportCoverContainer
						.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								// The onCoverContent hook runs before navigation, and the same
								// onDetails target is used as for a tap on the whole row.
								onCoverContent(sportCover, contentType);
								onDetails(contentType, contentCode, author,
										aboutHead, contentDetail);
							}
						});
			} else if ("dzsd4107100110030002".equals(contentType)) {

				setAvatar(sportCover, width, heigth, cover);
				sportMomentType.setVisibility(View.VISIBLE);
				// 标识宽度
				int width = (int) TypedValue.applyDimension(
						TypedValue.COMPLEX_UNIT_DIP, 36f, displayMetrics);
				// 标识高度
				int height = (int) TypedValue.applyDimension(
						TypedValue.COMPLEX_UNIT_DIP, 36f, displayMetrics);
				RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) sportMomentType
						.getLayoutParams();
				params.width = width;
				params.height = height;
				sportMomentType.setLayoutParams(params);
				sportMomentType
						.setImageResource(R.drawable.sport_moment_article);

				itemDescribe.setVisibility(View.GONE);
				sportTitle.setVisibility(View.VISIBLE);
				sportTitle.setText(title);

				// 图片点击监听事件
				sportCoverContainer
						.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								onCoverContent(sportCover, contentType);
								onDetails(contentType, contentCode, author,
										aboutHead, contentDetail);
							}
						});
			} else if ("dzsd4107100110030003".equals(contentType)) {
				// 图集

				setAvatar(sportCover, width, heigth, cover);
				// Same badge and title handling as the two branches above, with a different badge
				// drawable.
				sportMomentType.setVisibility(View.VISIBLE);
				// 标识宽度
				int width = (int) TypedValue.applyDimension(
						TypedValue.COMPLEX_UNIT_DIP, 36f, displayMetrics);
				// 标识高度
				int height = (int) TypedValue.applyDimension(
						TypedValue.COMPLEX_UNIT_DIP, 36f, displayMetrics);
				RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) sportMomentType
						.getLayoutParams();
				params.width = width;
				params.height = height;
				sportMomentType.setLayoutParams(params);
				sportMomentType.setImageResource(R.drawable.sport_moment_atlas);

				itemDescribe.setVisibility(View.GONE);
				sportTitle.setVisibility(View.VISIBLE);
				sportTitle.setText(title);

				// 图片点击监听事件
				sportCoverContainer
						.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								onCoverContent(sportCover, contentType);
								onDetails(contentType, contentCode, author,
										aboutHead, contentDetail);
							}
						});
			} else if ("dzsd4107100110030004".equals(contentType)) {
				// 按封面宽高("宽*高")调整图片尺寸
				if (StringUtils.isNotEmpty(coverWH)) {
					// coverWH is expected as "width*height" in pixels; the asterisk is escaped
					// because split takes a regex. A value with no second part falls back to the
					// default layout.
					String[] split = coverWH.split("\\*");
					if (split != null && split.length > 0) {
						String coverWidth = split[0];
						String coverHight = split.length > 1 ? split[1] : "";
						if (StringUtils.isNotEmpty(coverWidth)
								&& StringUtils.isNotEmpty(coverHight)) {
							float measureWidth = Float.parseFloat(coverWidth);
							float measureHight = Float.parseFloat(coverHight);
							// A cover wider than the screen is scaled down to the screen width and
							// keeps its aspect ratio. For example, "1920*1080" on a 1080 px screen
							// gives 1080 / 1920 * 1080 = 607.5, which is truncated to 607.
							if (measureWidth > width) {
								int measureHeight = (int) (width / measureWidth * measureHight);
								setLayout(convertView, width, measureHeight);
								setAvatar(sportCover, width, measureHeight,
										cover);
							} else {
								// A narrower cover keeps its own size and is centred. For example,
								// "400*300" on a 1080 px screen is shown at 400x300 with a 340 px
								// left margin.
								setChildLayout(convertView,
										(int) measureWidth, (int) measureHight);
								setAvatar(sportCover, (int) measureWidth,
										(int) measureHight, cover);
							}
						} else {
							// A missing width or height reapplies the default 4:3 size.
							setLayout(convertView, width, heigth);
							setAvatar(sportCover, width, heigth, cover);
						}
					}
				} else {
					setLayout(convertView, width, heigth);
					setAvatar(sportCover, width, heigth, cover);
				}

				// This type shows no badge or title; the text goes into the description view
				// instead, and that view is hidden when the text is empty.
				sportMomentType.setVisibility(View.GONE);
				sportTitle.setVisibility(View.GONE);
				if (StringUtils.isNotEmpty(title)) {
					itemDescribe.setVisibility(View.VISIBLE);
					itemDescribe.setText(title);
				} else {
					itemDescribe.setVisibility(View.GONE);
				}
				// 图片点击监听事件
				sportCoverContainer
						.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(final View v) {
								onCoverContent(sportCover, contentType);
								// Tapping opens the full-size image instead of a detail page, so
								// the read count is reported separately through Manager.
								Intent intent = new Intent(context,
										LargeAvatarActivity.class);
								intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
								intent.putExtra("path", cover);
								context.startActivity(intent);

								// 阅读数量的更新
								Manager.getInstance().contentReadCount(
										contentCode);
							}
						});

			} else if ("dzsd4107100110030005".equals(contentType)) {
				// 视频
				setAvatar(sportCover, width, heigth, cover);
				sportMomentType.setVisibility(View.VISIBLE);
				// 标识宽度
				int width = (int) TypedValue.applyDimension(
						TypedValue.COMPLEX_UNIT_DIP, 36f, displayMetrics);
				// 标识高度
				int height = (int) TypedValue.applyDimension(
						TypedValue.COMPLEX_UNIT_DIP, 36f, displayMetrics);
				RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) sportMomentType
						.getLayoutParams();
				params.width = width;
				params.height = height;
				sportMomentType.setLayoutParams(params);
				sportMomentType.setImageResource(R.drawable.sport_moment_video);

				itemDescribe.setVisibility(View.GONE);
				if (StringUtils.isNotEmpty(title)) {
					sportTitle.setVisibility(View.VISIBLE);
					sportTitle.setText(title);
				} else {
					sportTitle.setVisibility(View.GONE);
				}

				// this.width is written out because the local width above shadows the field. The
				// cover container therefore becomes a screen-wide square after setAvatar has
				// loaded the image at the 4:3 size.
				setLayout(convertView, this.width, this.width);
				// 图片点击监听事件
				sportCoverContainer
						.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								onCoverContent(sportCover, contentType);
								onDetails(contentType, contentCode, author,
										aboutHead, contentDetail);
							}
						});
			} else if ("dzsd4107100110030006".equals(contentType)) {
				// 视频
				setAvatar(sportCover, width, heigth, cover);
				sportMomentType.setVisibility(View.VISIBLE);
				// 标识宽度
				int width = (int) TypedValue.applyDimension(
						TypedValue.COMPLEX_UNIT_DIP, 36f, displayMetrics);
				// 标识高度
				int height = (int) TypedValue.applyDimension(
						TypedValue.COMPLEX_UNIT_DIP, 36f, displayMetrics);
				RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) sportMomentType
						.getLayoutParams();
				params.width = width;
				params.height = height;
				sportMomentType.setLayoutParams(params);
				sportMomentType.setImageResource(R.drawable.sport_moment_video);

				itemDescribe.setVisibility(View.GONE);
				if (StringUtils.isNotEmpty(title)) {
					sportTitle.setVisibility(View.VISIBLE);
					sportTitle.setText(title);
				} else {
					sportTitle.setVisibility(View.GONE);
				}

				// Same square cover as the branch above.
				setLayout(convertView, this.width, this.width);
				sportCoverContainer
						.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								onCoverContent(sportCover, contentType);
								onDetails(contentType, contentCode, author,
										aboutHead, contentDetail);
							}
						});

			} else if ("dzsd4107100110030007".equals(contentType)) {
				// 直播 item
				setAvatar(sportCover, width, heigth, cover);
				sportMomentType.setVisibility(View.VISIBLE);
				// 标识宽度
				int width = (int) TypedValue.applyDimension(
						TypedValue.COMPLEX_UNIT_DIP, 68f, displayMetrics);
				// 标识高度
				int height = (int) TypedValue.applyDimension(
						TypedValue.COMPLEX_UNIT_DIP, 26f, displayMetrics);
				// The badge here is wider than tall, 68x26 dp, which is 136x52 px at density 2.
				RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) sportMomentType
						.getLayoutParams();
				params.width = width;
				params.height = height;
				sportMomentType.setLayoutParams(params);
				sportMomentType.setImageResource(R.drawable.sport_moment_zhi_bo);

				itemDescribe.setVisibility(View.GONE);
				if (StringUtils.isNotEmpty(title)) {
					sportTitle.setVisibility(View.VISIBLE);
					sportTitle.setText(title);
				} else {
					sportTitle.setVisibility(View.GONE);
				}

				setLayout(convertView, this.width, this.width);
				// 图片点击监听事件
				sportCoverContainer
						.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								onCoverContent(sportCover, contentType);
								onDetails(contentType, contentCode, author,
										aboutHead, contentDetail);
							}
						});
			} else if ("dzsd4107100110030008".equals(contentType)) {
				// 回放 item
				setAvatar(sportCover, width, heigth, cover);
				sportMomentType.setVisibility(View.VISIBLE);
				// 标识宽度
				int width = (int) TypedValue.applyDimension(
						TypedValue.COMPLEX_UNIT_DIP, 68f, displayMetrics);
				// 标识高度
				int height = (int) TypedValue.applyDimension(
						TypedValue.COMPLEX_UNIT_DIP, 26f, displayMetrics);
				RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) sportMomentType
						.getLayoutParams();
				params.width = width;
				params.height = height;
				sportMomentType.setLayoutParams(params);
				sportMomentType.setImageResource(R.drawable.sport_moment_zhi_bo);

				itemDescribe.setVisibility(View.GONE);
				if (StringUtils.isNotEmpty(title)) {
					sportTitle.setVisibility(View.VISIBLE);
					sportTitle.setText(title);
				} else {
					sportTitle.setVisibility(View.GONE);
				}

				// Shares the badge drawable and square layout of the previous branch.
				setLayout(convertView, this.width, this.width);
				// 图片点击监听事件
				sportCoverContainer
						.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								onCoverContent(sportCover, contentType);
								onDetails(contentType, contentCode, author,
										aboutHead, contentDetail);
							}
						});
			} else if ("dzsd4107100110030009"
					.equals(contentType)) {
				// 赛事回看 item
				setAvatar(sportCover, width, heigth, cover);
				sportMomentType.setVisibility(View.VISIBLE);
				// 标识宽度
				int width = (int) TypedValue.applyDimension(
						TypedValue.COMPLEX_UNIT_DIP, 68f, displayMetrics);
				// 标识高度
				int height = (int) TypedValue.applyDimension(
						TypedValue.COMPLEX_UNIT_DIP, 26f, displayMetrics);
				RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) sportMomentType
						.getLayoutParams();
				params.width = width;
				params.height = height;
				sportMomentType.setLayoutParams(params);
				sportMomentType
						.setImageResource(R.drawable.sport_moment_zhi_bo_back);

				itemDescribe.setVisibility(View.GONE);
				if (StringUtils.isNotEmpty(title)) {
					sportTitle.setVisibility(View.VISIBLE);
					sportTitle.setText(title);
				} else {
					sportTitle.setVisibility(View.GONE);
				}

				// Same wide badge and square cover as the two branches above, with its own badge
				// drawable.
				setLayout(convertView, this.width, this.width);
				// 图片点击监听事件
				sportCoverContainer
						.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								onCoverContent(sportCover, contentType);
								onDetails(contentType, contentCode, author,
										aboutHead, contentDetail);
							}
						});
			} else {
				// The listener is cleared so that a recycled row does not keep the cover click of
				// the item it showed before.
				sportMomentType.setVisibility(View.GONE);
				//没有配置contenttype的类型去做处理
				sportCoverContainer.setOnClickListener(null);
			}
		} else {
			// With no content type, onDetails takes its final branch and opens the web detail page
			// with the empty type.
			sportMomentType.setVisibility(View.GONE);
			sportCoverContainer.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					onCoverContent(sportCover, contentType);
					onDetails(contentType, contentCode, author, aboutHead, contentDetail);
				}
			});
		}

		// 位置相关
		if (StringUtils.isNotEmpty(localtionName)) {
			// The whole location container is hidden, not just the text, when no location name is
			// given.
			itemLocationContainer.setVisibility(View.VISIBLE);
			itemLocation.setText(localtionName);
		} else {
			itemLocationContainer.setVisibility(View.GONE);
		}

		// A tap anywhere else on the row always goes to onDetails, whatever the content type.
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// 访问详情
				onDetails(contentType, contentCode, author, aboutHead,
						contentDetail);
			}
		});
	}

	/**
	 * 附加底部信息
	 * 
	 * @param baseBean
	 * @param convertView
	 * @param aboutHead
	 * @param cover
	 * @param contentCode
	 * @param contentType
	 * @param title
	 * @param remarkNum
	 * @param praiseNum
	 * @param favorFlag
	 */
	protected void attachBottomData(final BaseBean baseBean,
			View convertView, final String aboutHead, final String cover,
			final String contentCode, final String contentType,
			final String title, int remarkNum, final int praiseNum,
			final boolean favorFlag) {

		// Fills the action bar and wires share, comment and like taps. Every listener captures the
		// values given at bind time, including favorFlag, so the row must be bound again before a
		// change in like state affects what a tap does.
		final TextView itemCommendCount = ViewHolder.get(convertView,
				R.id.item_commend_count);
		final ImageView itemCommend = ViewHolder.get(convertView,
				R.id.item_commend);
		final TextView itemCommentCount = ViewHolder.get(convertView,
				R.id.item_comment_count);
		final ImageView itemComment = ViewHolder.get(convertView,
				R.id.item_comment);
		final ImageView itemShare = ViewHolder.get(convertView, R.id.item_share);

		if (remarkNum > 0) {
			itemCommentCount.setVisibility(View.VISIBLE);
			itemCommentCount.setText("" + remarkNum);
		} else {
			// INVISIBLE rather than GONE keeps the space, so the icons do not shift. The text "0"
			// also gives sportCommend a number to parse when the count starts at zero.
			itemCommentCount.setVisibility(View.INVISIBLE);
			itemCommentCount.setText("0");
		}
		// 点赞显示
		if (praiseNum > 0) {
			itemCommendCount.setVisibility(View.VISIBLE);
			itemCommendCount.setText("" + praiseNum);
		} else {
			itemCommendCount.setVisibility(View.INVISIBLE);
			itemCommendCount.setText("0");
		}
		// A liked item shows the pressed drawable and disables the button. A row that is not liked
		// is enabled again here, which undoes the disabling done by onCommend.
		if (favorFlag) {
			itemCommend.setEnabled(false);
			itemCommend.setBackgroundResource(R.drawable.sport_commend_p);
		} else {
			itemCommend.setEnabled(true);
			itemCommend.setBackgroundResource(R.drawable.sport_commend_n);
		}
		// 分享事件
		itemShare.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Nothing is shared when the content type is empty. Every listed code uses the
				// common moments title, except the branch that uses the article title.
				if (StringUtils.isNotEmpty(contentType)) {
					// 分享标题
					String shareTitle = context.getResources().getString(
							R.string.share_moments_title);
					if ("dzsd4107100110030001"
							.equals(contentType)) {
						sportShare(contentType, contentCode, cover,
								shareTitle, baseBean);
					} else if ("dzsd4107100110030002"
							.equals(contentType)) {
						sportShare(contentType, contentCode, cover,
								shareTitle, baseBean);
					} else if ("dzsd4107100110030003"
							.equals(contentType)) {
						sportShare(contentType, contentCode, cover,
								shareTitle, baseBean);
					} else if ("dzsd4107100110030004"
							.equals(contentType)) {
						// 分享标题
						String shareArticleContent = context.getResources()
								.getString(R.string.share_article_title);
						// The only branch that uses a different share title resource.
						sportShare(contentType, contentCode, cover,
								shareArticleContent, baseBean);
					} else if ("dzsd4107100110030005"
							.equals(contentType)) {
						sportShare(contentType, contentCode, cover,
								shareTitle, baseBean);
					} else if ("dzsd4107100110030006"
							.equals(contentType)) {
						sportShare(contentType, contentCode, cover,
								shareTitle, baseBean);
					} else if ("dzsd4107100110030007".equals(contentType)) {
						sportShare(contentType, contentCode, cover,
								shareTitle, baseBean);
					} else if ("dzsd4107100110030008"
							.equals(contentType)) {
						sportShare(contentType, contentCode, cover,
								shareTitle, baseBean);
					} else {
						sportShare(contentType, contentCode, cover,
								shareTitle, baseBean);
					}

				}
			}
		});

		// These two codes hide the comment and like views entirely; every other code, including
		// empty and unknown ones, shows them again so a recycled row is restored.
		if ("dzsd4107100110030007".equals(contentType)) {
			itemCommentCount.setVisibility(View.GONE);
			itemComment.setVisibility(View.GONE);
			itemCommendCount.setVisibility(View.GONE);
			itemCommend.setVisibility(View.GONE);
		} else if ("dzsd4107100110030008"
				.equals(contentType)) {
			itemCommentCount.setVisibility(View.GONE);
			itemComment.setVisibility(View.GONE);
			itemCommendCount.setVisibility(View.GONE);
			itemCommend.setVisibility(View.GONE);
		} else {
			itemCommentCount.setVisibility(View.VISIBLE);
			itemComment.setVisibility(View.VISIBLE);
			itemCommendCount.setVisibility(View.VISIBLE);
			itemCommend.setVisibility(View.VISIBLE);
			// The onComment hook runs first. sportComment then checks login before it opens the
			// comment flow.
			itemComment.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					onComment(v);
					sportComment(contentCode, aboutHead, baseBean);
				}
			});
		}

		// 点赞事件
		itemCommend.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// A like tap does anything only when the user is logged in and the item was not
				// already liked at bind time. A logged-out tap opens the login screen instead.
				if (Manager.getInstance().isLogin()) {
					if (!favorFlag) {
						onCommend(v);
						if (!favorFlag) {
							// The thumb animation is loaded and attached before the count and
							// server update start.
							Animation animation = AnimationUtils
									.loadAnimation(context,
											R.anim.thumb_up_animation);
							animation.start();
							itemCommend.setAnimation(animation);
						}

						// favorFlag is false on this path, so sportCommend always takes its like
						// branch from here.
						sportCommend(baseBean, favorFlag, contentCode,
								itemCommendCount, itemCommend);
					}
				} else {
					Intent intent = new Intent(context, LoginActivity.class);
					context.startActivity(intent);
				}
			}
		});
	}

	/**
	 * 运动时刻分享事件
	 * 
	 * @param contentType
	 * @param contentCode
	 * @param cover
	 * @param title
	 * @param item
	 */
	protected void sportShare(final String contentType,
			final String contentCode, final String cover, final String title,
			final BaseBean item) {
		// Asks the server for share settings. On success, the server's icon, title and text are
		// used, and any that are empty fall back to the cover, the given title and the
		// share_content string.
		Manager.getInstance().getShareInfo(contentCode, new SimpleCallback() {

            @Override
			public void onSuccess(String result) {
				if (StringUtils.isNotEmpty(result)) {
					ShareContentResult shareContentResult = JsonParseUtils
							.json2Obj(result, ShareContentResult.class);
					if (shareContentResult != null) {
						// Only status "1" shares. Any other status shows the server's error text,
						// or nothing if that text is empty, and listeners are not notified.
						if (shareContentResult.getStatus().equals("1")) {
							// cover  封面，title 标题，content 内容
							
							String iconWithConfig =  shareContentResult
                                    .getIconUrl();
							String titleWithConfig = shareContentResult
                                    .getTitle();
							String contentWithConfig = shareContentResult
                                    .getContent();

							String shareUrl = getShareUrl(contentType,
									contentCode);
							// Fallback order: server icon, then the cover passed in, then the
							// launcher icon below if both are empty.
							if (!StringUtils
									.isNotEmpty(iconWithConfig)) {
								iconWithConfig = cover;
							}
							if (!StringUtils
									.isNotEmpty(titleWithConfig)) {
								titleWithConfig = title;
							}
							if (!StringUtils
									.isNotEmpty(contentWithConfig)) {
								contentWithConfig = context
										.getString(R.string.share_content);
							}
							
							if (StringUtils
									.isNotEmpty(iconWithConfig)) {
								shareContent(iconWithConfig,
										titleWithConfig,
										contentWithConfig, shareUrl);
							} else {
								// Used when neither the server nor the item provides an image, so
								// a share always has an icon.
								shareContent(R.mipmap.ic_launcher,
										titleWithConfig,
										contentWithConfig, shareUrl);
							}
							// 通知监听器
							if (onSocializationListener != null) {
								// Sent after shareContent has been called, with code 2000 and the
								// row's bean; sportCommend uses 2001 for likes.
								onSocializationListener.onSocialization(
										2000, item);
							}
						} else {
							String error = shareContentResult.getError();
							if (StringUtils.isNotEmpty(error))
								Toast.makeText(context, error,
										Toast.LENGTH_SHORT).show();
						}
					}
				}
			}

			@Override
			public void onError(Throwable ex, boolean isOnCallback) {
				// Any request failure shows the generic connection error; no listener is notified.
				Toast.makeText(context,context.getString(R.string.common_connected_error), Toast.LENGTH_SHORT).show();
			}
		});

	}

	/**
	 * 运动时刻评论点击事件
	 */
	protected void sportComment(String contentCode, String aboutHead,
			BaseBean item) {
		// A logged-out user is sent to the login screen instead of the comment flow.
		if (Manager.getInstance().isLogin()) {
			comment(contentCode, aboutHead);
		} else {
			Intent intent = new Intent(context, LoginActivity.class);
			context.startActivity(intent);
		}
	}

	protected void sportCommend(final BaseBean baseBean, final boolean favorFlag,
			final String contentCode, final TextView itemCommendCount,
			final ImageView itemCommend) {
		// 点赞数量处理效果
		String defaultLikeNumber = itemCommendCount.getText().toString();
		// islike becomes 1 for a like request and 0 for an unlike, and is passed to thumbUp.
		int islike = 0;
		// The new count is read from the count view, which attachBottomData always fills with a
		// plain number or "0", rather than from the bean. Both view and bean are updated before
		// the server answers.
		if (StringUtils.isNotEmpty(defaultLikeNumber)) {
			int parseInt = Integer.parseInt(defaultLikeNumber);
			// For example, with "5" shown, a like sets the text to 6 and praiseNum to 6; an unlike
			// at "0" stays at 0 and never goes negative.
			if (!favorFlag) {
				itemCommendCount.setText("" + (parseInt + 1));
			} else {
				if (parseInt > 0) {
					itemCommendCount.setText("" + (parseInt - 1));
				} else {
					itemCommendCount.setText("" + 0);
				}
			}
		}
		// 点赞
		if (Manager.getInstance().isLogin()) {
			// Four bean types are handled the same way: flip favorFlag, set islike, and store the
			// adjusted praise count on the bean so a later bind shows the new state.
			if (baseBean instanceof SportsMomentList) {
				SportsMomentList item = (SportsMomentList) baseBean;
				if (!favorFlag) {
					// 赞状态
					item.setFavorFlag(!favorFlag);
					islike = 1;
					if (StringUtils.isNotEmpty(defaultLikeNumber)) {
						int parseInt = Integer.parseInt(defaultLikeNumber);
						item.setPraiseNum(++parseInt);
					}
				} else {
					// 赞状态
					item.setFavorFlag(!favorFlag);
					islike = 0;
					if (StringUtils.isNotEmpty(defaultLikeNumber)) {
						int parseInt = Integer.parseInt(defaultLikeNumber);
						if (parseInt > 0) {
							item.setPraiseNum(--parseInt);
						} else {
							item.setPraiseNum(0);
						}
					}
				}
			} else if (baseBean instanceof LoveNumList) {
				LoveNumList item = (LoveNumList) baseBean;
				if (!favorFlag) {
					// 赞状态
					item.setFavorFlag(!favorFlag);
					islike = 1;
					if (StringUtils.isNotEmpty(defaultLikeNumber)) {
						int parseInt = Integer.parseInt(defaultLikeNumber);
						item.setPraiseNum(++parseInt);
					}
				} else {
					// 赞状态
					item.setFavorFlag(!favorFlag);
					islike = 0;
					if (StringUtils.isNotEmpty(defaultLikeNumber)) {
						int parseInt = Integer.parseInt(defaultLikeNumber);
						if (parseInt > 0) {
							item.setPraiseNum(--parseInt);
						} else {
							item.setPraiseNum(0);
						}
					}
				}
			} else if (baseBean instanceof ContentInfosBean) {
				ContentInfosBean item = (ContentInfosBean) baseBean;
				if (!favorFlag) {
					// 赞状态
					item.setFavorFlag(!favorFlag);
					islike = 1;
					if (StringUtils.isNotEmpty(defaultLikeNumber)) {
						int parseInt = Integer.parseInt(defaultLikeNumber);
						item.setPraiseNum(++parseInt);
					}
				} else {
					// 赞状态
					item.setFavorFlag(!favorFlag);
					islike = 0;
					if (StringUtils.isNotEmpty(defaultLikeNumber)) {
						int parseInt = Integer.parseInt(defaultLikeNumber);
						if (parseInt > 0) {
							item.setPraiseNum(--parseInt);
						} else {
							item.setPraiseNum(0);
						}
					}
				}
			} else if (baseBean instanceof ContentBasicinfoForApi) {
				ContentBasicinfoForApi item = (ContentBasicinfoForApi) baseBean;
				if (!favorFlag) {
					// 赞状态
					item.setFavorFlag(!favorFlag);
					islike = 1;
					if (StringUtils.isNotEmpty(defaultLikeNumber)) {
						int parseInt = Integer.parseInt(defaultLikeNumber);
						item.setPraiseNum(++parseInt);
					}
				} else {
					// 赞状态
					item.setFavorFlag(!favorFlag);
					islike = 0;
					if (StringUtils.isNotEmpty(defaultLikeNumber)) {
						int parseInt = Integer.parseInt(defaultLikeNumber);
						if (parseInt > 0) {
							item.setPraiseNum(--parseInt);
						} else {
							item.setPraiseNum(0);
						}
					}
				}
			} else {
				// Any other bean type is logged and the method returns, so neither the listener
				// nor thumbUp is called.
				LogUtil.w(TAG, "the current instantiation that is exception");
				return;
			}

			// 通知监听器
			if (onSocializationListener != null) {
				// Listeners hear about the change right away with code 2001, before the server has
				// answered.
				onSocializationListener.onSocialization(
						2001, baseBean);
			}

			// The callback always forwards isLike to onSocializationCommendListener. A status
			// other than 1 also shows a failure toast, but the optimistic count and bean change
			// made above stay in place.
			thumbUp(islike, contentCode, new OnSocialInfoChangeListener() {
				@Override
				public void onThumbUp(int status, boolean isLike) {
					if (onSocializationCommendListener != null) {
						onSocializationCommendListener.
								onSocializationCommend(2001, baseBean, isLike);
					}
					if (status != 1) {
						Toast.makeText(context, "点赞失败,请稍后再试",
								Toast.LENGTH_SHORT).show();
					}
				}
			});
		} else {
			Intent intent = new Intent(context, LoginActivity.class);
			context.startActivity(intent);
		}
	}

	/**
	 * 头像事件
	 */
	protected void onAvatar(View view) {

	}

	/**
	 * 封面点击事件
	 */
	protected void onCoverContent(View sportCover, String contentType) {

	}

	/**
	 * 评论点击事件
	 */
	protected void onComment(View view) {

	}

	/**
	 * 点赞点击事件
	 */
	protected void onCommend(View view) {
		// The default hook disables the like button so that repeated taps cannot send more
		// requests before the row is bound again. An override that does not call super leaves the
		// button enabled.
		view.setEnabled(false);
	}

	/**
	 * 详情点击事件
	 * 
	 * @param contentType
	 * @param contentCode
	 * @param author
	 * @param aboutHead
	 * @param contentDetail
	 */
	protected void onDetails(String contentType, String contentCode,
			String author, String aboutHead, CnContentDetail contentDetail) {
		// An analytics event is logged for every detail tap, before the type is checked and even
		// when no screen ends up opening.
		MobclickAgent.onEvent(context, "100803");

		// Routes by content type: a native atlas screen, an in-app browser for a video URL, a live
		// room fetched from the server for two codes, and the web detail page for everything else,
		// including null.
		if ("dzsd4107100110030003".equals(contentType)) {
			// 图集详情展示
			Intent intent = new Intent(context, AtlasInfoActivity.class);
			intent.putExtra("content_code", contentCode);
			context.startActivity(intent);
		} else if ("dzsd4107100110030008".equals(contentType)) {
			// 跳转内置浏览器 播放视频
			Intent intent = new Intent();
			intent.setClass(context, WebViewActivity.class);
			// For this type the "contentCode" extra carries the video URL instead of the content
			// code.
			intent.putExtra("contenttype", "dzsd4107100110030008");
			// Nothing opens when there is no detail object or its video URL is empty.
			if (contentDetail != null) {
				String videoUrl = contentDetail.getVideoUrl();
				if (StringUtils.isNotEmpty(videoUrl)) {
					intent.putExtra("contentCode", videoUrl);
					context.startActivity(intent);
				}
			}

		} else if ("dzsd4107100110030007".equals(contentType)) {
			// 获取房间信息后进入直播间
			if (StringUtils.isNotEmpty(contentCode)) {
				// Entering the room needs the live info from the server first. A response that
				// parses to null and a request error both show the same failure toast.
				Manager.getInstance().getLiveInfo(contentCode,
						new SimpleCallback() {

							@Override
							public void onSuccess(String result) {
								LiveInfoResponse liveInfoResponse = JsonParseUtils
										.json2Obj(result,
												LiveInfoResponse.class);
								if (liveInfoResponse != null) {
									EnterLiveRoom.enterLiveRoom(context,
											liveInfoResponse);
								} else {
									Toast.makeText(context, "获取房间信息失败",
											Toast.LENGTH_SHORT).show();
								}
							}

							@Override
							public void onError(Throwable ex,
									boolean isOnCallback) {
								Toast.makeText(context, "获取房间信息失败",
										Toast.LENGTH_SHORT).show();
							}
						});
			}
		} else if ("dzsd4107100110030009".equals(contentType)) {
			// 获取房间信息后进入直播间
			if (StringUtils.isNotEmpty(contentCode)) {
				// Same live-info request and room entry as the branch above.
				Manager.getInstance().getLiveInfo(contentCode,
						new SimpleCallback() {

							@Override
							public void onSuccess(String result) {
								LiveInfoResponse liveInfoResponse = JsonParseUtils
										.json2Obj(result,
												LiveInfoResponse.class);
								if (liveInfoResponse != null) {
									EnterLiveRoom.enterLiveRoom(context,
											liveInfoResponse);
								} else {
									Toast.makeText(context, "获取房间信息失败",
											Toast.LENGTH_SHORT).show();
								}
							}

							@Override
							public void onError(Throwable ex,
									boolean isOnCallback) {
								Toast.makeText(context, "获取房间信息失败",
										Toast.LENGTH_SHORT).show();
							}
						});
			}
		} else {
			// 其它类型进入详情页面
			Intent intent = new Intent(context, WebViewActivity.class);
			// The extras carry author, head image, code and type so the web page can render the
			// content.
			intent.putExtra("Author", author);
			intent.putExtra("aboutHead", aboutHead);
			intent.putExtra("contentCode", contentCode);
			intent.putExtra("contenttype", contentType);
			context.startActivity(intent);
		}
	}
}
