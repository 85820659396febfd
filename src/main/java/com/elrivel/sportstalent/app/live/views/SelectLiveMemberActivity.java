/*
 * Lists the members who take a percentage share in a live session and lets the user add, remove,
 * set the share of and reorder them. Rows come from the dataSet of LiveSelectActivity through
 * SelectLiveMemberAdapter, and the list footer opens AddLiveMemberActivity, whose returned member
 * goes to addItem. Tapping a row or its share label opens a LiveDialog whose confirm button stores
 * the entered share on that member. Each visible row gets a touch listener that feeds a
 * GestureDetector, plus a drag listener, and dropping one row on another swaps their entries in
 * dataSet before notifyDataSetChanged refreshes the list and re-attaches the listeners.
 */
package com.elrivel.sportstalent.app.live.views;

import android.content.ClipData;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Point;
import android.os.Bundle;
import android.util.Log;
import android.view.DragEvent;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.elrivel.sportstalent.app.R;
import com.elrivel.sportstalent.app.bean.LiveMemberOfDaShangBean;
import com.elrivel.sportstalent.app.utils.AppUtils;
import com.elrivel.sportstalent.app.utils.ImageLoaderUtil;
import com.elrivel.sportstalent.app.utils.StringUtils;
import com.elrivel.sportstalent.widget.dialog.LiveDialog;
import com.elrivel.sportstalent.widget.imageview.CircleImageView;
import com.dvsnier.adapter.AbstractBaseAdapter;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * 直播分成成员选择
 */
public class SelectLiveMemberActivity extends LiveSelectActivity {

    /**
     * Null until onCreate runs, which is why notifyDataSetChanged checks it before use.
     */
    protected SelectLiveMemberAdapter adapter;

    /**
     * Fed by onTouchListener, and its long press starts a drag on whichever row was last touched.
     */
    private GestureDetector mGestureDetector;

    private Unbinder unbinder;

    @BindView(R.id.listView)
    ListView listView;
    @BindView(R.id.btn_left)
    LinearLayout btnLeft;
    @BindView(R.id.btn_right)
    LinearLayout btnRight;

    private View footerView;
    /**
     * Screen width from AppUtils, used as the x of the drag shadow's touch point.
     */
    private int width;

    /**
     * Extra name under which the result Intent carries the new member as a Parcelable.
     */
    public static final String KEY_LIVE_MEMEBER = "liveMemberBean";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_addlive_member);
        // Binding must follow setContentView so the annotated views exist to be found.
        unbinder = ButterKnife.bind(this);
        initializedStubView();

        // With the right button hidden, btn_left is the only button left to close the screen.
        btnRight.setVisibility(View.GONE);

        footerView = inflater.inflate(R.layout.item_select_member_bottom, null);
        footerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SelectLiveMemberActivity.this, AddLiveMemberActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                // Request code 4098 is the one onActivityResult accepts.
                startActivityForResult(intent, 4098);
            }
        });

        // The footer is added before setAdapter, which older ListView versions require for footers
        // to appear.
        listView.addFooterView(footerView);

        adapter = new SelectLiveMemberAdapter(SelectLiveMemberActivity.this, dataSet);
        listView.setAdapter(adapter);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // getAdapter returns the list's wrapping adapter, whose getItem gives null for the
                // footer row, so the null check skips it.
                if (parent.getAdapter() != null) {
                    final LiveMemberOfDaShangBean item = (LiveMemberOfDaShangBean) parent.getAdapter().getItem(position);
                    if (item != null) {
                        liveDialog = new LiveDialog(SelectLiveMemberActivity.this, R.style.dialog_tips);
                        liveDialog.builder().setType(LiveDialog.Type.SELECTED).setContent(item).setOnClickListener(new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                switch (which) {
                                    case DialogInterface.BUTTON_POSITIVE:
                                        // Confirm marks the member as selected and stores the
                                        // dialog's text as its share.
                                        item.setSelected(true);
                                        item.setFencheng(liveDialog.getContent());
                                        liveDialog.dismiss();
                                        break;
                                    case DialogInterface.BUTTON_NEGATIVE:
                                        liveDialog.dismiss();
                                        break;
                                }
                            }

                        }).create();
                        liveDialog.show();
                    }
                }
            }
        });

        listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {

            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                // The row is kept in dragView and also passed to startDrag as local state, so the
                // drop handler can tell which row was dragged.
                dragView = view;
                ClipData dragData = ClipData.newPlainText("", "");
                MyDragShadowBuilder myDragShadowBuilder = new MyDragShadowBuilder(dragView);
                dragView.startDrag(dragData, myDragShadowBuilder, dragView, 0);
                // Returning true consumes the long click so no item click follows it.
                return true;
            }
        });

        mGestureDetector = new GestureDetector(SelectLiveMemberActivity.this, new DrapGestureListener());

        // Delayed so the rows are laid out first; before that getChildAt finds no children and no
        // listeners would be attached.
        listView.postDelayed(new Runnable() {
            @Override
            public void run() {
                refreshedOnDragListenerPassively();
            }
        }, 2000);

        width = AppUtils.getWindowWidth(this);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        hideKeyboard();
    }

    @Override
    protected void onDestroy() {
        hideKeyboard();
        super.onDestroy();
        // Unbinding nulls the bound view fields, so it runs last, after the base class has
        // finished.
        unbinder.unbind();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return from the footer's request with an Intent is used; a missing
        // member extra is ignored.
        if (resultCode == RESULT_OK && requestCode == 4098 && data != null) {
            LiveMemberOfDaShangBean result = data.getParcelableExtra(KEY_LIVE_MEMEBER);
            if (result != null) {
                addItem(result);
            }
        }
    }

    @Override
    public void notifyDataSetChanged() {
        // After the adapter redraws, rows may be new views, so listeners are attached again 800 ms
        // later, once layout has run.
        super.notifyDataSetChanged();

        if (adapter != null) {
            adapter.notifyDataSetChanged();
            listView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    refreshedOnDragListenerPassively();
                }
            }, 800);
        }
    }

    //为当前可见的条目绑定触摸与拖拽监听
    protected final void refreshedOnDragListenerPassively() {
        // Maps each adapter position to a child view by subtracting the first visible position;
        // e.g. with position 3 first on screen, position 5 is child 2, and off-screen positions
        // give null and are skipped.
        int mCount = adapter.getCount();
        for (int i = 0; i < mCount; i++) {
            View view = listView.getChildAt(i - listView.getFirstVisiblePosition());
            // Only rows whose root view is a FrameLayout get the listeners.
            if (view != null && view instanceof FrameLayout) {
                view.setOnTouchListener(this.onTouchListener);
                view.setOnDragListener(this.onDragListener);
            }
        }
    }

    @OnClick({ R.id.btn_left, R.id.btn_right })
    public void onClick(View view) {
        Intent intent = new Intent();
        // Both buttons return RESULT_OK with an empty Intent and close the screen.
        switch (view.getId()) {
            case R.id.btn_left:
                setResult(RESULT_OK, intent);
                finish();
                break;
            case R.id.btn_right:
                setResult(RESULT_OK, intent);
                finish();
                break;
        }
    }

    public class SelectLiveMemberAdapter extends AbstractBaseAdapter<LiveMemberOfDaShangBean> {

        public SelectLiveMemberAdapter(Context context) {
            super(context);
        }

        public SelectLiveMemberAdapter(Context context, List<LiveMemberOfDaShangBean> data) {
            super(context, data);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Recycled rows keep their holder in the view tag, so the row layout is inflated only
            // when no convertView is offered.
            ViewHolder holder;
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.item_select_member, null);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            final LiveMemberOfDaShangBean item = (LiveMemberOfDaShangBean) getItem(position);
            // The member's head image loads into the round view, with dafault_head as the default
            // image.
            ImageLoaderUtil.LoadImage(context, item.getAboutHead(), R.drawable.dafault_head, holder.civSelectMemberHead);

            String type = item.getType();
            // Every branch sets the badge's visibility because a recycled row still shows whatever
            // badge its previous member had.
            if (StringUtils.isNotEmpty(type)) {
                // The first type code shows the common_large_authentication drawable, the second
                // shows icon_qiyebig, and any other or empty type hides the badge.
                if ("dzsd4107100310010002".equals(type)) {
                    holder.person_expert_image.setVisibility(View.VISIBLE);
                    holder.person_expert_image.setImageResource(R.drawable.common_large_authentication);
                } else if ("dzsd4107100310010003".equals(type)) {
                    holder.person_expert_image.setVisibility(View.VISIBLE);
                    holder.person_expert_image.setImageResource(R.drawable.icon_qiyebig);
                } else {
                    holder.person_expert_image.setVisibility(View.GONE);
                }
            } else {
                holder.person_expert_image.setVisibility(View.GONE);
            }

            final String nickName = item.getNickName();
            final String fencheng = item.getFencheng();

            holder.tvSelectMemberNick.setText(nickName);

            if (StringUtils.isNotEmpty(fencheng)) {
                // The share is shown as "分成比例 " followed by the value and "%", so a share of 30
                // reads "分成比例 30%".
                holder.tvSelectMemberFencheng.setText("分成比例 " + fencheng + "%");
                holder.tvSelectMemberFencheng.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (item != null) {
                            final LiveDialog liveDialog = new LiveDialog(context, R.style.dialog_tips);
                            liveDialog.builder().setType(LiveDialog.Type.SELECTED).setContent(item).setOnClickListener(new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    switch (which) {
                                        case DialogInterface.BUTTON_POSITIVE:
                                            item.setSelected(true);
                                            item.setFencheng(liveDialog.getContent());
                                            hideKeyboard();
                                            // Refreshing here redraws the label with the new
                                            // share.
                                            notifyDataSetChanged();
                                            liveDialog.dismiss();
                                            break;
                                        case DialogInterface.BUTTON_NEGATIVE:
                                            hideKeyboard();
                                            liveDialog.dismiss();
                                            break;
                                    }
                                }

                            }).create();
                            liveDialog.show();

                        }
                    }
                });
            } else {
                holder.tvSelectMemberFencheng.setText("");
                // A recycled row could still hold the previous member's listener, so it is removed
                // when there is no share to edit.
                holder.tvSelectMemberFencheng.setOnClickListener(null);
            }

            holder.ivSelectMemberClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The member captured for this row goes to removeItem on the activity.
                    SelectLiveMemberActivity.this.removeItem(item);
                }
            });

            return convertView;
        }

    }

    /**
     * Holds one row's views, filled by ButterKnife.bind in the constructor and reused while the
     * row view is recycled.
     */
    static class ViewHolder {
        @BindView(R.id.civ_select_member_head)
        CircleImageView civSelectMemberHead;
        @BindView(R.id.person_expert_image)
        ImageView person_expert_image;
        @BindView(R.id.tv_select_member_nick)
        TextView tvSelectMemberNick;
        @BindView(R.id.tv_select_member_fencheng)
        TextView tvSelectMemberFencheng;
        @BindView(R.id.iv_select_member_close)
        ImageView ivSelectMemberClose;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Attached only to visible rows by refreshedOnDragListenerPassively.
     */
    private View.OnTouchListener onTouchListener = new View.OnTouchListener() {

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // Recording the touched row lets DrapGestureListener.onLongPress start the drag from
            // that row.
            dragView = v;
            final int action = event.getAction();
            final int actionCode = action & MotionEvent.ACTION_MASK;
            // Because onDown returns true, the detector reports the down event as handled, so this
            // listener keeps getting the rest of the gesture.
            if (mGestureDetector.onTouchEvent(event)) {
                return true;
            } else {
                return false;
            }

        }
    };

    private View dragView;

    /**
     * Each row is a drop target: entering dims it, leaving or ending restores it, and a drop swaps
     * two members.
     */
    private View.OnDragListener onDragListener = new View.OnDragListener() {
        @Override
        public boolean onDrag(View v, DragEvent event) {

            switch (event.getAction()) {
                case DragEvent.ACTION_DRAG_STARTED:
                    break;
                case DragEvent.ACTION_DRAG_ENTERED:
                    v.setAlpha(0.5f);
                    break;
                case DragEvent.ACTION_DRAG_EXITED:
                    v.setAlpha(1f);
                    break;
                case DragEvent.ACTION_DRAG_LOCATION:
                    v.setAlpha(1f);
                    break;
                case DragEvent.ACTION_DROP:
                    // The local state is the row passed to startDrag, and v is the row it was
                    // dropped on.
                    View fromDragEventView = (View) event.getLocalState();
                    View toShadowBuilderView = v;
                    int count = adapter.getCount();
                    LiveMemberOfDaShangBean oneMemberBean = null;
                    LiveMemberOfDaShangBean twoMemberBean = null;
                    int onePosition = -1;
                    int twoPosition = -1;

                    // Both rows are found by scanning visible children; e.g. with position 2 first
                    // on screen, a drag from child 0 onto child 2 gives positions 2 and 4.
                    for (int i = 0; i < count; i++) {
                        View view = listView.getChildAt(i - listView.getFirstVisiblePosition());
                        if (view == fromDragEventView) {
                            onePosition = i;
                            oneMemberBean = dataSet.get(i);
                        }
                        if (view == toShadowBuilderView) {
                            twoPosition = i;
                            twoMemberBean = dataSet.get(i);
                        }
                    }

                    // A row dropped on itself, or a row not on screen, gives equal or negative
                    // positions and nothing changes.
                    if (oneMemberBean != null && twoMemberBean != null && onePosition != twoPosition && onePosition >= 0 && twoPosition >= 0) {

                        // Swapping the two dataSet entries moves each member into the other's
                        // place.
                        dataSet.set(onePosition, twoMemberBean);
                        dataSet.set(twoPosition, oneMemberBean);

                        // The activity's notifyDataSetChanged redraws the list and re-attaches
                        // listeners to the new row views.
                        notifyDataSetChanged();
                    }

                    break;
                case DragEvent.ACTION_DRAG_ENDED:
                    v.setAlpha(1f);
                    break;
            }
            // Returning true for every event, including the drag start, keeps this row receiving
            // the later drag events, including the drop.
            return true;
        }
    };

    /**
     * Sizes the drag shadow to the dragged row and places the finger at mid screen width and mid
     * row height.
     */
    private class MyDragShadowBuilder extends View.DragShadowBuilder {

        //拖动过程中显示的View
        private final WeakReference<View> mView;

        public MyDragShadowBuilder(View view) {
            super(view);
            // A weak reference does not keep the row view alive while the drag is in progress.
            mView = new WeakReference<View>(view);
        }

        @Override
        public void onDrawShadow(Canvas canvas) { //创建拖动时显示的内容
            // A scale of 1 on both axes leaves the shadow at the row's own size.
            canvas.scale(1.f, 1.f); //这个相当于View的setScaleX()和setScaleY()方法
            super.onDrawShadow(canvas);
        }

        @SuppressWarnings("SuspiciousNameCombination")
        @Override
        public void onProvideShadowMetrics(Point shadowSize, Point shadowTouchPoint) {

            //重新赋值拖动的宽高
            View v = mView.get();
            if (v != null) {
                int width = (int) (v.getWidth() * 1.f);
                int height = (int) (v.getHeight() * 1.f);
                shadowSize.set(width, height);
                // The x uses the activity's screen width rather than the row width; e.g. a screen
                // width of 1080 and a row 200 high give the touch point (540, 100).
                shadowTouchPoint.set(SelectLiveMemberActivity.this.width / 2, shadowSize.y / 2);
            } else {
                // Without the view, no size is set and only an error is logged.
                Log.e(TAG, "Asked for drag thumb metrics but no view");
            }
        }
    }

    /**
     * Turns a long press on a row into a drag of that row.
     */
    private class DrapGestureListener extends GestureDetector.SimpleOnGestureListener {

        @Override
        public boolean onDown(MotionEvent e) {
            // Returning true on down lets the detector go on to recognise the long press.
            return true;
        }

        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            return super.onSingleTapConfirmed(e);
        }

        @Override
        public void onLongPress(MotionEvent e) {
            super.onLongPress(e);

            // Same start as the list's long click: empty plain-text clip data, this shadow, and
            // the row as local state.
            ClipData dragData = ClipData.newPlainText("", "");
            MyDragShadowBuilder myDragShadowBuilder = new MyDragShadowBuilder(dragView);
            dragView.startDrag(dragData, myDragShadowBuilder, dragView, 0);
        }

    }
}
