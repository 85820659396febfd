package com.elrivel.sportstalent.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Title bar with a back button on the left, a centred title and an optional right button. Its
 * views are built in code, so the layout only places the bar. Every setter returns the bar so
 * calls can be chained after with(Activity).
 */
public class TitleBar extends RelativeLayout {

    private LinearLayout backView;
    private ImageView backImage;
    private TextView backText;
    private TextView titleView;
    private LinearLayout rightView;
    private ImageView rightImage;
    private TextView rightText;

    public TitleBar(Context context) {
        super(context);
        initView();
    }

    public TitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public TitleBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        int padding = dip(12);
        // The bar keeps a usual title-bar height even when the layout wraps it.
        setMinimumHeight(dip(48));

        backView = new LinearLayout(getContext());
        backView.setGravity(Gravity.CENTER_VERTICAL);
        backView.setPadding(padding, 0, padding, 0);
        backImage = new ImageView(getContext());
        backImage.setVisibility(GONE);
        backText = new TextView(getContext());
        backText.setText("返回");
        backText.setTextColor(Color.DKGRAY);
        backView.addView(backImage);
        backView.addView(backText);
        LayoutParams backParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        backParams.addRule(ALIGN_PARENT_LEFT);
        addView(backView, backParams);

        titleView = new TextView(getContext());
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        titleView.setTextColor(Color.BLACK);
        titleView.setSingleLine(true);
        titleView.setGravity(Gravity.CENTER);
        LayoutParams titleParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        titleParams.addRule(CENTER_IN_PARENT);
        addView(titleView, titleParams);

        rightView = new LinearLayout(getContext());
        rightView.setGravity(Gravity.CENTER_VERTICAL);
        rightView.setPadding(padding, 0, padding, 0);
        rightView.setVisibility(GONE);
        rightImage = new ImageView(getContext());
        rightImage.setVisibility(GONE);
        rightText = new TextView(getContext());
        rightText.setVisibility(GONE);
        rightView.addView(rightImage);
        rightView.addView(rightText);
        LayoutParams rightParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        rightParams.addRule(ALIGN_PARENT_RIGHT);
        addView(rightView, rightParams);
    }

    private int dip(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    /**
     * Binds the bar to its screen: until another back listener is set, back finishes the activity.
     */
    public TitleBar with(final Activity activity) {
        backView.setVisibility(VISIBLE);
        backView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.finish();
            }
        });
        return this;
    }

    public TitleBar setTitle(CharSequence title) {
        titleView.setText(title);
        return this;
    }

    /**
     * @param size text size in sp
     */
    public TitleBar setTitle(String title, float size, int color) {
        titleView.setText(title);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
        titleView.setTextColor(color);
        return this;
    }

    public TitleBar hideBack() {
        backView.setVisibility(GONE);
        return this;
    }

    /**
     * Shows the image instead of the back text; the click still does what it did before.
     */
    public TitleBar setBack(int resId) {
        backImage.setImageResource(resId);
        backImage.setVisibility(VISIBLE);
        backText.setVisibility(GONE);
        return this;
    }

    public TitleBar setBack(OnClickListener listener) {
        backView.setOnClickListener(listener);
        return this;
    }

    public TitleBar setBack(int resId, OnClickListener listener) {
        setBack(resId);
        return setBack(listener);
    }

    /**
     * Shows the text instead of the back image.
     */
    public TitleBar setBack(String text, float size, int color, OnClickListener listener) {
        backText.setText(text);
        backText.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
        backText.setTextColor(color);
        backText.setVisibility(VISIBLE);
        backImage.setVisibility(GONE);
        return setBack(listener);
    }

    public TitleBar setRight(String text, float size, int color, OnClickListener listener) {
        rightText.setText(text);
        rightText.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
        rightText.setTextColor(color);
        rightText.setVisibility(VISIBLE);
        rightView.setVisibility(VISIBLE);
        rightView.setOnClickListener(listener);
        return this;
    }

    /**
     * Shows the image on the right; with showText false any right text set before is hidden.
     */
    public TitleBar setRightImageResource(int resId, boolean showText, OnClickListener listener) {
        rightImage.setImageResource(resId);
        rightImage.setVisibility(VISIBLE);
        rightText.setVisibility(showText ? VISIBLE : GONE);
        rightView.setVisibility(VISIBLE);
        rightView.setOnClickListener(listener);
        return this;
    }

    public TitleBar setTitleBackgroundColor(int color) {
        setBackgroundColor(color);
        return this;
    }

    public TextView getTitleTextView() {
        return titleView;
    }

    /**
     * The clickable right button; disabling it stops its clicks.
     */
    public View getRightView() {
        return rightView;
    }
}
