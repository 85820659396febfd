/*
 * Two-button confirm dialog whose layout is inflated and bound in the constructor, then filled
 * through an inner Builder. Callers take a Builder from builder(), set title, content,
 * cancelability and a click listener, and call create(), which writes the text into the bound
 * views, stores the listener and installs the inflated view as the content view. onCreate sizes
 * the window to wrap its content, and cancel and confirm clicks reach the listener as the negative
 * and positive buttons.
 */
package com.elrivel.sportstalent.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.elrivel.sportstalent.app.R;

public class CommonDialog extends Dialog {
    protected static final String TAG = CommonDialog.class.getSimpleName();
    /**
     * Inflated once in initializedView; create() is what makes it the dialog's content view.
     */
    protected View convertView;
    protected Context context;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.content)
    TextView content;
    @BindView(R.id.cancel)
    TextView cancel;
    @BindView(R.id.confirm)
    TextView confirm;

    private Unbinder unbinder;
    private boolean cancelable;

    private OnClickListener onClickListener;

    public CommonDialog(Context context) {
        super(context);
        this.context = context;
        initializedView();
    }

    public CommonDialog(Context context, int themeResId) {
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
        // A plain assignment, so any flags the window already had are replaced by just dim-behind
        // and force-not-fullscreen.
        params.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND | WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN;
        getWindow().setAttributes(params);
    }

    private void initializedView() {
        convertView = View.inflate(context, R.layout.common_dialog_layout, null);
        // Binding in the constructor, before any Builder call, is what makes title and content
        // non-null by the time create() writes to them.
        unbinder = ButterKnife.bind(this, convertView);
    }

    @OnClick({R.id.cancel, R.id.confirm})
    public void onClick(View view) {
        // Only forwards the click; dismissing is left to the listener, and with no listener set a
        // click does nothing.
        switch (view.getId()) {
            case R.id.cancel:
                if (onClickListener != null)
                    onClickListener.onClick(CommonDialog.this, DialogInterface.BUTTON_NEGATIVE);
                break;
            case R.id.confirm:
                if (onClickListener != null)
                    onClickListener.onClick(CommonDialog.this, DialogInterface.BUTTON_POSITIVE);
                break;
        }
    }

    public TextView getTitle() {
        return title;
    }

    public TextView getContent() {
        return content;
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
     * Inner rather than static, so create() writes straight into the dialog that handed out this
     * Builder.
     */
    public class Builder {
        private String title;
        private String content;
        /**
         * Defaults to false, so a dialog built without setCancelable cannot be cancelled with the
         * back key.
         */
        private boolean cancelable;
        private OnClickListener onClickListener;

        public Builder setTitleContent(String title, String content) {
            this.title = title;
            this.content = content;
            return this;
        }

        public Builder setContent(String content) {
            this.content = content;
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
         * Must run before show(): the content view is only set here, so until then the builder's
         * text is not on screen.
         */
        public void create() {
            CommonDialog.this.title.setText(title);
            CommonDialog.this.content.setText(content);
            CommonDialog.this.onClickListener = onClickListener;
            CommonDialog.this.setContentView(convertView);
            CommonDialog.this.setCancelable(cancelable);
        }
    }
}
