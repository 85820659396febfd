/*
 * Builds a titleless dialog from common_dialog_layout and fills its title, content and two buttons
 * from the values collected on the Builder. create reads the builder's fields once, so setters
 * called after create do not change a dialog that already exists. Each button passes the dialog
 * and BUTTON_POSITIVE or BUTTON_NEGATIVE to its listener. A button with a listener leaves closing
 * the dialog to that listener.
 */
package com.elrivel.sportstalent.app.updatesoftware;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.elrivel.sportstalent.app.R;

/**
 * 确认对话框 (标题, 内容, 确定 / 取消). A button without a listener only closes the dialog.
 */
public class CustomDialogDel extends Dialog {

    public CustomDialogDel(Context context) {
        super(context);
    }

    public static class Builder {
        private final Context context;
        private String title;
        private String message;
        private String positiveText;
        private String negativeText;
        private DialogInterface.OnClickListener positiveListener;
        private DialogInterface.OnClickListener negativeListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setPositiveButton(String text, DialogInterface.OnClickListener listener) {
            this.positiveText = text;
            this.positiveListener = listener;
            return this;
        }

        public Builder setNegativeButton(String text, DialogInterface.OnClickListener listener) {
            this.negativeText = text;
            this.negativeListener = listener;
            return this;
        }

        public CustomDialogDel create() {
            final CustomDialogDel dialog = new CustomDialogDel(context);
            // Must come before setContentView, because window features can't be requested once
            // content is set.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            View view = View.inflate(context, R.layout.common_dialog_layout, null);
            ((TextView) view.findViewById(R.id.title)).setText(title);
            ((TextView) view.findViewById(R.id.content)).setText(message);
            // The which value lets one listener shared by both buttons tell confirm from cancel.
            bind(dialog, (TextView) view.findViewById(R.id.confirm), positiveText, positiveListener, DialogInterface.BUTTON_POSITIVE);
            bind(dialog, (TextView) view.findViewById(R.id.cancel), negativeText, negativeListener, DialogInterface.BUTTON_NEGATIVE);
            dialog.setContentView(view);
            return dialog;
        }

        private static void bind(final CustomDialogDel dialog, TextView button, String text,
                                 final DialogInterface.OnClickListener listener, final int which) {
            // Null text keeps whatever label the layout already gives the button.
            if (text != null) {
                button.setText(text);
            }
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onClick(dialog, which);
                    } else {
                        dialog.dismiss();
                    }
                }
            });
        }
    }
}
