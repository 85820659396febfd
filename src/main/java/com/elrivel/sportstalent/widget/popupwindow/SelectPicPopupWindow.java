/*
 * Builds a bottom popup from an inflated layout. The constructor finds the three buttons, hands
 * them the caller's listener, and sets the size, focus, animation and dimmed background. It closes
 * the popup when a finger lifts above the panel. One listener serves all the buttons, so it can
 * tell them apart by the clicked view's id.
 */
package com.elrivel.sportstalent.widget.popupwindow;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.elrivel.sportstalent.app.R;

/**
 * Bottom popup with two choices (take photo / pick photo by default) and cancel. The layout must
 * hold btn_take_photo, btn_pick_photo, btn_cancel and pop_layout.
 */
public class SelectPicPopupWindow extends PopupWindow {

    private TextView btn_take_photo;
    private TextView btn_pick_photo;
    private TextView btn_cancel;
    private LayoutInflater inflater;
    private View mMenuView;

    public SelectPicPopupWindow(Activity context, View.OnClickListener itemOnClick) {
        this(context, R.layout.media_dialog, itemOnClick);
    }

    public SelectPicPopupWindow(Activity context, int layout,
                                View.OnClickListener itemOnClick) {
        super(context);
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mMenuView = inflater.inflate(layout, null);
        btn_take_photo = (TextView) mMenuView.findViewById(R.id.btn_take_photo);
        btn_pick_photo = (TextView) mMenuView.findViewById(R.id.btn_pick_photo);
        btn_cancel = (TextView) mMenuView.findViewById(R.id.btn_cancel);

        // Without a listener, cancel closes the popup itself and the two choices get none. With
        // one, cancel goes to the caller, who must then call dismiss.
        if (itemOnClick == null) {
            //取消按钮
            btn_cancel.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    // 销毁弹出框
                    dismiss();
                }
            });
        } else {
            btn_cancel.setOnClickListener(itemOnClick);
        }
        // 设置按钮监听
        btn_take_photo.setOnClickListener(itemOnClick);
        btn_pick_photo.setOnClickListener(itemOnClick);

        // 设置SelectPicPopupWindow的View
        this.setContentView(mMenuView);
        this.setWidth(LayoutParams.MATCH_PARENT);
        this.setHeight(LayoutParams.WRAP_CONTENT);
        this.setFocusable(true);
        this.setAnimationStyle(R.style.AnimBottom);
        // 半透明背景
        this.setBackgroundDrawable(new ColorDrawable(0xb0000000));
        // A finger lifted above pop_layout closes the popup.
        mMenuView.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                // Both values are in mMenuView's coordinates: with pop_layout's top at 200 px, a
                // lift at y 150 closes the popup and one at 250 does not.
                int height = mMenuView.findViewById(R.id.pop_layout).getTop();
                int y = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (y < height) {
                        dismiss();
                    }
                }
                // Taking every event, the down included, keeps the rest of the touch coming here,
                // so the lift is seen.
                return true;
            }
        });
    }

    /**
     * The second choice, whose text callers change (e.g. 接受打赏 / 关闭打赏).
     */
    public TextView getPickPhoto() {
        // The same view the popup shows, so text set on it appears in the open popup.
        return btn_pick_photo;
    }
}
