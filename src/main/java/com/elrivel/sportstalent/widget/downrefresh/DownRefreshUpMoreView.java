/*
 * Wraps one scrollable AdapterView or ScrollView between an inflated header and footer, and
 * handles every touch itself to give pull-down refresh and pull-up loading. dispatchTouchEvent
 * asks isOnTargetTop and isOnTargetBottom whether the content is at an edge. If so it scrolls this
 * layout by half the finger movement and moves the header or footer through its states, closed,
 * pull, release and refreshing, via the prepare and update methods. On release completeTouch
 * starts the Scroller toward the header or footer height or back to zero, and computeScroll
 * applies it frame by frame. Callers get onHeaderRefresh or onFooterRefresh and must then call the
 * matching complete method to scroll back and reset the state. The header is added in the
 * constructor and the footer in onFinishInflate, so the XML child sits between them.
 */
package com.elrivel.sportstalent.widget.downrefresh;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.Scroller;
import android.widget.TextView;

import com.elrivel.sportstalent.app.R;
import com.elrivel.sportstalent.app.log.LogUtil;

/**
 * 上拉加载、下拉刷新，这里只监听了AdapterView和ScrollView的方式（或者它的子类）
 */
public class DownRefreshUpMoreView extends LinearLayout {

    /**
     * Tag passed to LogUtil on every dispatched touch event.
     */
    private static final String TAG = DownRefreshUpMoreView.class
            .getSimpleName();
    //头部
    private RotateAnimation mFlipAnimation;
    private RotateAnimation mReverseFlipAnimation;

    private RoundProgressBar mRoundProgressBar; //动画控件
    private TextView mHeaderUpdateTextView; //最后更新时间
    private View mHeaderView;//头部view
    private TextView mHeaderTextView;//显示状态的文字
    /**
     * Values for mPullState. The two pull values are negative so neither can equal NORMAL_STATE,
     * which is restored on every ACTION_UP or ACTION_CANCEL.
     */
    private static final int PULL_DOWN_STATE = -2;//下拉状态
    private static final int PULL_UP_STATE = -1;//上拉状态
    private static final int NORMAL_STATE = 0;//无下拉/上拉处理
    // 头部view的高度
    private int mHeaderViewHeight;
    // 头部view的状态
    private static final int HEADER_PULL_TO_REFRESH = 11;
    private static final int HEADER_RELEASE_TO_REFRESH = 12;
    private static final int HEADER_REFRESHING = 13;
    private static final int HEADER_REFRESH_CLOSE = 14;
    /**
     * Header cycle: CLOSE, then PULL_TO_REFRESH while the reveal is at most the header height,
     * RELEASE_TO_REFRESH beyond it, and REFRESHING after a release past the height. It returns to
     * CLOSE on a short release or on completion.
     */
    private int mHeaderState = HEADER_REFRESH_CLOSE;

    //新增动画
    private final int ANIM_DERATION_TIME = 250;
    /**
     * Divisor for the spinner progress in dispatchTouchEvent. In integer maths 360 / 200 is 1, so
     * the progress equals the finger distance in pixels.
     */
    private int DEFAULT_HEADER_VIEW_HEIGHT = 200;      //默认头布局高度
    /**
     * Spinner progress in degrees; only 1 to 360 ever reaches the progress bar.
     */
    private int mProgress = 0;       //下拉进度
    /**
     * Frame-animation resource given to setAnim; only used when animIsShow is true.
     */
    private int drawImage;   //动画的图片id
    private boolean animIsShow = false;   //动画是否开启默认关闭
    private AnimationDrawable animationDrawable;

    //尾部
    private ScrollView mScrollView;    //实例化 该控件的滚动控件
    /**
     * Found in initContentAdapterView; when both kinds are present, this one wins as mTargetView.
     */
    private AdapterView<?> mAdapterView; //实例化 该控件的滚动控件

    private View mFooterView;//尾部view
    private ProgressBar mFooterProgressBar;
    private TextView mFooterTextView;//显示状态的文字
    private ImageView mFooterImageView;
    private RotateAnimation mFooterFlipAnim;//状态切换的动画
    private RotateAnimation mFooterReverseFlipAnim;
    // 尾部view的状态
    private static final int FOOTER_PULL_TO_REFRESH = 21;
    private static final int FOOTER_RELEASE_TO_REFRESH = 22;
    private static final int FOOTER_REFRESHING = 23;
    private static final int FOOTER_REFRESH_CLOSE = 24;
    /**
     * Footer cycle, the same as the header's but on a positive scrollY.
     */
    private int mFooterState = FOOTER_REFRESH_CLOSE;
    // 尾部view的高度
    private int mFooterViewHeight;

    //通用
    // 是否正在播放动画（头/尾）
    private boolean isHeaderPlayAnim = false;     //头
    /**
     * Set only when a drag falls back from release to pull, so updateFooterView knows to rotate
     * the arrow back.
     */
    private boolean isFooterPlayAnim = false;      //尾
    private LayoutInflater mInflater;
    private int mLastMotionY;//最近移动的y坐标
    private Scroller mScroller;    //为了实现滚动效果
    /**
     * When true, isOnTargetTop returns false, so a pull-down can never start; set through
     * isBanPullToRefresh.
     */
    private boolean isPullToRefresh;// ban下拉刷新
    /**
     * When true, isOnTargetBottom returns false, so a pull-up can never start; set through
     * isBanPullUpRefresh.
     */
    private boolean isPullUpRefresh;//ban上拉刷新
    private Context mContext;
    private OnFooterRefreshListener mOnFooterRefreshListener;
    private OnHeaderRefreshListener mOnHeaderRefreshListener;
    private HideKeyBoardListener mHideKeyBoardListener = null;

    /**
     * Which edge the current gesture is pulling; a pull-down cannot begin while this holds
     * PULL_UP_STATE.
     */
    private int mPullState;//当前处于拉动状态
    /**
     * Receives the forwarded touch events, since dispatchTouchEvent never calls the superclass
     * dispatch.
     */
    private ViewGroup mTargetView; //实际滚动控件
    /**
     * Local down position, used only to tell a mostly horizontal move from a vertical one.
     */
    private float mDownX, mDownY;
    /**
     * True while this view owns the drag: the target then gets one ACTION_CANCEL and no further
     * events until the offset returns to zero or a new ACTION_DOWN clears the flag.
     */
    private boolean mCancelSended = false;

    public DownRefreshUpMoreView(Context context) {
        super(context);
        mContext = context;
        init();
    }

    public DownRefreshUpMoreView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        init();
    }

    /**
     * Builds the Scroller and the rotation animations, then adds the header as the first child.
     * Inflated children and the footer follow it.
     */
    private void init() {
        mScroller = new Scroller(mContext);

        // Load all of the animations we need in code rather than through XML
        mFlipAnimation = new RotateAnimation(0, -180,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        mFlipAnimation.setInterpolator(new LinearInterpolator());
        mFlipAnimation.setDuration(ANIM_DERATION_TIME);
        mFlipAnimation.setFillAfter(true);

        mReverseFlipAnimation = new RotateAnimation(-180, 0,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        mReverseFlipAnimation.setInterpolator(new LinearInterpolator());
        mReverseFlipAnimation.setDuration(ANIM_DERATION_TIME);
        mReverseFlipAnimation.setFillAfter(true);

        // Footer arrow turns 0 to 180 on entering the release state, and mFooterReverseFlipAnim
        // turns it back.
        mFooterFlipAnim = new RotateAnimation(0, 180,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        mFooterFlipAnim.setInterpolator(new LinearInterpolator());
        mFooterFlipAnim.setDuration(ANIM_DERATION_TIME);
        mFooterFlipAnim.setFillAfter(true);
        mFooterReverseFlipAnim = new RotateAnimation(180, 0,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        mFooterReverseFlipAnim.setInterpolator(new LinearInterpolator());
        mFooterReverseFlipAnim.setDuration(ANIM_DERATION_TIME);
        mFooterReverseFlipAnim.setFillAfter(true);

        mInflater = LayoutInflater.from(getContext());
        addHeaderView();
    }

    // 添addHeaderView
    private void addHeaderView() {
        // attachToRoot is false because the view is added below with explicit height and margin.
        mHeaderView = mInflater.inflate(R.layout.refresh_layout_header_weibo,
                this, false);
        mHeaderTextView = (TextView) mHeaderView
                .findViewById(R.id.pull_to_refresh_text);// 头部view提示文字
        mHeaderUpdateTextView = (TextView) mHeaderView
                .findViewById(R.id.pull_to_refresh_time);// 头部view更新时间
        mRoundProgressBar = (RoundProgressBar) mHeaderView.findViewById(R.id.head_roundProgressBar); //顶部动画

        // Measured before any layout pass so its natural height is known now.
        measureView(mHeaderView);
        mHeaderViewHeight = mHeaderView.getMeasuredHeight();
        android.widget.LinearLayout.LayoutParams params = new android.widget.LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.FILL_PARENT, mHeaderViewHeight);
        // The negative top margin hides the header above the content; a scrollY of
        // -mHeaderViewHeight, for example -150 for a 150 px header, shows it fully.
        params.topMargin = -(mHeaderViewHeight);
        addView(mHeaderView, params);
    }

    /**
     * Appends the footer after the XML children with no negative margin. It sits below the content
     * and comes into view as scrollY turns positive.
     */
    private void addFooterView() {
        mFooterView = mInflater.inflate(R.layout.refresh_layout_footer_weibo,
                this, false);
        mFooterImageView = (ImageView) mFooterView
                .findViewById(R.id.pull_to_load_image);
        mFooterTextView = (TextView) mFooterView
                .findViewById(R.id.pull_to_load_text);
        mFooterProgressBar = (ProgressBar) mFooterView
                .findViewById(R.id.pull_to_load_progress);
        measureView(mFooterView);
        mFooterViewHeight = mFooterView.getMeasuredHeight();
        android.widget.LinearLayout.LayoutParams params = new android.widget.LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.FILL_PARENT, mFooterViewHeight);
        addView(mFooterView, params);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Adding the footer before the scan means the count includes header, content and footer.
        addFooterView();
        initContentAdapterView();
    }

    private void initContentAdapterView() {
        int count = getChildCount();
        // Header and footer are always present, so fewer than 3 children means the XML supplied no
        // content view.
        if (count < 3) {
            throw new IllegalArgumentException(
                    "this layout must contain 3 child views,and AdapterView or ScrollView must in the second position!");
        }
        View view;
        // Every child is checked; if several of one kind exist, the last one found is kept.
        for (int i = 0; i < count; i++) {
            view = getChildAt(i);
            if (view instanceof AdapterView<?>) {
                mAdapterView = (AdapterView<?>) view;
            }
            if (view instanceof ScrollView) {
                mScrollView = (ScrollView) view;
            }
        }

        //判断
        if (mAdapterView != null) {
            mTargetView = mAdapterView;
        } else {
            mTargetView = mScrollView;
        }

        // Either kind is enough; with neither, mTargetView would be null and forwarding would
        // fail.
        if (mAdapterView == null && mScrollView == null) {
            throw new IllegalArgumentException(
                    "must contain a AdapterView or ScrollView in this layout!");
        }
    }

    /**
     * Width spec comes from a zero unspecified parent spec. Height is exact when the layout gives
     * a positive height, else unspecified, so the view reports its natural height.
     */
    private void measureView(View child) {
        ViewGroup.LayoutParams p = child.getLayoutParams();
        if (p == null) {
            p = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        int childWidthSpec = ViewGroup.getChildMeasureSpec(0, 0, p.width);
        int lpHeight = p.height;
        int childHeightSpec;
        if (lpHeight > 0) {
            childHeightSpec = MeasureSpec.makeMeasureSpec(lpHeight,
                    MeasureSpec.EXACTLY);
        } else {
            childHeightSpec = MeasureSpec.makeMeasureSpec(0,
                    MeasureSpec.UNSPECIFIED);
        }
        child.measure(childWidthSpec, childHeightSpec);
    }

    private boolean isOnTargetTop() {
        // While refreshing or banned no new pull-down may start, so the target is reported as not
        // at top.
        if (mHeaderState == HEADER_REFRESHING || isPullToRefresh) {
            return false;
        }
        View view;
        if (null != mAdapterView) {
            view = mAdapterView.getChildAt(0);
            // 没有子条目时视为处于顶部
            if (view == null) {
                // An adapter with no visible child counts as at the top, so an empty list can
                // still be pulled to refresh.
                return true;
            }
            if (mAdapterView.getFirstVisiblePosition() == 0
                    && view.getTop() == 0) {
                return true;
            }
            int top = view.getTop();
            int padding = mAdapterView.getPaddingTop();
            // Allows for list padding: with paddingTop 10 and a first child top of 14, |14 - 10| =
            // 4 <= 8 counts as the top.
            if (mAdapterView.getFirstVisiblePosition() == 0
                    && Math.abs(top - padding) <= 8) {
                return true;
            }

        }
        if (mScrollView != null) {
            if (mScrollView.getScrollY() == 0) {
                return true;
            }
        }
        return false;
    }

    private boolean isOnTargetBottom() {
        // Same guard as isOnTargetTop, for the footer.
        if (mFooterState == FOOTER_REFRESHING || isPullUpRefresh) {
            return false;
        }
        View view;
        if (mAdapterView != null) {
            view = mAdapterView.getChildAt(mAdapterView.getChildCount() - 1);
            if (view == null) {
                // An adapter with no visible child never counts as the bottom, so an empty list
                // cannot be pulled up.
                return false;
            }
            // Compares the last child's bottom with this layout's height, not the list's, and
            // requires the adapter's final item to be visible.
            if (view.getBottom() <= getHeight()
                    && mAdapterView.getLastVisiblePosition() == mAdapterView
                    .getCount() - 1) {
                return true;
            }
        }
        if (mScrollView != null) {
            view = mScrollView.getChildAt(0);
            // 如果子类MeasuredHeight小于或者等于ScrollView的scrollY加上ScrollView的height，则说明已经到底部了
            if (view.getMeasuredHeight() <= getHeight() + mScrollView.getScrollY()) {
                return true;
            }
        }
        return false;
    }


    /**
     * Called on ACTION_UP and ACTION_CANCEL to settle the offset. scrollY is negative while the
     * header shows and positive while the footer shows.
     */
    private void completeTouch() {
        //是否出发刷新操作
        int curScrollY = getScrollY();//成为内部参数获取scrollY值，相当于内容控件top距离其父类的距离
        if (mPullState == PULL_DOWN_STATE) {//如果为下拉状态，则隐藏头部
            if (Math.abs(curScrollY) >= mHeaderViewHeight) {//如果下拉超过头部view的高度，则进行改变状态和滚动处理
                // Settles at exactly the header height. With header 150 and scrollY -220, dy =
                // -(150 - 220) = 70 and the scroll ends at -150.
                mScroller.startScroll(0, curScrollY, 0, -(mHeaderViewHeight + curScrollY), ANIM_DERATION_TIME);
                headerRefreshing();
            } else {//否则回复头部view到初始状态
                // A short pull scrolls back to 0 and closes the header without notifying the
                // listener.
                mScroller.startScroll(0, curScrollY, 0, -curScrollY, ANIM_DERATION_TIME);
                mHeaderState = HEADER_REFRESH_CLOSE;
                updateHeaderView();//头部view回复到初始状态
            }
        } else if (mPullState == PULL_UP_STATE) {
            if (Math.abs(curScrollY) >= mFooterViewHeight) {
                // With footer 100 and scrollY 160, dy = -(160 - 100) = -60 and the scroll ends at
                // 100, keeping the footer visible while loading.
                mScroller.startScroll(0, curScrollY, 0, -(curScrollY - mFooterViewHeight), ANIM_DERATION_TIME);
                footerRefreshing();
            } else {
                mScroller.startScroll(0, curScrollY, 0, -curScrollY, ANIM_DERATION_TIME);
                mFooterState = FOOTER_REFRESH_CLOSE;
                updateFooterView();
            }
        }
        // Starts a redraw so computeScroll begins driving the Scroller.
        invalidate();
    }

    /**
     * Sees every event before any child and always returns true. Only mTargetView receives events,
     * and only through the forwarding at the end.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        LogUtil.i(TAG, "dispatchTouchEvent");
        // Both edge checks use the target's position from before this event is handled.
        boolean targetOnTop = isOnTargetTop();   //子类条目顶部
        boolean targetOnBottom = isOnTargetBottom();//子类条目底部
        int y = (int) ev.getRawY();
        int oldScrollY = getScrollY();
        boolean cancelSendedBefore = mCancelSended;
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mDownY = ev.getY();
                mLastMotionY = y;//设置下拉开始点
                touchDownY = (int) ev.getRawY();    //设置下拉时开始位置
                mCancelSended = false;
                if (mHideKeyBoardListener != null) {
                    mHideKeyBoardListener.onHideKeyBoard();
                }
                break;
            // No break: ACTION_UP also runs the cancel branch, and only UP clears touchDownY.
            case MotionEvent.ACTION_UP:
                touchDownY = 0;
            case MotionEvent.ACTION_CANCEL:
                completeTouch();//手指放开时处理
                mProgress = 0;
                // Each release resets the spinner's progress, whatever state follows.
                mRoundProgressBar.resetCount();
                mPullState = NORMAL_STATE;//放开则恢复原状
                break;
            case MotionEvent.ACTION_MOVE:
                // Mostly horizontal moves are ignored here, e.g. dx 30 against dy 10, but they are
                // still forwarded below.
                if (Math.abs(ev.getX() - mDownX) > Math.abs(ev.getY() - mDownY)) {
                    break;
                }
                final int deltaY = y - mLastMotionY;
                // Starts or continues a pull-down; blocked while a pull-up owns the gesture.
                if (targetOnTop && deltaY > 0 && mPullState != PULL_UP_STATE) {// 下拉刷新处理
                    mPullState = PULL_DOWN_STATE;
                    // Half the finger delta gives resistance: scrollY -40 and a 30 px downward
                    // move give -40 - 15 = -55.
                    int newScrollY = oldScrollY - deltaY / 2;
                    if (newScrollY < 0) {
                        mCancelSended = true;
                        scrollTo(0, newScrollY);
                        headerPrepareToRefresh();
                    } else {
                        // Once the offset would reach 0 or above, the layout is pinned at 0 and
                        // events go to the target again.
                        mCancelSended = false;
                        scrollTo(0, 0);
                    }
                } else if (targetOnTop && mPullState == PULL_DOWN_STATE && oldScrollY != 0 && deltaY < 0) {
                    int newScrollY = oldScrollY - deltaY / 2;
                    if (newScrollY < 0) {
                        mCancelSended = true;
                        scrollTo(0, newScrollY);
                        headerPrepareToRefresh();
                    } else {
                        mCancelSended = false;
                        scrollTo(0, 0);
                    }
                } else if (targetOnBottom && deltaY < 0) {// 上拉刷新处理
                    mPullState = PULL_UP_STATE;
                    int newScrollY = oldScrollY - deltaY / 2;
                    if (newScrollY > 0) {
                        mCancelSended = true;
                        scrollTo(0, newScrollY);
                        footerPrepareToRefresh();
                    } else {
                        mCancelSended = false;
                        scrollTo(0, 0);
                    }
                } else if (targetOnBottom && mPullState == PULL_UP_STATE && oldScrollY != 0 && deltaY > 0) {
                    int newScrollY = oldScrollY - deltaY / 2;
                    if (newScrollY > 0) {
                        mCancelSended = true;
                        scrollTo(0, newScrollY);
                        footerPrepareToRefresh();
                    } else {
                        mCancelSended = false;
                        scrollTo(0, 0);
                    }
                }

                //加载动画
                int minusY = (int) (ev.getRawY() - touchDownY);
                // Measured from ACTION_DOWN, not from the last move, so the progress tracks the
                // whole drag distance.
                mProgress = 360 / DEFAULT_HEADER_VIEW_HEIGHT * minusY;
                // A zero or upward distance leaves the progress bar unchanged.
                if (mProgress > 0 && mProgress < 361) {
                    mRoundProgressBar.setProgress(mProgress);
                } else if (mProgress > 360) {
                    mRoundProgressBar.setProgress(360);
                }

                // Saved after the branches so the next move's delta is relative to this event.
                mLastMotionY = y;
                break;
            default:
                break;
        }
        // When this view owns the drag, the first such event is sent to the target as a copy
        // turned into ACTION_CANCEL, so the target drops its pressed and scroll state. Later
        // events are not forwarded.
        if (!mCancelSended) {
            mTargetView.dispatchTouchEvent(ev);
        } else if (!cancelSendedBefore) {
            MotionEvent cancelEvent = MotionEvent.obtain(ev);
            cancelEvent.setAction(MotionEvent.ACTION_CANCEL);
            mTargetView.dispatchTouchEvent(cancelEvent);
            // The copy came from MotionEvent.obtain, so it is returned to the pool.
            cancelEvent.recycle();
        }
        return true;
    }

    /**
     * 在下拉时，状态改变的一些处理
     */
    private void headerPrepareToRefresh() {
        // Reads the offset set just before by scrollTo and moves only between neighbouring states;
        // REFRESHING is left alone. With header 150: -100 from CLOSE gives PULL, -160 gives
        // RELEASE, and back to -140 gives PULL with isHeaderPlayAnim set.
        final int newScrollY = getScrollY();
        if (Math.abs(newScrollY) <= mHeaderViewHeight && mHeaderState == HEADER_REFRESH_CLOSE) {
            mHeaderState = HEADER_PULL_TO_REFRESH;
            updateHeaderView();
        } else if (Math.abs(newScrollY) > mHeaderViewHeight && mHeaderState == HEADER_PULL_TO_REFRESH) {
            mHeaderState = HEADER_RELEASE_TO_REFRESH;
            updateHeaderView();
        } else if (Math.abs(newScrollY) <= mHeaderViewHeight && mHeaderState == HEADER_RELEASE_TO_REFRESH) {
            mHeaderState = HEADER_PULL_TO_REFRESH;
            isHeaderPlayAnim = true;
            updateHeaderView();
        }
    }

    /**
     * 在上拉时，状态的变化
     */
    private void footerPrepareToRefresh() {
        // Same transitions as the header, using the positive footer offset and mFooterViewHeight.
        final int newScrollY = getScrollY();
        if (Math.abs(newScrollY) <= mFooterViewHeight && mFooterState == FOOTER_REFRESH_CLOSE) {
            mFooterState = FOOTER_PULL_TO_REFRESH;
            updateFooterView();
        } else if (Math.abs(newScrollY) > mFooterViewHeight && mFooterState == FOOTER_PULL_TO_REFRESH) {
            mFooterState = FOOTER_RELEASE_TO_REFRESH;
            updateFooterView();
        } else if (Math.abs(newScrollY) <= mFooterViewHeight && mFooterState == FOOTER_RELEASE_TO_REFRESH) {
            isFooterPlayAnim = true;
            mFooterState = FOOTER_PULL_TO_REFRESH;
            updateFooterView();
        }
    }

    //设置动画
    public void setAnim(boolean flag, int drawable) {
        // The drawable must be an AnimationDrawable resource, because updateHeaderView casts the
        // progress bar's background to one.
        animIsShow = flag;
        drawImage = drawable;
    }

    /**
     * 头部view显示状态
     */
    private void updateHeaderView() {
        // Applies the visuals for mHeaderState; each state assignment is followed by a call here.
        switch (mHeaderState) {
            case HEADER_PULL_TO_REFRESH:        //下拉到刷新状态
                // The text is reset only when coming back from the release state. On first entry
                // from CLOSE, the text set by CLOSE is still in place.
                if (isHeaderPlayAnim) {
                    mHeaderTextView.setText(getContext().getResources().getString(R.string.pull_down_refresh_label));
                }
                // In animation mode the ring is hidden and the frame animation restarts on every
                // entry into the pull state.
                if (animIsShow) {
                    mRoundProgressBar.isShowRound(false);
                    mRoundProgressBar.setBackgroundResource(drawImage);
                    animationDrawable = (AnimationDrawable) mRoundProgressBar.getBackground();
                    animationDrawable.start();
                }

                // Reports true on entering the pull state; CLOSE reports false.
                if (mHeadRefreshStateListener != null) {
                    mHeadRefreshStateListener.onStateChanged(true);
                }

                break;
            case HEADER_RELEASE_TO_REFRESH:
                mHeaderTextView.setText("松开即可刷新");
                break;
            case HEADER_REFRESHING:
                mHeaderTextView.setText("加载中...");
                // While refreshing the ring spins.
                setRoundProgressBarSpin();
                break;
            case HEADER_REFRESH_CLOSE:
                // Closing stops any spin, resets the count and stops the frame animation, so the
                // next pull starts from a clean state.
                if (mRoundProgressBar.isSpinning) {
                    mRoundProgressBar.stopSpinning();
                }
                mRoundProgressBar.resetCount();
                isHeaderPlayAnim = false;
                mHeaderTextView.setText(getContext().getResources().getString(R.string.pull_down_refresh_label));
                if (mHeadRefreshStateListener != null) {
                    mHeadRefreshStateListener.onStateChanged(false);
                }
                if(animationDrawable != null && animationDrawable.isRunning()) {
                    animationDrawable.stop();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Stops any running spin and resets the count before starting, so a repeated refresh never
     * stacks spins.
     */
    private void setRoundProgressBarSpin() {
        if (mRoundProgressBar.isSpinning) {
            mRoundProgressBar.stopSpinning();
        }
        mRoundProgressBar.resetCount();
        mRoundProgressBar.startSpinning();
    }

    //尾部状态
    private void updateFooterView() {
        // The arrow flips on release and back on the return to pull. While loading, a progress bar
        // replaces it.
        switch (mFooterState) {
            case FOOTER_PULL_TO_REFRESH:        //上拉到顶
                if (isFooterPlayAnim) {
                    mFooterImageView.startAnimation(mFooterReverseFlipAnim);
                }
                mFooterTextView.setText("上拉加载全部");
                break;
            case FOOTER_RELEASE_TO_REFRESH:
                mFooterImageView.startAnimation(mFooterFlipAnim);
                mFooterTextView.setText("松开即可加载");
                break;
            case FOOTER_REFRESHING:
                // fillAfter would otherwise keep the arrow rotated when it becomes visible again
                // on close.
                mFooterImageView.clearAnimation();
                mFooterImageView.setVisibility(View.INVISIBLE);
                mFooterTextView.setText("加载中...");
                mFooterProgressBar.setVisibility(View.VISIBLE);
                break;
            case FOOTER_REFRESH_CLOSE:
                isFooterPlayAnim = false;
                mFooterImageView.setVisibility(View.VISIBLE);
                mFooterTextView.setText("上拉加载全部");
                mFooterProgressBar.setVisibility(View.INVISIBLE);
                break;
            default:
                break;
        }
    }

    /**
     * The state is set before notifying, so the listener sees the refreshing state. Scrolling back
     * waits for onHeaderRefreshComplete.
     */
    private void headerRefreshing() {
        mHeaderState = HEADER_REFRESHING;
        updateHeaderView();
        if (mOnHeaderRefreshListener != null) {
            mOnHeaderRefreshListener.onHeaderRefresh(this);
        }
    }

    private void footerRefreshing() {
        mFooterState = FOOTER_REFRESHING;
        updateFooterView();
        if (mOnFooterRefreshListener != null) {
            mOnFooterRefreshListener.onFooterRefresh(this);
        }
    }

    /**
     * Scrolls from any current offset back to 0 and closes the header. isBanPullToRefresh also
     * calls it.
     */
    public void onHeaderRefreshComplete() {//完成头部刷新
        int curScrollY = getScrollY();
        mScroller.startScroll(0, curScrollY, 0, -curScrollY, ANIM_DERATION_TIME);
        mHeaderState = HEADER_REFRESH_CLOSE;
        updateHeaderView();
    }

    public void onFooterRefreshComplete() {//完成尾部刷新
        int curScrollY = getScrollY();
        mScroller.startScroll(0, curScrollY, 0, -curScrollY, ANIM_DERATION_TIME);
        mFooterState = FOOTER_REFRESH_CLOSE;
        updateFooterView();
    }

    /**
     * Updates the time line first, then closes the header.
     */
    public void onHeaderRefreshComplete(CharSequence lastUpdated) {
        setLastUpdated(lastUpdated);
        onHeaderRefreshComplete();
    }

    /**
     * null hides the time line. Otherwise the resource string serves as the format, with
     * lastUpdated as its argument.
     */
    public void setLastUpdated(CharSequence lastUpdated) {
        if (lastUpdated != null) {
            mHeaderUpdateTextView.setVisibility(View.VISIBLE);
            String prefix = mContext.getResources().getString(R.string.pull_to_refresh_time_text);
            String formatString = String.format(prefix, lastUpdated);
            mHeaderUpdateTextView.setText(formatString);
        } else {
            mHeaderUpdateTextView.setVisibility(View.GONE);
        }
    }


    public void isBanPullToRefresh(boolean isPullToRefresh) {
        // Acts only on a change. Banning closes any header refresh and hides the header; clearing
        // the ban shows it again.
        if (this.isPullToRefresh != isPullToRefresh) {
            this.isPullToRefresh = isPullToRefresh;
            if (isPullToRefresh) {
                onHeaderRefreshComplete();
                mHeaderView.setVisibility(View.GONE);
            } else {
                mHeaderView.setVisibility(View.VISIBLE);
            }
        }
    }

    public void isBanPullUpRefresh(boolean isPullUpRefresh) {
        // Same as isBanPullToRefresh, for the footer.
        if (this.isPullUpRefresh != isPullUpRefresh) {
            this.isPullUpRefresh = isPullUpRefresh;
            if (isPullUpRefresh) {
                onFooterRefreshComplete();
                mFooterView.setVisibility(View.GONE);
            } else {
                mFooterView.setVisibility(View.VISIBLE);
            }
        }
    }


    @Override
    public void computeScroll() {
        // Called while drawing. While the Scroller is running its current Y is applied and another
        // frame is requested; once it finishes, nothing moves.
        if (mScroller.computeScrollOffset()) {//如果Scroller完成滚动操作，则返回false
            scrollTo(0, mScroller.getCurrY());
            postInvalidate();
        }
        super.computeScroll();
    }

    /**
     * Called once per pull-down released past the header height; the receiver must later call
     * onHeaderRefreshComplete.
     */
    public interface OnHeaderRefreshListener {
        public void onHeaderRefresh(DownRefreshUpMoreView view);
    }

    /**
     * Called once per pull-up released past the footer height; the receiver must later call
     * onFooterRefreshComplete.
     */
    public interface OnFooterRefreshListener {
        public void onFooterRefresh(DownRefreshUpMoreView view);
    }

    /**
     * null is accepted, since every call site checks for it.
     */
    public void setOnHeaderRefreshListener(OnHeaderRefreshListener headerRefreshListener) {
        mOnHeaderRefreshListener = headerRefreshListener;
    }

    public void setOnFooterRefreshListener(OnFooterRefreshListener footerRefreshListener) {
        mOnFooterRefreshListener = footerRefreshListener;
    }

    /**
     * Called on each ACTION_DOWN, before the event is forwarded to the target.
     */
    public interface HideKeyBoardListener {
        public void onHideKeyBoard();
    }

    public void setHidKeyBoardListener(HideKeyBoardListener hideKeyBoardListener) {
        this.mHideKeyBoardListener = hideKeyBoardListener;
    }

    /**
     * 下拉刷新开始动画相关监听
     */
    private int touchDownY;
    /**
     * Set on ACTION_DOWN and cleared on ACTION_UP; the spinner progress is measured from this
     * start point.
     */
    private HeadRefreshStateListener mHeadRefreshStateListener;

    /**
     * 状态改变监听
     */
    public interface HeadRefreshStateListener {
        /**
         * true when the header enters the pull state, false when it closes.
         */
        public void onStateChanged(boolean flag);
    }

    public void setOnHeadRefreshStateListener(HeadRefreshStateListener listener) {
        this.mHeadRefreshStateListener = listener;
    }
}
