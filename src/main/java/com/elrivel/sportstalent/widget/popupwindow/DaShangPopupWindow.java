/*
 * Builds a full-screen popup from a layout (alert_dashang by default), looks up its child views,
 * and routes taps on the container, avatar, random text and button to the caller's listener when
 * one is given. getAvatar and getDashangValue expose the image and value text so the caller can
 * fill them in before showing the window. The window takes focus, slides with AnimBottom and sits
 * on a translucent dark background, and tapping the outer pop_layout closes it.
 */
package com.elrivel.sportstalent.widget.popupwindow;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elrivel.sportstalent.app.R;

public class DaShangPopupWindow extends PopupWindow {

    private LayoutInflater inflater;
    private View mMenuView;

    private FrameLayout pannel;

    private RelativeLayout pop_layout;
    private RelativeLayout dashang_container;
    public ImageView getAvatar() {
        return avatar;
    }

    private ImageView avatar;

    public TextView getDashangValue() {
        return dashang_value;
    }

    private TextView dashang_value;
    private TextView dashang_random;

    private TextView btn_dashang;

    public DaShangPopupWindow(Activity context, View.OnClickListener itemOnClick) {
        this(context, R.layout.alert_dashang,itemOnClick);
    }

    /**
     * The layout must contain every id looked up below: pop_layout is used unconditionally further
     * down, so a layout without it throws NullPointerException, and the other clickable ids are
     * needed whenever itemOnClick is non-null.
     */
    public DaShangPopupWindow(Activity context, int layout,
                              View.OnClickListener itemOnClick) {
        super(context);
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with no parent, so the root's XML layout params are not applied; the window's
        // size comes from setWidth and setHeight instead.
        mMenuView = inflater.inflate(layout, null);

        pop_layout = (RelativeLayout) mMenuView.findViewById(R.id.pop_layout);
        dashang_container = (RelativeLayout) mMenuView.findViewById(R.id.dashang_container);
        pannel = (FrameLayout) mMenuView.findViewById(R.id.dashang_pannel);
        avatar = (ImageView)mMenuView.findViewById(R.id.avatar);
        dashang_value = (TextView)mMenuView.findViewById(R.id.dashang_value);
        dashang_random = (TextView)mMenuView.findViewById(R.id.dashang_random);
        btn_dashang = (TextView)mMenuView.findViewById(R.id.btn_dashang);
        // 设置按钮监听
        if(itemOnClick != null) {
            pop_layout.setOnClickListener(itemOnClick);
            dashang_container.setOnClickListener(itemOnClick);
            avatar.setOnClickListener(itemOnClick);
            dashang_random.setOnClickListener(itemOnClick);
            btn_dashang.setOnClickListener(itemOnClick);
        }

        // 设置DaShangPopupWindow的View
        this.setContentView(mMenuView);
        // 设置DaShangPopupWindow弹出窗体的宽
        this.setWidth(LayoutParams.FILL_PARENT);
        // 设置DaShangPopupWindow弹出窗体的高
        this.setHeight(LayoutParams.FILL_PARENT);
        // 设置DaShangPopupWindow弹出窗体可点击
        this.setFocusable(true);
        // 设置DaShangPopupWindow弹出窗体动画效果
        this.setAnimationStyle(R.style.AnimBottom);
        // 实例化一个ColorDrawable颜色为半透明
        ColorDrawable dw = new ColorDrawable(0xb0000000);
        // 设置DaShangPopupWindow弹出窗体的背景
        this.setBackgroundDrawable(dw);
        // 点击pop_layout时销毁弹出框
        pop_layout.setOnClickListener(new View.OnClickListener() {
            // This handler replaces the itemOnClick set on pop_layout above, because a view holds
            // one click listener; tapping pop_layout itself therefore only closes the window.
            public void onClick(View v) {

                dismiss();

            }
        });

    }
}
