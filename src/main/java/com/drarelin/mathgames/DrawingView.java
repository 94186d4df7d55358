/*
 * Draws the drag line: a live Path follows the touch over a bitmap that holds committed strokes.
 * touch_start begins a blue path, touch_move extends it with smoothed curves, and touchUp bakes it
 * into the bitmap in the current colour and resets it. clearDrawing wipes everything by recreating
 * the bitmap.
 */
package com.drarelin.mathgames;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.View;

import androidx.core.content.ContextCompat;

public class DrawingView extends View {
	
	public int width;
	public int height;
	private Bitmap mBitmap;
	private Canvas mCanvas;
	private Path mPath;
	private Paint mBitmapPaint;
	Context context;
	private Paint mPaint;
	private float mX, mY;
	/**
	 * Moves under 4 px on both axes are ignored, so small jitter adds no segments.
	 */
	private static final float TOUCH_TOLERANCE = 4;
	
	int green, red, blue;
	
	public DrawingView(Context context) {
		super(context);
		
		green = ContextCompat.getColor(context, R.color.green);
		red = ContextCompat.getColor(context, R.color.red);
		blue = ContextCompat.getColor(context, R.color.blue);
		
		this.context = context;
		mPath = new Path();
		mBitmapPaint = new Paint(Paint.DITHER_FLAG);
		mPaint = new Paint();
		mPaint.setAntiAlias(true);
		mPaint.setDither(true);
		mPaint.setColor(blue);
		mPaint.setStyle(Paint.Style.STROKE);
		mPaint.setStrokeJoin(Paint.Join.ROUND);
		mPaint.setStrokeCap(Paint.Cap.ROUND);
		mPaint.setStrokeWidth(getResources()
				.getDimensionPixelSize(R.dimen.size_4));
	}
	
	public void clearDrawing() {
		// Reuses onSizeChanged with the current size to swap in an empty bitmap; before the first
		// layout, width and height are 0 and nothing is replaced.
		onSizeChanged(width, height, width, height);
		invalidate();
	}
	
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		canvas.drawBitmap(mBitmap, 0, 0, mBitmapPaint);
		canvas.drawPath(mPath, mPaint);
	}
	
	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		
		width = w;
		height = h;
		
		// A zero size cannot back a bitmap, so the old one is kept.
		if (w > 0 && h > 0) {
			if (mBitmap != null) {
				mBitmap.recycle();
				mBitmap = null;
			}
			mBitmap = Bitmap.createBitmap(width, height,
					Bitmap.Config.ARGB_8888);
			if (mCanvas != null) {
				mCanvas = null;
			}
			mCanvas = new Canvas(mBitmap);
		}
	}
	
	public void setColor(int color) {
		mPaint.setColor(color);
	}
	
	public void touchUp() {
		// Ends the path at the last accepted point, then commits it so it survives the reset.
		mPath.lineTo(mX, mY);
		if (mCanvas != null) {
			mCanvas.drawPath(mPath, mPaint);
		}
		// kill this so we don't double draw
		mPath.reset();
	}
	
	public void touch_move(float x, float y) {
		float dx = Math.abs(x - mX);
		float dy = Math.abs(y - mY);
		if (dx >= TOUCH_TOLERANCE || dy >= TOUCH_TOLERANCE) {
			// The last point is the control and the midpoint the end, so a move from (100,100) to
			// (110,100) curves to (105,100).
			mPath.quadTo(mX, mY, (x + mX) / 2, (y + mY) / 2);
			mX = x;
			mY = y;
		}
	}
	
	public void touch_start(float x, float y) {
		// Each new drag starts blue again after setColor turned it green or red.
		mPaint.setColor(blue);
		mPath.reset();
		mPath.moveTo(x, y);
		mX = x;
		mY = y;
	}
}
