/*
 * An EditText that shows a clear icon at its right edge while it has focus and holds text, and
 * empties the field when that icon is tapped. The icon is the right compound drawable from the
 * layout, or the cancelbtn resource if there is none. Focus and text-change callbacks registered
 * on itself add or remove the icon, and onTouchEvent clears the text on a release over it.
 * setShakeAnimation attaches a horizontal shake.
 */
package com.mitebex.yky.views;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.CycleInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.EditText;

import com.mitebex.yky.R;

public class IEditText extends EditText implements TextWatcher, View.OnFocusChangeListener
{
	private Drawable clearDrawable;
	
	public IEditText(Context context) {
		this(context, null);
	}
	
	public IEditText(Context context, AttributeSet attrs) { 
		this(context, attrs, android.R.attr.editTextStyle);
	}
	
	public IEditText(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		// Index 2 is the right drawable. Bounds are set once here because setCompoundDrawables
		// uses the drawable's bounds as given.
		clearDrawable = getCompoundDrawables()[2]; 
		if(clearDrawable == null) {
			 clearDrawable = getResources().getDrawable(R.drawable.cancelbtn);
		}
		clearDrawable.setBounds(0, 0, clearDrawable.getIntrinsicWidth(), clearDrawable.getIntrinsicHeight());
		setClearIconVisible(false); 
		setOnFocusChangeListener(this); 
		addTextChangedListener(this); 
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// The right drawable is non-null only while the icon is shown, since setClearIconVisible
		// removes it.
		if (getCompoundDrawables()[2] != null) {
			// True when x lies within the icon's column, with y not checked. For example, width
			// 400, right padding 10 and a 40-pixel icon give 350 to 390.
			boolean tappedInside = event.getX() > getWidth() - getPaddingRight()
					- clearDrawable.getIntrinsicWidth() && event.getX() < getWidth()
					- getPaddingRight();
			{
				if(event.getAction() == MotionEvent.ACTION_UP && tappedInside) {
					// The empty text triggers onTextChanged, which hides the icon. super still
					// receives the event afterwards.
					setText("");
				}
			}
		}
		
		return super.onTouchEvent(event);
	}

	@Override 
	public void onFocusChange(View v, boolean hasFocus) { 
		if (hasFocus) { 
			setClearIconVisible(getText().length() > 0); 
		} else { 
			setClearIconVisible(false); 
		} 
	} 
	
	private void setClearIconVisible(boolean visible) { 
		Drawable right = visible ? clearDrawable : null; 
		setCompoundDrawables(getCompoundDrawables()[0],
				getCompoundDrawables()[1], right, getCompoundDrawables()[3]); 
	} 
	
	@Override 
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// Runs for every change, including text set while the view lacks focus, so the icon can
		// appear without focus.
		setClearIconVisible(s.length() > 0); 
	} 
	
	
	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	
	}

	@Override
	public void afterTextChanged(Editable s) {
	}

	
	public void setShakeAnimation() 
	{
		// Moves up to 10 pixels to the right. CycleInterpolator(5) repeats the motion five times
		// over one second.
		Animation shake = new TranslateAnimation(0, 10, 0, 0);
		shake.setInterpolator(new CycleInterpolator(5));
		shake.setDuration(1000);
		setAnimation(shake);
	}
}
