/*
 * The constructor builds the panel once, and each with* call changes those views in place, so
 * settings made on a cached instance carry over to its next show. getInstance uses a static
 * instance and the context it was made for to decide whether to reuse it. The entrance animation
 * is picked and timed by withEffect and WithDuration, and it runs only when the dialog is shown.
 */
package com.elrivel.sportstalent.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Message dialog with a title, a divider, a message and up to two buttons, set up by chained
 * with* calls and shown with an entrance animation. Its views are built in code. One instance is
 * kept per context, so getInstance on the same screen returns the same dialog.
 */
public class NiftyDialogBuilder extends Dialog {

    /**
     * Last built dialog and its context, compared by identity; these static fields keep both alive
     * until a different context replaces them.
     */
    private static NiftyDialogBuilder instance;
    private static Context tmpContext;

    private LinearLayout panel;
    private TextView title;
    private View divider;
    private TextView message;
    private Button button1;
    private Button button2;

    private Effectstype type;
    /**
     * -1 means no duration was set, so the animation keeps its own default of 700 ms from
     * BaseEffects.
     */
    private int mDuration = -1;

    public static NiftyDialogBuilder getInstance(Context context) {
        // Two calls from the same Activity return one dialog that still has its earlier text and
        // buttons; a call from another context builds a fresh one and drops the old one.
        if (instance == null || tmpContext != context) {
            instance = new NiftyDialogBuilder(context);
            tmpContext = context;
        }
        return instance;
    }

    public NiftyDialogBuilder(Context context) {
        super(context);
        // Window features must be requested before setContentView adds content, or the framework
        // throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // A transparent window leaves only the panel's own colour visible.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, context.getResources().getDisplayMetrics());

        panel = new LinearLayout(context);
        panel.setOrientation(LinearLayout.VERTICAL);
        panel.setPadding(padding, padding, padding, padding);
        panel.setBackgroundColor(Color.WHITE);
        title = new TextView(context);
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        divider = new View(context);
        message = new TextView(context);
        message.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        message.setPadding(0, padding, 0, padding);
        LinearLayout buttons = new LinearLayout(context);
        button1 = new Button(context);
        button1.setVisibility(View.GONE);
        button2 = new Button(context);
        button2.setVisibility(View.GONE);
        // Zero width with weight 1 splits the row evenly among the visible buttons; a GONE button
        // takes no share, so one button alone fills the row.
        LinearLayout.LayoutParams buttonParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1);
        buttons.addView(button1, buttonParams);
        buttons.addView(button2, new LinearLayout.LayoutParams(buttonParams));

        panel.addView(title);
        // One pixel tall; it shows no colour until withDividerColor sets one.
        panel.addView(divider, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1));
        panel.addView(message);
        panel.addView(buttons);
        setContentView(panel);

        // Started on show, when the panel has been measured; SlideTop reads the measured height to
        // set its start offset.
        setOnShowListener(new OnShowListener() {
            @Override
            public void onShow(DialogInterface dialogInterface) {
                if (type != null) {
                    // A fresh animation on each show, so animators from an earlier show are not
                    // added again.
                    BaseEffects animator = type.getAnimator();
                    if (mDuration != -1) {
                        animator.setDuration(mDuration);
                    }
                    animator.start(panel);
                }
            }
        });
    }

    public NiftyDialogBuilder withTitle(CharSequence title) {
        this.title.setText(title);
        return this;
    }

    public NiftyDialogBuilder withTitleColor(String colorString) {
        // Color.parseColor accepts strings such as "#RRGGBB" and throws IllegalArgumentException
        // for ones it does not know.
        title.setTextColor(Color.parseColor(colorString));
        return this;
    }

    public NiftyDialogBuilder withDividerColor(String colorString) {
        divider.setBackgroundColor(Color.parseColor(colorString));
        return this;
    }

    public NiftyDialogBuilder withMessage(CharSequence msg) {
        message.setText(msg);
        return this;
    }

    public NiftyDialogBuilder withMessageColor(String colorString) {
        message.setTextColor(Color.parseColor(colorString));
        return this;
    }

    public NiftyDialogBuilder withDialogColor(String colorString) {
        panel.setBackgroundColor(Color.parseColor(colorString));
        return this;
    }

    public NiftyDialogBuilder isCancelableOnTouchOutside(boolean cancelable) {
        setCanceledOnTouchOutside(cancelable);
        return this;
    }

    public NiftyDialogBuilder isCancelable(boolean cancelable) {
        setCancelable(cancelable);
        return this;
    }

    /**
     * Length of the entrance animation in milliseconds.
     */
    public NiftyDialogBuilder WithDuration(int duration) {
        this.mDuration = duration;
        return this;
    }

    public NiftyDialogBuilder withEffect(Effectstype type) {
        this.type = type;
        return this;
    }

    public NiftyDialogBuilder withButton1Text(CharSequence text) {
        // Buttons stay GONE until their text is set, so a dialog with only withButton1Text shows
        // one full-width button.
        button1.setVisibility(View.VISIBLE);
        button1.setText(text);
        return this;
    }

    public NiftyDialogBuilder withButton2Text(CharSequence text) {
        button2.setVisibility(View.VISIBLE);
        button2.setText(text);
        return this;
    }

    /**
     * The listener runs on tap; the dialog stays open until it calls dismiss().
     */
    public NiftyDialogBuilder setButton1Click(View.OnClickListener click) {
        button1.setOnClickListener(click);
        return this;
    }

    public NiftyDialogBuilder setButton2Click(View.OnClickListener click) {
        button2.setOnClickListener(click);
        return this;
    }
}
