/*
 * Builds the home page's top banner: one pager page per recommended entry, plus a row of numbered
 * indicator tabs and title, label and author text under it. Each page is an animated GIF, a
 * downloaded looping MP4 or a still image, chosen by the URL's suffix. onGroupViewAttach fills the
 * page list and tabs on the first attach only, then initPagerInfo wires the pager so that every
 * page change runs onpageSelect and changeTextUI. onpageSelect pauses the videos, highlights the
 * tabs, stores the current page in oldPosition and loads that page's media, and onPause and
 * onStart use oldPosition to pause or resume its video. Each page view carries its URL as its tag,
 * which the later steps read to tell the kinds apart.
 */
package com.elrivel.sportstalent.app.model;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.net.Uri;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elrivel.sportstalent.adapter.CommonAdapterGroupModel;
import com.elrivel.sportstalent.adapter.homeadapter.BaseViewPagerAdapter;
import com.elrivel.sportstalent.adapter.homeadapter.ViewHolder;
import com.elrivel.sportstalent.app.R;
import com.elrivel.sportstalent.app.base.BaseActivity;
import com.elrivel.sportstalent.app.bean.CnHomeNavMenu;
import com.elrivel.sportstalent.app.bean.HomePageBean;
import com.elrivel.sportstalent.app.log.LogUtil;
import com.elrivel.sportstalent.app.search.SearchActivity;
import com.elrivel.sportstalent.app.utils.AlxGifHelper;
import com.elrivel.sportstalent.app.utils.AppUtils;
import com.elrivel.sportstalent.app.utils.DensityUtil;
import com.elrivel.sportstalent.app.utils.FileUtil;
import com.elrivel.sportstalent.app.utils.ImageLoaderUtil;
import com.elrivel.sportstalent.app.utils.StringUtils;
import com.elrivel.sportstalent.widget.viewpager.AutoScrollViewPager;
import com.pnikosis.materialishprogress.ProgressWheel;
import com.sprylab.android.widget.TextureVideoView;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import pl.droidsonroids.gif.GifImageView;

public class ModelTop extends CommonAdapterGroupModel<HomePageBean> {
    private LinearLayout.LayoutParams params;
    private BaseViewPagerAdapter pagerAdapter;
    /**
     * Banner pages in pager order. Its size is the page count n used in the modulo steps below. It
     * stays null until the first attach, and only that attach builds pages.
     */
    private List<View> mListViewPagerContaier;
    /**
     * Index of the last selected page within the page list. It starts at 0 and stays below the
     * page count because onpageSelect stores it modulo that count.
     */
    private int oldPosition = 0;
    /**
     * Entry from the latest attach; changeTextUI reads its recommended list when a page is
     * selected.
     */
    private HomePageBean item;
    /**
     * These text views come from the latest attached row, are looked up again on every attach and
     * are written by changeTextUI.
     */
    private TextView tv_state;
    private TextView tv_title;
    private TextView tv_auth;

    @Override
    public void onModelCreate(Context context) {
        super.onModelCreate(context);
        int pointWidth = DensityUtil.dip2px(this.context, 11.0f);
        params = new LinearLayout.LayoutParams(pointWidth, pointWidth);
        params.leftMargin = 10;
    }

    @Override
    public String getGroupModelID() {
        return "dzsd4107100110110001";
    }

    @Override
    public View getGroupViewCreate(int parentPosition, LayoutInflater inflater, ViewGroup parent) {
        View rowView = inflater.inflate(R.layout.adapter_model_homepage_top, null);
        return rowView;
    }

    /**
     * The view lookups and the search click run on every attach, but tabs and pages are built only
     * once. Later attaches keep the pages built from the first item, while changeTextUI reads
     * whichever item was attached last.
     */
    @Override
    public void onGroupViewAttach(int parentPosition, final HomePageBean item, View convertView) {
        this.item = item;
        RelativeLayout mLayoutAuto = ViewHolder.get(convertView, R.id.auto_layout);
        AutoScrollViewPager mAutoScrollViewPager = ViewHolder.get(convertView, R.id.viewpager_hometitle);
        final LinearLayout mViewPageIntercepet = ViewHolder.get(convertView, R.id.ll_goodsdetail_points);
        tv_state = ViewHolder.get(convertView, R.id.tv_state);
        tv_title = ViewHolder.get(convertView, R.id.tv_title);
        tv_auth = ViewHolder.get(convertView, R.id.tv_auth);

        int width = AppUtils.getWindowWidth(context);
        // The banner height is width × 430 / 375 in integer math; for example, a 1080 px wide
        // window gives 464400 / 375 = 1238 px.
        mLayoutAuto.setLayoutParams(new LinearLayout.LayoutParams(width, width * 430 / 375));
        // The list is created here even when the item is null or has no entries, so later attaches
        // skip both the page building and the pager setup.
        if (mListViewPagerContaier == null) {
            mListViewPagerContaier = new ArrayList<View>();
            pagerAdapter = new BaseViewPagerAdapter(mListViewPagerContaier, context);

            {
                // Adds one tab per entry, labeled with its position and the count; for example,
                // the second of three entries reads "2-3". The tab count k later maps any pager
                // position back to an entry.
                for (int i = 0; item != null && item.getRecommens() != null && i < item.getRecommens().size(); i++) {
                    LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    View view = inflater.inflate(R.layout.homepage_banner_item_bot, null);
                    TextView tv = (TextView) view.findViewById(R.id.tv_banner_bot);
                    tv.setText((i + 1) + "-" + item.getRecommens().size());
                    view.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f));
                    mViewPageIntercepet.addView(view);
                }
            }

            if (item != null && item.getRecommens() != null && item.getRecommens().size() > 0) {
                {
                    for (int i = 0; i < item.getRecommens().size(); i++) {
                        createImage(pagerAdapter, item.getRecommens().get(i));
                    }
                    // With exactly two entries both pages are added again, giving four pages A B A
                    // B over two tabs. Positions then map to tabs modulo 2 and to pages modulo 4.
                    if (item.getRecommens().size() == 2) {
                        createImage(pagerAdapter, item.getRecommens().get(0));
                        createImage(pagerAdapter, item.getRecommens().get(1));
                    }
                }
                // This is reached only with at least one entry, which keeps the tab count above
                // zero for the modulo in changeTextUI.
                this.initPagerInfo(mAutoScrollViewPager, pagerAdapter, mViewPageIntercepet);
            }
        }

        ImageView home_search = (ImageView) ViewHolder.get(convertView, R.id.home_search);
        // Set on every attach. FLAG_ACTIVITY_SINGLE_TOP keeps a search activity already on top
        // from being stacked again.
        home_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, SearchActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                context.startActivity(intent);
            }
        });
    }

    /**
     * Builds one page for an entry, appends it to the shared page list and notifies the adapter.
     * The page kind follows the picture URL's suffix, so that URL must not be null because
     * endsWith is called on it. GIF and still-image pages are left empty here and filled by
     * onpageSelect when selected, while MP4 pages start their download right away.
     */
    private void createImage(BaseViewPagerAdapter pagerAdapter, final CnHomeNavMenu contentEntity) {
        String imageUrl = contentEntity.getPicUrl();
        LogUtil.i(TAG, imageUrl);
        if (imageUrl.endsWith(".gif")) {
            View rl_gif = LayoutInflater.from(context).inflate(R.layout.layout_photo_loading_gif_imageview, null);
            GifImageView gifImageView = (GifImageView) rl_gif.findViewById(R.id.gif_photo_view);
            gifImageView.setVisibility(View.VISIBLE);
            // The tag holds the URL so that onpageSelect, onpageChange, onPause and onStart can
            // read the page's kind later.
            rl_gif.setTag(imageUrl);

            rl_gif.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Every kind of page logs the same analytics event on click and then opens the
                    // entry's jump target.
                    MobclickAgent.onEvent(context, "100703");
                    onSportDetail(contentEntity.getJump());
                }
            });
            mListViewPagerContaier.add(rl_gif);
        } else if (imageUrl.endsWith(".mp4")) {
            View rl_gif = LayoutInflater.from(context).inflate(R.layout.layout_photo_loading_gif_imageview, null);
            final TextureVideoView videoView = (TextureVideoView) rl_gif.findViewById(R.id.vv_photo_view);
            final ImageView imageView = (ImageView) rl_gif.findViewById(R.id.img_viewpager);
            int width = AppUtils.getWindowWidth(context);
            // Uses the same 430/375 ratio as the banner, so the placeholder fills the page.
            int heigth = width * 430 / 375;
            ViewGroup.LayoutParams params = imageView.getLayoutParams();
            params.width = width;
            params.height = heigth;
            imageView.setLayoutParams(params);
            // The entry's default picture covers the video until the player is prepared.
            ImageLoaderUtil.LoadImage(context, contentEntity.getDefaultPicUrl(), R.drawable.defaul_background, imageView, width, heigth);
            videoView.setVisibility(View.VISIBLE);
            imageView.setVisibility(View.VISIBLE);
            // The video is downloaded to a file before playback. The URI is set through
            // runOnUiThread, which requires the context to be a BaseActivity because of the cast.
            FileUtil.downloadFile(videoView, imageUrl, new FileUtil.SimpleFileCallback() {
                @Override
                public void onSuccess(File result) {
                    final Uri uri = Uri.fromFile(result);
                    ((BaseActivity) context).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            videoView.setVideoURI(uri);
                        }
                    });
                }

                @Override
                public void onLoading(long total, long current, boolean isDownloading) {
                    LogUtil.i(TAG, "total: " + total + " current: " + current);
                }

                @Override
                public void onStarted() {
                    LogUtil.d(TAG, "开始下载视频(" + imageUrl + ")");
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    // A failed download is only logged, and the placeholder picture stays in view.
                    LogUtil.w(TAG, "下载视频失败(" + imageUrl + ")");
                }
            });
            rl_gif.setTag(imageUrl);
            videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    // Once the video is prepared, the placeholder is hidden and playback is set to
                    // loop. Playback itself starts when onpageSelect or onStart calls start.
                    imageView.setVisibility(View.GONE);
                    mp.setLooping(true);
                }
            });
            rl_gif.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MobclickAgent.onEvent(context, "100703");
                    onSportDetail(contentEntity.getJump());
                }
            });
            mListViewPagerContaier.add(rl_gif);
        } else {
            View viewpagerItem = View.inflate(context,R.layout.item_headviewpager,null);
            ImageView imageView = (ImageView) viewpagerItem.findViewById(R.id.img_viewpager);
            viewpagerItem.setTag(imageUrl);
            // For still images the click listener is on the image view, not on the page root as
            // with the other two kinds.
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MobclickAgent.onEvent(context, "100703");
                    onSportDetail(contentEntity.getJump());
                }
            });
            mListViewPagerContaier.add(viewpagerItem);
        }
        // The adapter is notified after each append so that its count matches the list.
        pagerAdapter.notifyDataSetChanged();
    }

    /**
     * Attaches the adapter and moves the pager to oldPosition, with a 5000 ms auto-scroll interval
     * that stops while touched. stopAutoScroll leaves auto-scrolling off at this point.
     */
    private void initPagerInfo(AutoScrollViewPager mAutoScrollViewPager, BaseViewPagerAdapter pagerAdapter, final LinearLayout mViewPageIntercepet) {
        mAutoScrollViewPager.setAdapter(pagerAdapter);
        mAutoScrollViewPager.setCurrentItem(oldPosition);
        mAutoScrollViewPager.setInterval(5000);
        mAutoScrollViewPager.setStopScrollWhenTouch(true);
        mAutoScrollViewPager.stopAutoScroll();
        // The listener is set only afterwards and is not called for the starting page, so the
        // tabs, media and texts for that page are applied directly here.
        onpageSelect(oldPosition, mViewPageIntercepet);
        changeTextUI(oldPosition, mViewPageIntercepet);

        mAutoScrollViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                onpageSelect(position, mViewPageIntercepet);
                changeTextUI(position, mViewPageIntercepet);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Maps a pager position to tab index position % k and page index position % n. It then pauses
     * videos, restyles the tabs and loads the selected page, and does nothing while there are no
     * tabs. For example, with two entries (k 2, n 4), position 3 selects tab 1 and page 3.
     */
    private void onpageSelect(int position, LinearLayout mViewPageIntercepet) {
        if (mViewPageIntercepet.getChildCount() > 0) {
            int acturlSelectPosition = position % mViewPageIntercepet.getChildCount();

            // Every tab is reset to hidden white text without an underline. Videos on page i and
            // on its duplicate page i + k are paused, so only the selected page's video is started
            // below.
            for (int i = 0; i < mViewPageIntercepet.getChildCount(); i++) {
                View view1 = mViewPageIntercepet.getChildAt(i);
                TextView tv1 = (TextView) view1.findViewById(R.id.tv_banner_bot);
                View bottom1 = view1.findViewById(R.id.view_banner_bot);
                tv1.setTextColor(Color.argb(255, 255, 255, 255));
                tv1.setVisibility(View.INVISIBLE);
                bottom1.setVisibility(View.INVISIBLE);
                onpageChange(i, mViewPageIntercepet);
                if (i + mViewPageIntercepet.getChildCount() < mListViewPagerContaier.size()) {
                    onpageChange(i + mViewPageIntercepet.getChildCount(), mViewPageIntercepet);
                }
            }

            // The page's view index (page modulo the number of page views) is what onPause and onStart use.
            oldPosition = position % mListViewPagerContaier.size();
            View view = mViewPageIntercepet.getChildAt(acturlSelectPosition);
            // The selected tab shows text and underline at full opacity, and its neighbours show
            // text only, at alpha 155. The first tab shows its right neighbour, the last shows its
            // left one, and any other shows both; for example, with five tabs, selecting index 2
            // shows labels 1, 2 and 3. With a single tab, getChildAt(1) returns null and the
            // neighbour is skipped.
            if (view != null) {
                TextView tv = (TextView) view.findViewById(R.id.tv_banner_bot);
                View bottom = view.findViewById(R.id.view_banner_bot);
                tv.setTextColor(Color.argb(255, 255, 255, 255));
                bottom.setVisibility(View.VISIBLE);
                tv.setVisibility(View.VISIBLE);
                View view1;
                TextView tv1;
                View bottom1;
                if (acturlSelectPosition == 0) {
                    view = mViewPageIntercepet.getChildAt(acturlSelectPosition + 1);
                    if (view != null) {
                        tv1 = (TextView) view.findViewById(R.id.tv_banner_bot);
                        bottom = view.findViewById(R.id.view_banner_bot);
                        tv1.setTextColor(Color.argb(155, 255, 255, 255));
                        tv1.setVisibility(View.VISIBLE);
                        bottom.setVisibility(View.INVISIBLE);
                    }
                } else if (acturlSelectPosition == mViewPageIntercepet.getChildCount() - 1) {
                    view1 = mViewPageIntercepet.getChildAt(acturlSelectPosition - 1);
                    if (view1 != null) {
                        tv1 = (TextView) view1.findViewById(R.id.tv_banner_bot);
                        bottom1 = view1.findViewById(R.id.view_banner_bot);
                        tv1.setTextColor(Color.argb(155, 255, 255, 255));
                        tv1.setVisibility(View.VISIBLE);
                        bottom1.setVisibility(View.INVISIBLE);
                    }
                } else {
                    view1 = mViewPageIntercepet.getChildAt(acturlSelectPosition + 1);
                    if (view1 != null) {
                        tv1 = (TextView) view1.findViewById(R.id.tv_banner_bot);
                        bottom1 = view1.findViewById(R.id.view_banner_bot);
                        tv1.setTextColor(Color.argb(155, 255, 255, 255));
                        tv1.setVisibility(View.VISIBLE);
                        bottom1.setVisibility(View.INVISIBLE);
                    }

                    view1 = mViewPageIntercepet.getChildAt(acturlSelectPosition - 1);
                    if (view1 != null) {
                        tv1 = (TextView) view1.findViewById(R.id.tv_banner_bot);
                        bottom1 = view1.findViewById(R.id.view_banner_bot);
                        tv1.setTextColor(Color.argb(155, 255, 255, 255));
                        tv1.setVisibility(View.VISIBLE);
                        bottom1.setVisibility(View.INVISIBLE);
                    }
                }
            }

            // The selected page's media is loaded on every selection. GIFs go through AlxGifHelper
            // with the page's progress views, videos start if they are not already playing, and
            // still images are sized to the banner ratio and loaded over a default background.
            View rl_gif = mListViewPagerContaier.get(oldPosition);
            String imageUrl = (String) rl_gif.getTag();
            if (imageUrl.endsWith(".gif")) {
                GifImageView gifImageView = (GifImageView) rl_gif.findViewById(R.id.gif_photo_view);
                ProgressWheel progressWheel = (ProgressWheel) rl_gif.findViewById(R.id.progress_wheel);
                TextView tv_progress = (TextView) rl_gif.findViewById(R.id.tv_progress);
                AlxGifHelper.displayImage(imageUrl, gifImageView, progressWheel, tv_progress, 0);
            } else if (imageUrl.endsWith(".mp4")) {
                TextureVideoView videoView = (TextureVideoView) rl_gif.findViewById(R.id.vv_photo_view);
                if (!videoView.isPlaying()) {
                    videoView.start();
                }
            } else {
                ImageView imageView = (ImageView) rl_gif.findViewById(R.id.img_viewpager);
                int width = AppUtils.getWindowWidth(context);
                int heigth = width * 430 / 375;
                ViewGroup.LayoutParams params = imageView.getLayoutParams();
                params.width = width;
                params.height = heigth;
                imageView.setLayoutParams(params);
                ImageLoaderUtil.LoadImage(context, imageUrl, R.drawable.defaul_background, imageView, width, heigth);
            }
        }
    }

    /**
     * Pauses the page at position % n if it is an MP4 that is playing. It does nothing while no
     * tabs exist.
     */
    private void onpageChange(int position, LinearLayout mViewPageIntercepet) {
        if (mViewPageIntercepet.getChildCount() > 0) {
            int acturlSelectPosition = position % mListViewPagerContaier.size();
            View rl_gif = mListViewPagerContaier.get(acturlSelectPosition);
            String imageUrl = (String) rl_gif.getTag();
            if (imageUrl.endsWith(".mp4")) {
                TextureVideoView videoView = (TextureVideoView) rl_gif.findViewById(R.id.vv_photo_view);
                if (videoView.isPlaying()) {
                    videoView.pause();
                }
            }
        }
    }

    /**
     * Shows the entry for tab position % k. k must be above zero and the current item's list must
     * hold at least k entries. An empty label is set INVISIBLE rather than GONE, so its space
     * stays reserved in the layout.
     */
    private void changeTextUI(int position, LinearLayout mViewPageIntercepet) {
        int acturlSelectPosition = position % mViewPageIntercepet.getChildCount();
        CnHomeNavMenu cnHomeNavMenu = item.getRecommens().get(acturlSelectPosition);
        if (StringUtils.isNotEmpty(cnHomeNavMenu.getLabelName())) {
            tv_state.setVisibility(View.VISIBLE);
            tv_state.setText(cnHomeNavMenu.getLabelName());
        } else {
            tv_state.setVisibility(View.INVISIBLE);
        }
        tv_title.setText(cnHomeNavMenu.getTitle());
        tv_auth.setText(cnHomeNavMenu.getNick_name());
    }

    /**
     * Pauses the current page's video, if that page is an MP4. The size check covers a list that
     * is not built yet or is empty.
     */
    public void onPause() {
        if (mListViewPagerContaier != null
                && mListViewPagerContaier.size() > oldPosition) {
            View rl_gif = mListViewPagerContaier.get(oldPosition);
            String imageUrl = (String) rl_gif.getTag();
            if (imageUrl.endsWith(".mp4")) {
                TextureVideoView videoView = (TextureVideoView) rl_gif.findViewById(R.id.vv_photo_view);
                if (videoView.isPlaying()) {
                    videoView.pause();
                }
            }
        }
    }

    /**
     * Resumes the current page's video under the same guards as onPause.
     */
    public void onStart() {
        if (mListViewPagerContaier != null
                && mListViewPagerContaier.size() > oldPosition) {
            View rl_gif = mListViewPagerContaier.get(oldPosition);
            String imageUrl = (String) rl_gif.getTag();
            if (imageUrl.endsWith(".mp4")) {
                TextureVideoView videoView = (TextureVideoView) rl_gif.findViewById(R.id.vv_photo_view);
                if (!videoView.isPlaying()) {
                    videoView.start();
                }
            }
        }
    }
}
