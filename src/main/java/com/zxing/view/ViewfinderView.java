/*
 * Draws the scanner overlay. It shades the area around CameraManager's framing rectangle and draws
 * a three-pixel laser line across the middle of the frame. The frame is read on every draw, so a
 * new rectangle appears on the next invalidate.
 */
package com.zxing.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.mitebex.yky.R;

import unnamed.CameraManager;

/**
 * 扫描取景框：取景框外加暗色遮罩，框中间画一条激光线
 */
public final class ViewfinderView extends View {
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	/**
	 * An ARGB colour with partial alpha, so the camera preview stays visible under the shade.
	 */
	private final int maskColor = 0x60000000;
	private final int laserColor;

	public ViewfinderView(Context context, AttributeSet attrs) {
		super(context, attrs);
		laserColor = getResources().getColor(R.color.viewfinder_laser);
	}

	@Override
	public void onDraw(Canvas canvas) {
		// The framing rectangle must be available before the first draw.
		Rect frame = CameraManager.instance.getFramingRect();
		int width = getWidth();
		int height = getHeight();
		paint.setColor(maskColor);
		// The four shaded bands are above the frame, left of it, right of it and below it. The
		// side bands run from frame.top to frame.bottom + 1, so together they surround the frame
		// without overlapping.
		canvas.drawRect(0, 0, width, frame.top, paint);
		canvas.drawRect(0, frame.top, frame.left, frame.bottom + 1, paint);
		canvas.drawRect(frame.right + 1, frame.top, width, frame.bottom + 1, paint);
		canvas.drawRect(0, frame.bottom + 1, width, height, paint);
		paint.setColor(laserColor);
		// For a frame with top 100 and height 200, middle is 200 and the line covers y 199 to 202.
		int middle = frame.height() / 2 + frame.top;
		canvas.drawRect(frame.left + 2, middle - 1, frame.right - 1, middle + 2, paint);
	}

	public void drawViewfinder() {
		// Forces a redraw so a changed framing rectangle is picked up.
		invalidate();
	}
}
