// Stand-in for MaterialIntroView (co.mobiwise.materialintro), not served by the registry: only the members the app calls.
package co.mobiwise.materialintro.view;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import co.mobiwise.materialintro.shape.Focus;
import co.mobiwise.materialintro.shape.FocusGravity;
import co.mobiwise.materialintro.shape.ShapeType;

/**
 * A tooltip overlay: a mask over the whole window with a hole around the target view and the
 * info text next to it. Each usage id is shown once; the ids already shown are kept in shared
 * preferences. A touch dismisses it, and a touch inside the hole can also click the target.
 */
public class MaterialIntroView extends FrameLayout {

    private static final String PREFERENCES = "material_intro_preferences";
    private static final int PADDING_DP = 8;
    private static final int FADE_MILLIS = 300;

    private int maskColor = Color.argb(180, 0, 0, 0);
    private FocusGravity focusGravity = FocusGravity.CENTER;
    private ShapeType shapeType = ShapeType.CIRCLE;
    private int delayMillis;
    private boolean fadeAnimation;
    private boolean performClick;
    private boolean dismissOnTouch;
    private View target;
    private String usageId;

    private final TextView infoView;
    private final Paint maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path maskPath = new Path();
    private final RectF hole = new RectF();
    private final int[] location = new int[2];
    private final int padding;

    MaterialIntroView(Context context) {
        super(context);
        setWillNotDraw(false);
        padding = Math.round(PADDING_DP * context.getResources().getDisplayMetrics().density);
        infoView = new TextView(context);
        infoView.setTextColor(Color.WHITE);
        infoView.setGravity(Gravity.CENTER);
        infoView.setPadding(padding * 2, padding, padding * 2, padding);
        addView(infoView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        computeHole();
        // The text goes below the hole when the hole is in the upper half, above it otherwise.
        if (hole.centerY() < getHeight() / 2f) {
            infoView.setY(hole.bottom + padding);
        } else {
            infoView.setY(hole.top - padding - infoView.getHeight());
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        computeHole();
        maskPath.reset();
        maskPath.setFillType(Path.FillType.EVEN_ODD);
        maskPath.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);
        if (shapeType == ShapeType.CIRCLE) {
            maskPath.addCircle(hole.centerX(), hole.centerY(), hole.width() / 2f, Path.Direction.CW);
        } else {
            maskPath.addRect(hole, Path.Direction.CW);
        }
        maskPaint.setColor(maskColor);
        canvas.drawPath(maskPath, maskPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            boolean insideHole = hole.contains(event.getX(), event.getY());
            if (dismissOnTouch || insideHole) {
                dismiss();
                if (performClick && insideHole) {
                    target.performClick();
                }
            }
        }
        return true;
    }

    /**
     * The hole in this view's coordinates. With Focus.ALL it uncovers the whole target: a padded
     * rectangle, or a circle around the focus point that reaches the target's farthest edge.
     * FocusGravity.RIGHT moves the focus point to the target's right quarter.
     */
    private void computeHole() {
        target.getLocationInWindow(location);
        float left = location[0];
        float top = location[1];
        getLocationInWindow(location);
        left -= location[0];
        top -= location[1];
        float width = target.getWidth();
        float height = target.getHeight();
        if (shapeType == ShapeType.RECTANGLE) {
            hole.set(left - padding, top - padding, left + width + padding, top + height + padding);
        } else {
            float cx = focusGravity == FocusGravity.RIGHT ? left + width * 3 / 4f : left + width / 2f;
            float cy = top + height / 2f;
            float radius = (float) Math.hypot(Math.max(cx - left, left + width - cx), height / 2f) + padding;
            hole.set(cx - radius, cy - radius, cx + radius, cy + radius);
        }
    }

    private void dismiss() {
        if (fadeAnimation) {
            animate().alpha(0f).setDuration(FADE_MILLIS).withEndAction(this::removeSelf);
        } else {
            removeSelf();
        }
    }

    private void removeSelf() {
        ViewGroup parent = (ViewGroup) getParent();
        if (parent != null) {
            parent.removeView(this);
        }
    }

    private void show(final Activity activity) {
        final SharedPreferences preferences = activity.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
        if (usageId != null && preferences.getBoolean(usageId, false)) {
            return;
        }
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                if (usageId != null) {
                    preferences.edit().putBoolean(usageId, true).apply();
                }
                ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
                decor.addView(MaterialIntroView.this,
                        new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
                if (fadeAnimation) {
                    setAlpha(0f);
                    animate().alpha(1f).setDuration(FADE_MILLIS);
                }
            }
        }, delayMillis);
    }

    public static class Builder {

        private final Activity activity;
        private final MaterialIntroView view;

        public Builder(Activity activity) {
            this.activity = activity;
            this.view = new MaterialIntroView(activity);
        }

        /** The stand-in draws no dot; the app only turns it off. */
        public Builder enableDotAnimation(boolean enable) {
            return this;
        }

        /** The stand-in draws no icon; the app only turns it off. */
        public Builder enableIcon(boolean enable) {
            return this;
        }

        public Builder setMaskColor(int maskColor) {
            view.maskColor = maskColor;
            return this;
        }

        public Builder setFocusGravity(FocusGravity focusGravity) {
            view.focusGravity = focusGravity;
            return this;
        }

        /** Focus.ALL is the only focus: the hole always uncovers the whole target. */
        public Builder setFocusType(Focus focusType) {
            return this;
        }

        public Builder setDelayMillis(int delayMillis) {
            view.delayMillis = delayMillis;
            return this;
        }

        public Builder enableFadeAnimation(boolean fadeAnimation) {
            view.fadeAnimation = fadeAnimation;
            return this;
        }

        public Builder performClick(boolean performClick) {
            view.performClick = performClick;
            return this;
        }

        public Builder dismissOnTouch(boolean dismissOnTouch) {
            view.dismissOnTouch = dismissOnTouch;
            return this;
        }

        public Builder setInfoText(CharSequence infoText) {
            view.infoView.setText(infoText);
            return this;
        }

        public Builder setShape(ShapeType shapeType) {
            view.shapeType = shapeType;
            return this;
        }

        public Builder setTarget(View target) {
            view.target = target;
            return this;
        }

        public Builder setUsageId(String usageId) {
            view.usageId = usageId;
            return this;
        }

        public MaterialIntroView show() {
            view.show(activity);
            return view;
        }
    }
}
