// Working replacement for the kankan wheel widget (not served by Maven): a vertical wheel that
// shows its adapter's items around the current one; dragging turns it and it stops on the item
// nearest the middle, telling its changing listeners.
package kankan.wheel.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import kankan.wheel.widget.adapters.ArrayWheelAdapter;

public class WheelView extends View {

    private ArrayWheelAdapter<?> adapter;
    private int visibleItems = 5;
    private int currentItem;
    private final List<OnWheelChangedListener> changingListeners = new ArrayList<>();
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint();
    private final int itemHeight;
    private float lastY;
    private float scrollOffset;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        itemHeight = (int) (36 * density);
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, context.getResources().getDisplayMetrics()));
        textPaint.setTextAlign(Paint.Align.CENTER);
        linePaint.setColor(Color.LTGRAY);
    }

    public void setViewAdapter(ArrayWheelAdapter<?> adapter) {
        this.adapter = adapter;
        if (currentItem >= itemsCount()) {
            currentItem = Math.max(0, itemsCount() - 1);
        }
        scrollOffset = 0;
        requestLayout();
        invalidate();
    }

    public void setVisibleItems(int count) {
        visibleItems = count;
        requestLayout();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    /**
     * An index out of range is clamped here (20 on a 10-item wheel selects item 9), unlike the
     * kankan wheel, which ignores an out-of-range index on a wheel that is not cyclic.
     */
    public void setCurrentItem(int index) {
        int count = itemsCount();
        if (count == 0) {
            return;
        }
        index = Math.max(0, Math.min(count - 1, index));
        if (index != currentItem) {
            int old = currentItem;
            currentItem = index;
            for (OnWheelChangedListener listener : new ArrayList<>(changingListeners)) {
                listener.onChanged(this, old, currentItem);
            }
        }
        scrollOffset = 0;
        invalidate();
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    private int itemsCount() {
        return adapter == null ? 0 : adapter.getItemsCount();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = resolveSize(itemHeight * visibleItems + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float centerY = getHeight() / 2f;
        float x = getWidth() / 2f;
        int half = visibleItems / 2 + 1;
        for (int i = -half; i <= half; i++) {
            CharSequence text = adapter == null ? null : adapter.getItemText(currentItem + i);
            if (text == null) {
                continue;
            }
            float y = centerY + i * itemHeight + scrollOffset;
            float distance = Math.min(1f, Math.abs(y - centerY) / (itemHeight * (visibleItems / 2f)));
            textPaint.setColor(i == 0 && Math.abs(scrollOffset) < itemHeight / 2f ? Color.BLACK : Color.GRAY);
            textPaint.setAlpha((int) (255 * (1 - 0.7f * distance)));
            canvas.drawText(text.toString(), x, y - (textPaint.ascent() + textPaint.descent()) / 2, textPaint);
        }
        canvas.drawLine(0, centerY - itemHeight / 2f, getWidth(), centerY - itemHeight / 2f, linePaint);
        canvas.drawLine(0, centerY + itemHeight / 2f, getWidth(), centerY + itemHeight / 2f, linePaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || itemsCount() == 0) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                float offset = scrollOffset + event.getY() - lastY;
                lastY = event.getY();
                // dragging down by half an item height turns to the previous item
                int steps = Math.round(offset / itemHeight);
                int target = Math.max(0, Math.min(itemsCount() - 1, currentItem - steps));
                offset -= (currentItem - target) * itemHeight;
                setCurrentItem(target);
                scrollOffset = Math.max(-itemHeight / 2f, Math.min(itemHeight / 2f, offset));
                invalidate();
                break;
            // On release the wheel snaps straight back to the current item with no fling or
            // animated settling, unlike the kankan wheel, which keeps scrolling after a fling and
            // eases onto the nearest item.
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                scrollOffset = 0;
                invalidate();
                break;
        }
        return true;
    }
}
