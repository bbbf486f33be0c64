/*
 * A vertical index bar of A to Z plus #. onDraw splits the height into 27 equal slots and draws
 * each letter centred, highlighting the selected one. dispatchTouchEvent maps the touch y to a
 * slot, marks it selected and shows that letter in the optional overlay TextView. Release or
 * cancel clears the selection and hides the overlay.
 */
package com.mitebex.yky.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

public class ISideIndexBar extends View 
{
	/**
	 * Public and static, so changing it changes the slots of every instance.
	 */
	public static String[] letters = { "A", "B", "C", "D", "E", "F", "G", "H",
		"I", "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V",
		"W", "X", "Y", "Z", "#" };

	/**
	 * -1 means nothing is selected. Only the touch handler changes it.
	 */
	private int selectedIndex = -1;

	private TextView overlayText;
	
	private LetterChangedListener listener;
	
	private Paint paint;
	
	public ISideIndexBar(Context context) {
		super(context);
		this.paint = new Paint();
	}

	public ISideIndexBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.paint = new Paint();
	}

	public ISideIndexBar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.paint = new Paint();
	}

	public void setTextView(TextView textView) {
		this.overlayText = textView;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		int height = getHeight();
		int width = getWidth();
		// Integer division rounds the slots down. For example, a height of 545 gives 20-pixel
		// slots and leaves 5 pixels unused at the bottom.
		int singleHeight = height / letters.length;
	
		for (int i = 0; i < letters.length; i++) {
			
			paint.setColor(Color.rgb(33, 65, 98));
			paint.setTypeface(Typeface.DEFAULT_BOLD);
			paint.setAntiAlias(true);
			paint.setTextSize(30); 
			if (i == selectedIndex) {
				paint.setColor(Color.parseColor("#3399ff"));
				paint.setFakeBoldText(true);
			}
			
			float xPos = width / 2 - paint.measureText(letters[i]) / 2;
			// The baseline sits at the bottom of slot i. With 20-pixel slots, C (i = 2) is drawn
			// at 60.
			float yPos = singleHeight * i + singleHeight;
			canvas.drawText(letters[i], xPos, yPos, paint);
			
			// Clears the highlight colour and fake bold so the next letter starts from defaults.
			// The loop sets its properties again on each pass.
			paint.reset();
		}
	}
	
	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		final int action = event.getAction();
		final float y = event.getY();
		final int oldSelectedIndex = selectedIndex;
		// Maps y proportionally: 100 of 540 pixels gives 5.0, which is index 5, F. The cast
		// truncates toward zero, so a y slightly above the top still maps to 0. A y at or beyond
		// the height gives 27 or more and is rejected below.
		final int onChoosedIndex = (int) (y / getHeight() * letters.length);

		switch (action) {
		// Covers ACTION_DOWN and ACTION_MOVE. The background turns grey while touching, and only a
		// new in-range index updates the overlay and redraws.
		default:
			setBackgroundColor(Color.GRAY);
			if (oldSelectedIndex != onChoosedIndex) {
				if (onChoosedIndex >= 0 && onChoosedIndex < letters.length) {
					if(overlayText != null) {
						overlayText.setText(letters[onChoosedIndex]);
						overlayText.setVisibility(View.VISIBLE);
					}
					selectedIndex = onChoosedIndex;
					invalidate();
				}
			}
			break;

		case MotionEvent.ACTION_CANCEL:
		case MotionEvent.ACTION_UP:
			setBackgroundColor(Color.WHITE);
			selectedIndex = -1; 
			invalidate();
			if (overlayText != null) {
				overlayText.setVisibility(View.INVISIBLE);
			}
		}
		// Returns true for every event, so the bar consumes the whole gesture.
		return true; 
	}
	
	public interface LetterChangedListener 
	{
	}
	
	public void setOnTouchingLetterChangedListener(LetterChangedListener listener) {
		this.listener = listener;
	}

}
