// Stand-in for WheelPicker (com.aigestudio.wheelpicker), not served by the registry: only the members the app calls.
package com.aigestudio.wheelpicker;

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

/**
 * A vertical wheel of text items. The selected item sits in the middle row; dragging scrolls the
 * items, and on release the wheel settles on the nearest item and reports it to the listener.
 */
public class WheelPicker extends View {

    /**
     * Told the picker, the item and its position each time the wheel settles on another item.
     */
    public interface OnItemSelectedListener {
        void onItemSelected(WheelPicker picker, Object data, int position);
    }

    private static final int VISIBLE_ITEMS = 5;

    private final List<Object> data = new ArrayList<>();
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint();
    private final float itemHeight;
    private OnItemSelectedListener listener;
    private int selectedPosition;
    private float scrollOffset;
    private float lastY;
    private float downY;

    public WheelPicker(Context context) {
        this(context, null);
    }

    /**
     * attrs goes only to View, and the text size is fixed at 18sp, unlike the library, which reads
     * its wheel attributes, such as the data, text size and visible item count, from XML.
     */
    public WheelPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        float textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18,
                context.getResources().getDisplayMetrics());
        textPaint.setTextSize(textSize);
        textPaint.setTextAlign(Paint.Align.CENTER);
        linePaint.setColor(Color.GRAY);
        itemHeight = textSize * 2;
    }

    public void setData(List<?> data) {
        this.data.clear();
        this.data.addAll(data);
        selectedPosition = Math.max(0, Math.min(selectedPosition, this.data.size() - 1));
        scrollOffset = 0;
        invalidate();
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = resolveSize((int) (itemHeight * VISIBLE_ITEMS), heightMeasureSpec);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float centerY = getHeight() / 2f;
        canvas.drawLine(0, centerY - itemHeight / 2, getWidth(), centerY - itemHeight / 2, linePaint);
        canvas.drawLine(0, centerY + itemHeight / 2, getWidth(), centerY + itemHeight / 2, linePaint);
        float textOffset = (textPaint.descent() + textPaint.ascent()) / 2;
        for (int i = 0; i < data.size(); i++) {
            float y = centerY + (i - selectedPosition) * itemHeight + scrollOffset;
            float distance = Math.abs(y - centerY);
            if (distance > getHeight() / 2f + itemHeight) {
                continue;
            }
            // Items fade as they move away from the middle row.
            int alpha = (int) Math.max(40, 255 - 215 * distance / (getHeight() / 2f));
            textPaint.setColor(Color.argb(alpha, 0, 0, 0));
            canvas.drawText(String.valueOf(data.get(i)), getWidth() / 2f, y - textOffset, textPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                downY = lastY;
                return true;
            case MotionEvent.ACTION_MOVE:
                scrollOffset += event.getY() - lastY;
                lastY = event.getY();
                invalidate();
                return true;
            // Release settles at once on the nearest item, with no momentum, whereas the library's
            // picker flings with the release velocity before it settles.
            case MotionEvent.ACTION_UP:
                // A tap without a drag picks the item under the finger.
                if (Math.abs(event.getY() - downY) < itemHeight / 4) {
                    scrollOffset = (getHeight() / 2f - event.getY());
                }
                settle();
                return true;
            case MotionEvent.ACTION_CANCEL:
                settle();
                return true;
        }
        return super.onTouchEvent(event);
    }

    private void settle() {
        if (data.isEmpty()) {
            scrollOffset = 0;
            return;
        }
        int position = selectedPosition - Math.round(scrollOffset / itemHeight);
        position = Math.max(0, Math.min(position, data.size() - 1));
        scrollOffset = 0;
        invalidate();
        if (position != selectedPosition) {
            selectedPosition = position;
            if (listener != null) {
                listener.onItemSelected(this, data.get(position), position);
            }
        }
    }
}
