/*
 * A ScrollView that leaves gestures that are mostly horizontal to its children. From each
 * ACTION_DOWN it sums the absolute x and y movement. Once the horizontal sum exceeds the vertical
 * one, it declines to intercept; otherwise ScrollView decides as usual.
 */
package com.mitebex.yky.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

public class IScrollView extends ScrollView 
{
	private float sumDx;
	
	private float sumDy;
	
	private float lastX;
	
	private float lastY;
	
    public IScrollView(Context context, AttributeSet attrs) {
          super(context, attrs);
    }

    @SuppressLint("ClickableViewAccessibility")
	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {

		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			sumDx = sumDy = 0.0f;
			lastX = ev.getX();
			lastY = ev.getY();
			break;

		case MotionEvent.ACTION_MOVE:
			final float x = ev.getX();
			final float y = ev.getY();

			final float dx = Math.abs(x - lastX);
			final float dy = Math.abs(y - lastY);
			// The totals run from the last ACTION_DOWN. For example, moves of (6, 2) then (1, 8)
			// give 7 against 10, so ScrollView decides.
			sumDx += dx;
			sumDy += dy;
			lastX = x;
			lastY = y;
			// 横向滑动为主时不拦截事件
			if (sumDx > sumDy) {
				return false;
			}

			break;

		case MotionEvent.ACTION_UP:
			break;
		}
		return super.onInterceptTouchEvent(ev);
	}
}
