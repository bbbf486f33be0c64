/*
 * Draws the bitmap given to setImageBitmap clipped to an oval that fills the view. onDraw keeps a
 * cached white oval mask at the view's size and draws it first. It then draws the source, scaled
 * to the view bounds, with a MULTIPLY transfer mode so that only pixels over the opaque oval
 * remain. All three constructors set up the same paint, filter and mode, and switch to a software
 * layer so the blend is computed in the view's own offscreen bitmap.
 */
package com.mitebex.yky.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

public class CircleImageView extends ImageView {
	
	private PaintFlagsDrawFilter drawFilter;
	
	private Paint paint;
	
	private Bitmap cacheBitmap;
	
	private Rect dstRect;
	
	private PorterDuffXfermode xfermode;
	
	/**
	 * Kept here rather than passed to the superclass. onDraw never calls super, so only this
	 * bitmap is drawn; images set through other ImageView setters are not shown.
	 */
	private Bitmap sourceBitmap;

	public CircleImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.dstRect = new Rect();
		this.drawFilter = new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG
				| Paint.FILTER_BITMAP_FLAG);
		this.paint = new Paint();
		this.paint.setStyle(Paint.Style.STROKE);
		this.paint.setFlags(Paint.ANTI_ALIAS_FLAG);
		this.paint.setAntiAlias(true);
		this.cacheBitmap = null;
		this.xfermode = new PorterDuffXfermode(PorterDuff.Mode.MULTIPLY);	
		this.useSoftwareLayer();
	}

	public CircleImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.dstRect = new Rect();
		this.drawFilter = new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG
				| Paint.FILTER_BITMAP_FLAG);
		this.paint = new Paint();
		this.paint.setStyle(Paint.Style.STROKE);
		this.paint.setFlags(Paint.ANTI_ALIAS_FLAG);
		this.paint.setAntiAlias(true);
		this.cacheBitmap = null;
		this.xfermode = new PorterDuffXfermode(PorterDuff.Mode.MULTIPLY);
		this.useSoftwareLayer();
	}

	public CircleImageView(Context context) {
		super(context);
		this.dstRect = new Rect();
		this.drawFilter = new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG
				| Paint.FILTER_BITMAP_FLAG);
		this.paint = new Paint();
		this.paint.setStyle(Paint.Style.STROKE);
		this.paint.setFlags(Paint.ANTI_ALIAS_FLAG);
		this.paint.setAntiAlias(true);
		this.cacheBitmap = null;
		this.xfermode = new PorterDuffXfermode(PorterDuff.Mode.MULTIPLY);
		this.useSoftwareLayer();
	}
	
	@SuppressLint("NewApi")
	private void useSoftwareLayer() {
		try {
			// setLayerType exists from Honeycomb onward, so older versions skip it. Any exception
			// is only logged.
			if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
				 this.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
			}
		} catch(Exception e) {
			e.printStackTrace();
		}
	}
	
	@Override
	public void setImageBitmap(Bitmap bm) {
		this.sourceBitmap = bm;
		invalidate();
	}
	
	@Override
	protected void onDraw(Canvas canvas) {
		// onDraw draws nothing until a bitmap has been set.
		if (this.sourceBitmap == null) {
			return;
		}
		// The mask is rebuilt whenever the view has another size than the mask.
		if (cacheBitmap == null || cacheBitmap.getWidth() != getWidth() || cacheBitmap.getHeight() != getHeight()) {
			// createBitmap needs a positive width and height, so the mask is built only once the
			// view has a size.
			int targetW = getWidth(); 
			int targetH = getHeight();
			
			Bitmap newBm = Bitmap.createBitmap(targetW, targetH, Bitmap.Config.ARGB_4444);
            Canvas c = new Canvas(newBm);
            Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
            p.setColor(Color.parseColor("#ffffffff"));
            c.drawOval(new RectF(0, 0, targetW, targetH), p);
            cacheBitmap = newBm;
		}
		this.dstRect.set(0, 0, getWidth(),getHeight());
		canvas.save();
		canvas.setDrawFilter(this.drawFilter);
		// The mask goes down first so the next draw has something to blend against. Outside the
		// oval the mask is transparent, and MULTIPLY multiplies the two alphas, so the source
		// vanishes there.
		canvas.drawBitmap(cacheBitmap, 0, 0, paint);
		
		paint.setXfermode(xfermode);
		// A null source rectangle takes the whole bitmap and scales it into dstRect, so a
		// non-square image is stretched rather than cropped.
		canvas.drawBitmap(sourceBitmap, null, dstRect, paint);
		// Reset so that the shared paint draws the mask normally on the next frame.
		paint.setXfermode(null);
		canvas.restore();
	}

}
