// Working replacement for taptwo's CircleFlowIndicator (not served by Maven): one circle per page
// of a ViewFlow, the one of the page shown filled.
package org.taptwo.android.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class CircleFlowIndicator extends View {

    private ViewFlow viewFlow;
    private int current;
    private final float radius;
    private final Paint activePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint inactivePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CircleFlowIndicator(Context context) {
        this(context, null);
    }

    /**
     * Colors are fixed to white and the radius to 4 dp here, and attrs go only to View, unlike
     * taptwo's indicator, which reads its active and inactive colors and radius from XML
     * attributes.
     */
    public CircleFlowIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        radius = 4 * context.getResources().getDisplayMetrics().density;
        activePaint.setColor(Color.WHITE);
        inactivePaint.setColor(Color.WHITE);
        inactivePaint.setStyle(Paint.Style.STROKE);
    }

    public void setViewFlow(ViewFlow viewFlow) {
        this.viewFlow = viewFlow;
        current = viewFlow.getCurrentItem();
        requestLayout();
        invalidate();
    }

    public void onSwitched(int position) {
        current = position;
        invalidate();
    }

    private int count() {
        return viewFlow == null || viewFlow.getAdapter() == null ? 0 : viewFlow.getAdapter().getCount();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = (int) (count() * radius * 4) + getPaddingLeft() + getPaddingRight();
        int height = (int) (radius * 2) + 1 + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int count = count();
        float spacing = radius * 4;
        float left = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight() - count * spacing) / 2 + spacing / 2;
        float y = getHeight() / 2f;
        for (int i = 0; i < count; i++) {
            canvas.drawCircle(left + i * spacing, y, radius, i == current ? activePaint : inactivePaint);
        }
    }
}
