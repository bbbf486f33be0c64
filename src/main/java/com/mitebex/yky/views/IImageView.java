/*
 * An ImageView whose background and bitmap setters catch OutOfMemoryError. A failed background
 * falls back to the red_color resource, and a failed bitmap is only logged.
 */
package com.mitebex.yky.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.mitebex.yky.R;

public class IImageView extends ImageView 
{
	public IImageView(Context context) {
		super(context);
	}
	
	public IImageView(Context context, AttributeSet attrs) {
			super(context, attrs);
	}
	
	public IImageView(Context context, AttributeSet attrs, int defStyle) {
			super(context,attrs,defStyle);
	}
	
	@Override
	public void setBackgroundResource(int resid) 
	{
		try {
			super.setBackgroundResource(resid);
		} catch(OutOfMemoryError e) {
			super.setBackgroundColor(super.getContext().getResources()
					.getColor(R.color.red_color));
		}
	}
	
	@Override
	public void setImageBitmap(Bitmap bitmap) 
	{
		try {
			super.setImageBitmap(bitmap);
		} catch(OutOfMemoryError e) {
			e.printStackTrace();
		}
	}

}
