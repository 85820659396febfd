/*
 * Draws a ring with an arc over it plus two bitmaps, and animates the arc while spinning.
 * startSpinning sets isSpinning and posts a message to spinHandler, which redraws, advances
 * mCurrentProgress by 10 and reposts itself, so onDraw rotates a fixed 320-degree arc. When not
 * spinning, onDraw sweeps mCurrentProgress degrees from the top. mCurrentProgress is shared by the
 * handler loop, the spin controls and setProgress. Attaching to a window restarts the loop if
 * isSpinning is set, detaching drops its queued messages, and isSpinning keeps its value across
 * both.
 */
package com.elrivel.sportstalent.widget.downrefresh;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;

import com.elrivel.sportstalent.app.R;
import com.elrivel.sportstalent.app.log.LogUtil;

/**
 * desc : 进度条
 */
@SuppressLint("DrawAllocation")
public class RoundProgressBar extends View {
    /**
     * 画笔对象
     */
    private Paint mPaint;

    /**
     * 圆环的颜色
     */
    private int mRoundColor;

    /**
     * 圆环进度的颜色
     */
    private int mRoundProgressColor;

    /**
     * 中间进度百分比的字符串的颜色
     */
    private int mTextColor;
    /**
     * 中间进度百分比的字符串的字体
     */
    private float mTextSize;

    /**
     * 圆环的宽度
     */
    private float mRoundWidth = 2;

    /**
     * 最大进度
     */
    private int mMaxProcess;

    /**
     * 当前进度
     */
    private int mCurrentProgress;
    /**
     * 是否显示中间的进度
     */
    private boolean isTextIsDisplayable;

    /**
     * 进度的风格，实心或者空心
     */
    private int mStyleType;

    /**
     * 空心
     */
    public static final int STROKE = 0;
    /**
     * 实心
     */
    public static final int FILL = 1;

    /**
     * Picks the spinning branch in onDraw and keeps the handler loop going; assigning it directly
     * neither starts nor stops that loop, which startSpinning and stopSpinning do.
     */
    public boolean isSpinning = false;

    /**
     * When false, onDraw draws nothing, though the spin loop and progress updates still run.
     */
    private boolean isShowRound = true;

    /**
     * Runs on the looper of the thread that builds the view; every message uses what 0, which is
     * how removeMessages(0) clears them.
     */
    private Handler spinHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {

            invalidate();

            if (isSpinning) {

                mCurrentProgress += 10;

                // Angles cycle 0, 10, ..., 360, then 370 wraps to 0, since only values above 360
                // reset.
                if (mCurrentProgress > 360) {

                    mCurrentProgress = 0;

                }

                // A zero delay queues the next step at once, so speed depends on how fast the
                // looper handles messages, not on a fixed interval.
                spinHandler.sendEmptyMessageDelayed(0, 0);

            }

        }

    };

    public RoundProgressBar(Context context) {
        this(context, null);
    }

    public RoundProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundProgressBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mPaint = new Paint();

        // Attributes below are read by index, so each index must match the attribute's position in
        // the RoundProgressBar styleable.
        TypedArray mTypedArray = context.obtainStyledAttributes(attrs, R.styleable.RoundProgressBar);

        //获取自定义属性和默认值
        mRoundColor = mTypedArray.getColor(0, Color.RED);
        mRoundProgressColor = mTypedArray.getColor(1, Color.GREEN);
        mTextColor = mTypedArray.getColor(3, Color.GREEN);
        mTextSize = mTypedArray.getDimension(4, 15);
        mRoundWidth = mTypedArray.getDimension(2, 5);
        // A default maximum of 360 lets progress values equal degrees in the idle arc.
        mMaxProcess = mTypedArray.getInteger(5, 360);
        isTextIsDisplayable = mTypedArray.getBoolean(6, true);
        // Default 0 equals STROKE.
        mStyleType = mTypedArray.getInt(7, 0);

        mTypedArray.recycle();
    }

    /**
     * 设置是否显示圆环
     */
    public void isShowRound(boolean flag) {

        isShowRound = flag;

    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (isSpinning) {
            // Clearing queued messages before sending one keeps a single chain running after
            // reattachment.
            spinHandler.removeMessages(0);
            spinHandler.sendEmptyMessage(0);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the loop while detached; isSpinning stays true so onAttachedToWindow can resume
        // it.
        spinHandler.removeMessages(0);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {

        super.onDraw(canvas);

        if (!isShowRound) {

            return;

        }

        // The ring sits two thirds across the width and halfway down. For example, width 300 and
        // height 100 give centreX 200, centre 50 and, with a stroke width of 2, radius (50 + 2) / 2 = 26.
        int centreX = getWidth() - (getWidth() / 3);
        int centre = (getHeight()) / 2;
        // The stroke uses the width from the layout attribute or setRoundWidth.
        int radius = (int) ((centre + mRoundWidth) / 2);

        /**
         * 画圆环
         */
        mPaint.setColor(mRoundColor); //设置圆环的颜色
        mPaint.setStyle(Paint.Style.STROKE); //设置空心
        mPaint.setStrokeWidth(mRoundWidth); //设置圆环的宽度
        mPaint.setAntiAlias(true);  //消除锯齿
        canvas.drawCircle(centreX, centre, radius, mPaint); //画出圆环

        // Spinning draws a fixed 320-degree arc whose start follows mCurrentProgress; idle draws
        // an arc whose sweep is mCurrentProgress.
        if (isSpinning) {//当前正在刷新数据
            Bitmap bmp = BitmapFactory.decodeResource(getResources(), R.mipmap.loading06);
            int bmpwidth = bmp.getWidth();
            int bmpheight = bmp.getHeight();
            // Each bitmap is centred on its point by subtracting half its size; this one sits on
            // the ring centre.
            canvas.drawBitmap(bmp, (centreX - (bmpwidth / 2)), centre - (bmpheight / 2), mPaint);

            /**左边部分开始**/
            bmp = BitmapFactory.decodeResource(getResources(), R.mipmap.loading06);
            bmpwidth = bmp.getWidth();
            bmpheight = bmp.getHeight();
            // This copy is centred at x = centre, half the view height, so with height 100 it
            // lands at x = 50, left of the ring at centreX.
            canvas.drawBitmap(bmp, (centre - (bmpwidth / 2)), centre - (bmpheight / 2), mPaint);
            /**左边部分结束**/

            /**画进度开始**/
            mPaint.setStrokeWidth(mRoundWidth); //设置圆环的宽度
            mPaint.setColor(mRoundProgressColor);  //设置进度的颜色
            RectF oval = new RectF(centreX - radius, centre - radius, centreX + radius, centre + radius);  //用于定义的圆弧的形状和大小的界限
            mPaint.setStyle(Paint.Style.STROKE);
            // Canvas angles start at three o'clock and grow clockwise, so subtracting 90 starts at
            // the top; the 40-degree gap moves 10 degrees per handler step.
            canvas.drawArc(oval, mCurrentProgress - 90, 320, false, mPaint);  //根据进度旋转圆弧的起点
            LogUtil.e("data===", mCurrentProgress + "=========");
            /**画进度结束**/
        } else {//未处于刷新数据状态
            /**左边部分开始**/
            Bitmap bmp = BitmapFactory.decodeResource(getResources(), R.mipmap.loading05);
            int bmpwidth = bmp.getWidth();
            int bmpheight = bmp.getHeight();
            // The idle state draws the loading05 image at the same two points the spinning state
            // uses.
            canvas.drawBitmap(bmp, (centre - (bmpwidth / 2)), centre - (bmpheight / 2), mPaint);
            /**左边部分结束**/

            bmp = BitmapFactory.decodeResource(getResources(), R.mipmap.loading05);
            bmpwidth = bmp.getWidth();
            bmpheight = bmp.getHeight();
            canvas.drawBitmap(bmp, (centreX - (bmpwidth / 2)), centre - (bmpheight / 2), mPaint);
            /**画进度开始**/
            mPaint.setStrokeWidth(mRoundWidth); //设置圆环的宽度
            mPaint.setColor(mRoundProgressColor);  //设置进度的颜色
            RectF oval = new RectF(centreX - radius, centre - radius, centreX + radius, centre + radius);  //用于定义的圆弧的形状和大小的界限
            mPaint.setStyle(Paint.Style.STROKE);
            // The sweep is the raw progress in degrees, not scaled by mMaxProcess; progress 90
            // draws a quarter arc from the top to the right.
            canvas.drawArc(oval, -90, mCurrentProgress, false, mPaint);  //根据进度画圆弧
            /**画进度结束**/
        }
    }

    /**
     * getMax, setMax, getProgress and setProgress all synchronize on this view instance.
     */
    public synchronized int getMax() {
        return mMaxProcess;
    }

    /**
     * 设置进度的最大值
     */
    public synchronized void setMax(int max) {
        // Zero is accepted; the new maximum only bounds later setProgress calls and triggers no
        // redraw.
        if (max < 0) {
            throw new IllegalArgumentException("max not less than 0");
        }
        this.mMaxProcess = max;
    }

    public synchronized int getProgress() {
        return mCurrentProgress;
    }

    public void resetCount() {

        // Keeps the current mode: the redraw shows an empty arc when idle, or puts the spinning
        // arc's start back at the top.
        mCurrentProgress = 0;

        invalidate();

    }

    public void stopSpinning() {

        isSpinning = false;

        // No redraw is requested here, so the idle, empty-arc state appears on the next draw.
        mCurrentProgress = 0;

        spinHandler.removeMessages(0);

    }

    /**
     * 开始旋转动作
     */
    public void startSpinning() {

        isSpinning = true;

        // The first handled message redraws before it advances the angle.
        spinHandler.sendEmptyMessage(0);

    }

    // 停止旋转并重绘当前进度
    public void incrementProgress() {

        isSpinning = false;

        // Same wrap rule as the spin loop, so a value above 360 returns to 0 before the redraw.
        if (mCurrentProgress > 360) {

            mCurrentProgress = 0;

        }

        // With isSpinning false, the handler redraws once for this message and does not
        // reschedule.
        spinHandler.sendEmptyMessage(0);

    }

    /**
     * 设置进度，此为线程安全控件，由于考虑多线的问题，需要同步
     * 刷新界面调用postInvalidate()能在非UI线程刷新
     */
    public synchronized void setProgress(int progress) {
        // Negative input throws and values above the maximum are clamped, so with max 360 a call
        // with 500 stores 360, a full circle.
        if (progress < 0) {
            throw new IllegalArgumentException("progress not less than 0");
        }
        if (progress > mMaxProcess) {
            progress = mMaxProcess;
        }
        if (progress <= mMaxProcess) {
            mCurrentProgress = progress;
            postInvalidate();
        }

    }

    public int getCricleColor() {
        return mRoundColor;
    }

    /**
     * Colour, text and width setters only store the value; the change shows on the next draw.
     */
    public void setCricleColor(int cricleColor) {
        this.mRoundColor = cricleColor;
    }

    public int getCricleProgressColor() {
        return mRoundProgressColor;
    }

    public void setCricleProgressColor(int cricleProgressColor) {
        this.mRoundProgressColor = cricleProgressColor;
    }

    public int getTextColor() {
        return mTextColor;
    }

    public void setTextColor(int textColor) {
        this.mTextColor = textColor;
    }

    public float getTextSize() {
        return mTextSize;
    }

    public void setTextSize(float textSize) {
        this.mTextSize = textSize;
    }

    public float getRoundWidth() {
        return mRoundWidth;
    }

    public void setRoundWidth(float roundWidth) {
        this.mRoundWidth = roundWidth;
    }

}
