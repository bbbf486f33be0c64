/*
 * Shows a swipeable sequence of guide pages in a ViewFlipper and hands the finish button to a
 * separate listener. Touch events go to a GestureDetector that reports back to this activity. Of
 * its callbacks, only onFling acts: it picks the page direction and matching animations from the
 * horizontal movement.
 */
package com.mitebex.yky.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.Window;
import android.view.animation.AnimationUtils;
import android.widget.ViewFlipper;

import com.umeng.message.PushAgent;
import com.mitebex.yky.R;

import unnamed.GuideFinishListener;

public class GuideActivity extends Activity implements GestureDetector.OnGestureListener {
	private ViewFlipper pageFlipper;
	private GestureDetector gestureDetector;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.guide_layout);
		pageFlipper = (ViewFlipper) findViewById(R.id.flipper);
		// The detector reports gestures back to this activity's OnGestureListener methods.
		gestureDetector = new GestureDetector(this);
		findViewById(R.id.go_bton).setOnClickListener(new GuideFinishListener(this));
		PushAgent mPushAgent = PushAgent.getInstance(GuideActivity.this);
		mPushAgent.onAppStart();
	}

	@Override
	public boolean onDown(MotionEvent e) {
		return false;
	}

	@Override
	public void onShowPress(MotionEvent e) {

	}

	@Override
	public boolean onSingleTapUp(MotionEvent e) {
		return false;
	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
			float distanceY) {
		return false;
	}

	@Override
	public void onLongPress(MotionEvent e) {

	}
	@Override
	public boolean onTouchEvent(MotionEvent mv) {
		// Without this delegation the detector never sees touches and flings would not turn pages.
		return gestureDetector.onTouchEvent(mv);
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
			float velocityY) {
		// The decision compares only the start and end x. A swipe from x=600 to x=100 moves
		// leftward and shows the next page. The reverse shows the previous page. Equal x leaves
		// the event unhandled. Vertical movement and velocity are ignored.
		if (e1.getX() > e2.getX()) {
			pageFlipper.setInAnimation(AnimationUtils.loadAnimation(
					GuideActivity.this, R.anim.push_left_in));
			pageFlipper.setOutAnimation(AnimationUtils.loadAnimation(
					GuideActivity.this, R.anim.push_left_out));
			pageFlipper.showNext();
		
		} else if (e1.getX() < e2.getX()) {
			pageFlipper.setInAnimation(AnimationUtils.loadAnimation(
					GuideActivity.this, R.anim.push_right_in));
			pageFlipper.setOutAnimation(AnimationUtils.loadAnimation(
					GuideActivity.this, R.anim.push_right_out));
			pageFlipper.showPrevious();
		} else {
			return false;
		}
		return true;
	}
}
