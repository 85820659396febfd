/*
 * Reports a keyboard show or hide by watching this layout's height measure spec change between
 * measure passes. Each onMeasure compares the raw heightMeasureSpec with the one stored from the
 * previous pass: a larger value is reported as hidden, any other change as shown, and an equal
 * value reports nothing. The first measure, or any measure while no listener is set, only records
 * the spec.
 */
package com.elrivel.sportstalent.widget.linearlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.elrivel.sportstalent.app.log.LogUtil;

/**
 * desc : LinearLayout
 */
public class LinearResizeLayout extends LinearLayout {
    private static final String TAG = "LinearResizeLayout";
    /**
     * Last height spec seen; 0 means no measure has been recorded yet.
     */
    private int prevH;
    private OnKeyboardStateChangeListener onKeyboardStateChangeListener;

    public LinearResizeLayout(Context context) {
        super(context);
    }

    public LinearResizeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        LogUtil.i(TAG, "w==" + widthMeasureSpec + ",h==" + heightMeasureSpec);
        // With the same mode, a spec for 1800 followed by one for 1000 is smaller and different,
        // so it reports shown.
        if (prevH != 0 && onKeyboardStateChangeListener != null) {
            if (heightMeasureSpec > prevH) {//说明底部view被隐藏
                LogUtil.i(TAG, "hide====");
                // The listener gets the raw specs with their mode bits, not decoded sizes.
                onKeyboardStateChangeListener.OnKeyboardStateChangeListener(widthMeasureSpec, heightMeasureSpec, false);
            } else if (heightMeasureSpec != prevH) {//说明底部view重新显示
                LogUtil.i(TAG, "show====");
                onKeyboardStateChangeListener.OnKeyboardStateChangeListener(widthMeasureSpec, heightMeasureSpec, true);
            }
        }
        prevH = heightMeasureSpec;
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void setOnKeyboardStateChangeListener(OnKeyboardStateChangeListener l) {
        this.onKeyboardStateChangeListener = l;
    }

    public interface OnKeyboardStateChangeListener {
        /**
         * @param width    宽
         * @param height   高
         * @param isShowKeyboard false-隐藏键盘，true-显示键盘
         */
        public void OnKeyboardStateChangeListener(int width, int height, boolean isShowKeyboard);
    }
}
