// Stand-in for ColorPicker (com.flask.colorpicker), not served by the registry: only the members the app calls.
package com.flask.colorpicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * A "flower" colour wheel: rings of dots around the centre, the hue following the angle and the
 * saturation growing from white in the middle to full colour on the outer ring. The density is
 * the number of rings. Touching a dot selects its colour. The setters and the getter below are
 * used by this stand-in's dialog builder.
 */
public class ColorPickerView extends View {

    /**
     * Only FLOWER here; the library also offers CIRCLE.
     */
    public enum WHEEL_TYPE {
        FLOWER
    }

    private static final int DEFAULT_SIZE_DP = 300;

    private static final class Dot {
        final float x;
        final float y;
        final float radius;
        final int color;

        Dot(float x, float y, float radius, int color) {
            this.x = x;
            this.y = y;
            this.radius = radius;
            this.color = color;
        }
    }

    private final List<Dot> dots = new ArrayList<>();
    private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint selectionPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int density = 10;
    private int selectedColor = Color.WHITE;
    private OnColorSelectedListener listener;

    /**
     * Only this code constructor exists here; the library also has constructors that take an
     * AttributeSet, so the view can be inflated from XML.
     */
    public ColorPickerView(Context context) {
        super(context);
        selectionPaint.setStyle(Paint.Style.STROKE);
        selectionPaint.setStrokeWidth(3 * context.getResources().getDisplayMetrics().density);
        selectionPaint.setColor(Color.DKGRAY);
    }

    public void setDensity(int density) {
        this.density = density;
        buildDots(getWidth(), getHeight());
        invalidate();
    }

    public void setSelectedColor(int color) {
        selectedColor = color;
        invalidate();
    }

    public int getSelectedColor() {
        return selectedColor;
    }

    public void setOnColorSelectedListener(OnColorSelectedListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = Math.round(DEFAULT_SIZE_DP * getResources().getDisplayMetrics().density);
        int width = resolveSize(size, widthMeasureSpec);
        setMeasuredDimension(width, resolveSize(width, heightMeasureSpec));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        buildDots(w, h);
    }

    private void buildDots(int width, int height) {
        dots.clear();
        if (width == 0 || height == 0 || density < 2) {
            return;
        }
        float cx = width / 2f;
        float cy = height / 2f;
        float spacing = Math.min(width, height) / 2f / density;
        for (int ring = 0; ring < density; ring++) {
            float ringRadius = ring * spacing;
            float saturation = ring / (float) (density - 1);
            int count = ring == 0 ? 1 : Math.round((float) (2 * Math.PI * ringRadius / spacing));
            float dotRadius = spacing * (0.2f + 0.25f * saturation);
            for (int i = 0; i < count; i++) {
                double angle = 2 * Math.PI * i / count;
                float hue = (float) Math.toDegrees(angle);
                int color = Color.HSVToColor(new float[] { hue, saturation, 1f });
                dots.add(new Dot(
                        cx + (float) (ringRadius * Math.cos(angle)),
                        cy - (float) (ringRadius * Math.sin(angle)),
                        dotRadius,
                        color));
            }
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        for (Dot dot : dots) {
            dotPaint.setColor(dot.color);
            canvas.drawCircle(dot.x, dot.y, dot.radius, dotPaint);
            if (dot.color == selectedColor) {
                canvas.drawCircle(dot.x, dot.y, dot.radius + selectionPaint.getStrokeWidth(), selectionPaint);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();
        // Down and move only claim the gesture, so the selection changes only on release; the
        // library moves the selection to the nearest dot while the finger moves.
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE) {
            return true;
        }
        if (action == MotionEvent.ACTION_UP && !dots.isEmpty()) {
            Dot nearest = null;
            double nearestDistance = Double.MAX_VALUE;
            for (Dot dot : dots) {
                double distance = Math.hypot(dot.x - event.getX(), dot.y - event.getY());
                if (distance < nearestDistance) {
                    nearestDistance = distance;
                    nearest = dot;
                }
            }
            selectedColor = nearest.color;
            invalidate();
            if (listener != null) {
                listener.onColorSelected(selectedColor);
            }
            return true;
        }
        return super.onTouchEvent(event);
    }
}
