/*
 * Shows a bottom popup with save-photo and cancel buttons over a translucent dark background, full
 * width and as tall as its content. The caller's listener receives the save tap and, when given,
 * the cancel tap; without a listener, cancel closes the window itself. A touch listener on the
 * root view closes the window when a finger lifts above the pop_layout child.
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

public class DownLoadPicPopupWindow extends PopupWindow {

    private TextView btn_cancel;
    private TextView btn_save_photo;
    private LayoutInflater inflater;
    private View mMenuView;

    public DownLoadPicPopupWindow(Activity context, View.OnClickListener itemOnClick) {
        this(context, R.layout.alert_dialog,itemOnClick);
    }

    public DownLoadPicPopupWindow(Activity context, int layout,
                                  View.OnClickListener itemOnClick) {
        super(context);
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mMenuView = inflater.inflate(layout, null);
        btn_save_photo = (TextView) mMenuView.findViewById(R.id.btn_save_photo);
        btn_cancel = (TextView) mMenuView.findViewById(R.id.btn_cancel);

        // With a caller listener, cancel no longer dismisses on its own, so that listener must
        // call dismiss; a null listener also leaves save-photo without click handling.
        if(itemOnClick == null){
            //取消按钮
            btn_cancel.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    // 销毁弹出框
                    dismiss();
                }
            });
        }else{
            btn_cancel.setOnClickListener(itemOnClick);
        }
        // 设置按钮监听
        btn_save_photo.setOnClickListener(itemOnClick);

        // 设置DownLoadPicPopupWindow的View
        this.setContentView(mMenuView);
        // 设置DownLoadPicPopupWindow弹出窗体的宽
        this.setWidth(LayoutParams.FILL_PARENT);
        // 设置DownLoadPicPopupWindow弹出窗体的高
        this.setHeight(LayoutParams.WRAP_CONTENT);
        // 设置DownLoadPicPopupWindow弹出窗体可点击
        this.setFocusable(true);
        // 设置DownLoadPicPopupWindow弹出窗体动画效果
        this.setAnimationStyle(R.style.AnimBottom);
        // 实例化一个ColorDrawable颜色为半透明
        ColorDrawable dw = new ColorDrawable(0xb0000000);
        // 设置DownLoadPicPopupWindow弹出窗体的背景
        this.setBackgroundDrawable(dw);
        // mMenuView添加OnTouchListener监听判断获取触屏位置如果在选择框外面则销毁弹出框
        mMenuView.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {

                // Both values are in mMenuView coordinates: with pop_layout's top at 800 px, a
                // release at y = 300 closes the window, while one at y = 900 lands on the panel
                // and keeps it open.
                int height = mMenuView.findViewById(R.id.pop_layout).getTop();
                int y = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (y < height) {
                        dismiss();
                    }
                }
                // Every touch reaching the root is consumed, including ones that do not close the
                // window.
                return true;
            }
        });

    }
}
