/*
 * Collects a finger-drawn signature as one Path. Each touch-down starts a new stroke with moveTo,
 * and later move and up events extend it with lineTo. Every handled event invalidates the view, so
 * onDraw repaints the background image and the whole path. getSignature renders that same drawing
 * into a bitmap, so the image matches the screen.
 */
package com.ralmelor.bc.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Area the finger signs in: strokes are drawn in the draw colour over the background (and over
 * bgndImage when set); painting turns true with the first stroke; getSignature returns what is shown.
 */
public class SignatureView extends View {

	public Drawable bgndImage;
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Path path = new Path();
	private boolean painting;

	public SignatureView(Context context) {
		this(context, null);
	}

	public SignatureView(Context context, AttributeSet attrs) {
		super(context, attrs);
		paint.setColor(Color.BLACK);
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeJoin(Paint.Join.ROUND);
		paint.setStrokeCap(Paint.Cap.ROUND);
		// The stroke is 4 dp converted to pixels, for example 8 px on a density-2 screen.
		paint.setStrokeWidth(4 * context.getResources().getDisplayMetrics().density);
	}

	public void setDrawColor(int color) {
		paint.setColor(color);
		invalidate();
	}

	public boolean isPainting() {
		return painting;
	}

	public void setPainting(boolean painting) {
		this.painting = painting;
	}

	public void clearSignature() {
		// Resetting the path drops every stroke at once, and painting goes back to false so
		// callers see an empty signature.
		path.reset();
		painting = false;
		invalidate();
	}

	public Bitmap getSignature() {
		// Width and height are raised to at least 1 because createBitmap throws on a zero size,
		// which is what an unmeasured view reports.
		Bitmap bitmap = Bitmap.createBitmap(Math.max(getWidth(), 1), Math.max(getHeight(), 1), Bitmap.Config.ARGB_8888);
		draw(new Canvas(bitmap));
		return bitmap;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (bgndImage != null) {
			// The bounds are set on each draw so the image stretches to the view's current size.
			bgndImage.setBounds(0, 0, getWidth(), getHeight());
			bgndImage.draw(canvas);
		}
		canvas.drawPath(path, paint);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// getAction is not masked, so multi-touch pointer events fall to default and are not
		// consumed.
		switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				path.moveTo(event.getX(), event.getY());
				painting = true;
				break;
			case MotionEvent.ACTION_MOVE:
			case MotionEvent.ACTION_UP:
				path.lineTo(event.getX(), event.getY());
				break;
			default:
				return false;
		}
		invalidate();
		// Returning true on ACTION_DOWN is what keeps the move and up events of the stroke coming
		// to this view.
		return true;
	}
}
