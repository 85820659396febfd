/*
 * Dialog that shows a member's avatar, badge and nickname above a text field, and accepts the
 * field only when it holds a whole number from 1 to 100. The constructor inflates and binds the
 * layout; an inner Builder stages type, member bean, text and listener, and create() copies them
 * in, installs the content view and reruns initializedView to fill the member header. Confirm
 * passes a valid number on to the listener as the positive button, while any other input puts an
 * error on the field and clears it. onCreate sizes the window to wrap its content.
 */
package com.elrivel.sportstalent.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.elrivel.sportstalent.app.R;
import com.elrivel.sportstalent.app.bean.LiveMemberOfDaShangBean;
import com.elrivel.sportstalent.app.utils.ImageLoaderUtil;
import com.elrivel.sportstalent.app.utils.StringUtils;
import com.elrivel.sportstalent.widget.imageview.CircleImageView;

public class LiveDialog extends Dialog {
    protected static final String TAG = LiveDialog.class.getSimpleName();
    protected View convertView;
    protected Context context;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.person_expert_image)
    ImageView personExpertImage;
    @BindView(R.id.select_member_head)
    CircleImageView selectMemberHead;
    @BindView(R.id.select_member_nick)
    TextView selectMemberNick;
    @BindView(R.id.memberContainer)
    RelativeLayout memberContainer;
    @BindView(R.id.content)
    EditText content;
    @BindView(R.id.cancel)
    TextView cancel;
    @BindView(R.id.confirm)
    TextView confirm;
    private Unbinder unbinder;
    /**
     * Null until create() runs; any value other than SELECTED hides the member header.
     */
    private Type type;
    private LiveMemberOfDaShangBean liveMemberOfDaShangBean;
    private boolean cancelable;

    private OnClickListener onClickListener;

    public LiveDialog(Context context) {
        super(context);
        this.context = context;
        initializedView();
    }

    public LiveDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
        initializedView();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        // Overwrites the window's existing flags, leaving only dim-behind and
        // force-not-fullscreen.
        params.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND | WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN;
        getWindow().setAttributes(params);
    }

    /**
     * Called twice: first from the constructor, while type is still null so only the header is
     * hidden, then from create() after type and bean are set.
     */
    private void initializedView() {
        // The guard keeps the second call from inflating and binding a fresh view tree, which
        // would point the fields away from the view create() just installed.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.common_live_member_dialog_layout, null);
            unbinder = ButterKnife.bind(this, convertView);
        }
        if (type == Type.SELECTED) {
            memberContainer.setVisibility(View.VISIBLE);
            if (liveMemberOfDaShangBean != null) {
                ImageLoaderUtil.LoadImage(context, liveMemberOfDaShangBean.getAboutHead(), R.drawable.dafault_head, selectMemberHead);
                // This local shadows the type field: from here it is the bean's type code string,
                // not the enum.
                String type = liveMemberOfDaShangBean.getType();
                // Each of two type codes picks its own badge drawable; an empty code or any other
                // code hides the badge.
                if (StringUtils.isNotEmpty(type)) {
                    if ("dzsd4107100310010002".equals(type)) {
                        personExpertImage.setVisibility(View.VISIBLE);
                        personExpertImage.setImageResource(R.drawable.common_large_authentication);
                    } else if ("dzsd4107100310010003".equals(type)) {
                        personExpertImage.setVisibility(View.VISIBLE);
                        personExpertImage.setImageResource(R.drawable.icon_qiyebig);
                    } else {
                        personExpertImage.setVisibility(View.GONE);
                    }
                } else {
                    personExpertImage.setVisibility(View.GONE);
                }
                selectMemberNick.setText(liveMemberOfDaShangBean.getNickName());
                // The bean's fencheng replaces whatever text create() set from the builder,
                // because this runs after content.setText in create().
                String fencheng = liveMemberOfDaShangBean.getFencheng();
                content.setText(fencheng);
                if (StringUtils.isNotEmpty(fencheng)) {
                    // Puts the cursor after the last character so typing appends to the existing
                    // value.
                    content.setSelection(fencheng.length());
                }
            }


        } else {
            // INVISIBLE rather than GONE keeps the header's space, so the dialog keeps the same
            // size for both types.
            memberContainer.setVisibility(View.INVISIBLE);
        }
    }

    @OnClick({R.id.cancel, R.id.confirm})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.cancel:
                if (onClickListener != null)
                    onClickListener.onClick(LiveDialog.this, DialogInterface.BUTTON_NEGATIVE);
                break;
            case R.id.confirm:
                // Trimmed first, so " 42 " parses as 42.
                String content = getContent();
                if (StringUtils.isNotEmpty(content)) {
                    int decimal;
                    try {
                        decimal = Integer.parseInt(content);
                    } catch (NumberFormatException e) {
                        // too large or not a number: treat as out of range
                        decimal = -1;
                    }
                    // Both bounds are inclusive: 1 and 100 pass, while 0 and 101 go to setError.
                    if (decimal > 0 && decimal <= 100) {
                        if (onClickListener != null)
                            onClickListener.onClick(LiveDialog.this, DialogInterface.BUTTON_POSITIVE);
                    } else {
                        setError();
                    }
                } else {
                    setError();
                }
                break;
        }
    }

    /**
     * Shows the limit message on the field and empties it, so pressing confirm again with no new
     * input fails as empty.
     */
    protected void setError() {
        content.setError(context.getResources().getString(R.string.live_dialog_limit_tips));
        content.setText("");
    }

    /**
     * The listener can also read this after a positive click to get the accepted number as text.
     */
    public String getContent() {
        return content.getText().toString().trim();
    }

    public TextView getCancel() {
        return cancel;
    }

    public TextView getConfirm() {
        return confirm;
    }

    public boolean isCancelable() {
        return cancelable;
    }

    public OnClickListener getOnClickListener() {
        return onClickListener;
    }

    public Builder builder() {
        return new Builder();
    }

    /**
     * SELECTED shows the member header filled from the bean; ADDED, or no type at all, hides it.
     */
    public enum Type {
        SELECTED, ADDED;
    }

    /**
     * Inner rather than static: its setters only stage values, and nothing reaches the dialog
     * until create().
     */
    public class Builder {
        private String title;
        private String content;
        private Type type;
        private LiveMemberOfDaShangBean liveMemberOfDaShangBean;
        private boolean cancelable;
        private OnClickListener onClickListener;

        /**
         * The setContent overloads each set a different subset of fields; a later call overwrites
         * only the fields it takes, so call order decides what create() sees.
         */
        public Builder setContent(String title, String content, Type type, LiveMemberOfDaShangBean liveMemberOfDaShangBean, OnClickListener onClickListener) {
            this.title = title;
            this.content = content;
            this.type = type;
            this.liveMemberOfDaShangBean = liveMemberOfDaShangBean;
            this.onClickListener = onClickListener;
            return this;
        }

        public Builder setContent(String title, String content, Type type, LiveMemberOfDaShangBean liveMemberOfDaShangBean) {
            this.title = title;
            this.content = content;
            this.type = type;
            this.liveMemberOfDaShangBean = liveMemberOfDaShangBean;
            return this;
        }

        public Builder setContent(LiveMemberOfDaShangBean liveMemberOfDaShangBean, String content) {
            this.liveMemberOfDaShangBean = liveMemberOfDaShangBean;
            this.content = content;
            return this;
        }

        @Deprecated
        public Builder setTitleContent(String title) {
            this.title = title;
            return this;
        }

        public Builder setContent(LiveMemberOfDaShangBean liveMemberOfDaShangBean) {
            this.liveMemberOfDaShangBean = liveMemberOfDaShangBean;
            return this;
        }

        public Builder setContent(String content) {
            this.content = content;
            return this;
        }

        public Builder setType(Type type) {
            this.type = type;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder setOnClickListener(OnClickListener onClickListener) {
            this.onClickListener = onClickListener;
            return this;
        }

        /**
         * Order matters: the text set here is overwritten by initializedView when type is SELECTED
         * and a bean is present, and the content view must be set before show().
         */
        public void create() {
            LiveDialog.this.type = type;
            LiveDialog.this.liveMemberOfDaShangBean = liveMemberOfDaShangBean;
            LiveDialog.this.content.setText(content);
            LiveDialog.this.onClickListener = onClickListener;
            LiveDialog.this.setContentView(convertView);
            // Builder cancelable defaults to false, so without setCancelable the back key does not
            // cancel.
            LiveDialog.this.setCancelable(cancelable);
            LiveDialog.this.initializedView();
        }
    }
}
