/*
 * A scratch-off text view that draws a grey mask bitmap of configured size over its text. Finger
 * drags stroke a path into the mask with a paint that clears the pixels it covers, revealing the
 * text beneath. setConfig sets the text, refills the mask and starts a background looper thread
 * once. Each move sends the running count to a PixelSampleHandler on that thread, which reads the
 * view through the static accessors. Detaching the view quits that thread's looper.
 */
package com.mitebex.yky.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.TextView;

import com.mitebex.yky.R;

import unnamed.InputConfig;
import unnamed.PixelSampleHandler;

public class ScrapeLineTextView extends TextView {
	private Context context;
	private Bitmap maskBitmap;
	private Canvas maskCanvas;
	private Path strokePath;
	private Paint strokePaint;
	private float lastX, lastY;
	private float currentX, currentY;
	private int maskWidth;// 遮罩层的宽
	private int maskHeight;// 遮罩层的高
	private InputConfig textItem;// 文字块
	private volatile Handler drawHandler;// 执行画线的消息机制
	private DrawThread drawThread;// 画线监控线程
	private int drawCount;// 涂抹的线条数量

	private int[] colors;// 涂抹区域的颜色组
	private int maskColor = Color.GRAY;// 遮罩层的颜色

	/**
	 * 文字外涂抹区域
	 * 
	 * @param context
	 * @param attrs
	 */
	public ScrapeLineTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		TypedArray a = this.context.obtainStyledAttributes(attrs,
				R.styleable.lotter);
		// The size comes from the lotter styleable, defaulting to 300 by 100 pixels. The mask is
		// sized from these values, not from the view's own size.
		this.maskWidth = (int) a.getDimension(R.styleable.lotter_widget, 300);
		this.maskHeight = (int) a.getDimension(R.styleable.lotter_height, 100);
		a.recycle();
		this.strokePath = new Path();
		this.strokePaint = new Paint();
		this.strokePaint.setColor(this.context.getResources().getColor(
				R.color.black_color));
		// With DST_IN the result keeps the mask scaled by the paint's alpha, and an alpha of 0
		// makes every pixel under the stroke transparent.
		this.strokePaint.setAlpha(0);
		this.strokePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
		this.strokePaint.setAntiAlias(true);
		this.strokePaint.setStyle(Paint.Style.STROKE);
		this.strokePaint.setStrokeWidth(20);
		// ARGB_4444 has an alpha channel, which the clearing relies on.
		this.maskBitmap = Bitmap.createBitmap(this.maskWidth, this.maskHeight,
				Bitmap.Config.ARGB_4444);
		this.maskCanvas = new Canvas();
		this.maskCanvas.setBitmap(this.maskBitmap);
	}

	/**
	 * 初始化设置文字
	 * 
	 * @param item
	 */
	public final void setConfig(InputConfig item) {
		this.drawCount = 0;
		this.textItem = item;
		// The opaque grey is drawn over the whole mask, covering any earlier scratches before the
		// new text is shown.
		this.maskCanvas.drawColor(maskColor);
		this.setText(this.textItem.text);
		// Only one watching thread exists at a time. onDetachedFromWindow clears it, so a later
		// setConfig starts a new one.
		if (this.drawThread == null) {
			this.drawThread = new DrawThread();
			this.drawThread.start();
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// The mask is drawn after the text at the origin, so its opaque pixels hide the text.
		canvas.drawBitmap(this.maskBitmap, 0, 0, null);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			this.currentX = event.getX();
			this.currentY = event.getY();
			this.lastX = this.currentX;
			this.lastY = this.currentY;
			this.strokePath.reset();
			this.strokePath.moveTo(this.lastX, this.lastY);
			break;
		case MotionEvent.ACTION_MOVE:
			this.currentX = event.getX();
			this.currentY = event.getY();
			// The curve ends at the new point with its control at the midpoint of the last and new
			// points. The whole path from ACTION_DOWN is redrawn into the mask on each move.
			this.strokePath.quadTo((this.currentX + this.lastX) / 2,
					(this.currentY + this.lastY) / 2, this.currentX,
					this.currentY);
			this.maskCanvas.drawPath(this.strokePath, this.strokePaint);
			this.lastX = this.currentX;
			this.lastY = this.currentY;
			invalidate();
			// Each move sends the running stroke count to the handler on the watching thread, once
			// that thread has made it.
			Handler handler = drawHandler;
			if (handler != null) {
				Message msg = handler.obtainMessage(0);
				// The count is incremented before sending, so the first reported move carries 1.
				// Moves made before the handler exists are not counted.
				msg.obj = ++drawCount;
				handler.sendMessage(msg);
			}
		// ACTION_MOVE falls through into default, which only breaks.
		default:
			break;
		}
		// Returning true for every action keeps the move events coming after ACTION_DOWN.
		return true;
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		// 视图移除时结束画线监控线程，再次setConfig时重新启动
		if (drawHandler != null) {
			// Quitting the looper ends Looper.loop in run, so the thread finishes.
			drawHandler.getLooper().quit();
			drawHandler = null;
			drawThread = null;
		}
	}

	/**
	 * 画线监控线程，在自身的Looper上处理画线消息
	 */
	public final class DrawThread extends Thread {
		final ScrapeLineTextView view = ScrapeLineTextView.this;

		@Override
		public final void run() {
			super.run();
			Looper.prepare();
			// The handler is created after Looper.prepare on this thread, so its messages are
			// handled here. Until then drawHandler is null and moves are not reported.
			drawHandler = new PixelSampleHandler(this);
			Looper.loop();
		}

		public static ScrapeLineTextView getView(DrawThread thread) {
			return thread.view;
		}
	}

	/**
	 * These static accessors give handler code outside the class access to the view's private
	 * fields.
	 */
	public static int getDrawCount(ScrapeLineTextView view) {
		return view.drawCount;
	}

	public static Bitmap getMaskBitmap(ScrapeLineTextView view) {
		return view.maskBitmap;
	}

	public static int[] getColors(ScrapeLineTextView view) {
		return view.colors;
	}

	public static void setColors(ScrapeLineTextView view, int[] colors) {
		view.colors = colors;
	}

	public static int getMaskWidth(ScrapeLineTextView view) {
		return view.maskWidth;
	}

	public static int getMaskHeight(ScrapeLineTextView view) {
		return view.maskHeight;
	}

	public static InputConfig getTextItem(ScrapeLineTextView view) {
		return view.textItem;
	}
}
