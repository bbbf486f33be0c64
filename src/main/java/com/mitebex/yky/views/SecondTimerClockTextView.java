/*
 * A text view that counts down 90 seconds. Each constructor binds a CountdownHandler to the view.
 * startCountdown disables the view, resets secondsLeft to 90 and starts a CountdownTimer with 1000
 * that delivers to that handler. The static accessors let the handler read and change secondsLeft
 * and reach the timer and context. stopCountdown stops the timer and drops it, so the next start
 * builds a new one.
 */
package com.mitebex.yky.views;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.widget.TextView;

import unnamed.CountdownHandler;
import unnamed.CountdownTimer;

public class SecondTimerClockTextView extends TextView {
	private int secondsLeft = 90;
	private Context context;
	private CountdownTimer countdownTimer;
	private  Handler tickHandler;
	
	public SecondTimerClockTextView(Context context) {
		super(context);
		this.context = context;
		tickHandler = new CountdownHandler(this);
	}
	public SecondTimerClockTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		tickHandler = new CountdownHandler(this);
	}

	public SecondTimerClockTextView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		tickHandler = new CountdownHandler(this);
	}
	public void setText(String text){
		super.setText(text);
	}
	public final void startCountdown(){
		if(countdownTimer == null){
			// A timer that already exists is reused rather than replaced.
			countdownTimer = new CountdownTimer(tickHandler);
		}
		// Nothing in this class enables the view again.
		this.setEnabled(false);
		// The count restarts at 90 on every call, even if a countdown is already running.
		secondsLeft = 90;
		countdownTimer.start(1000);
	}
	public final void stopCountdown(){
		if(countdownTimer != null){
			countdownTimer.stop();
			// Dropping the stopped timer makes the next startCountdown create a fresh one.
			countdownTimer = null;
		}
	}
	public static int getSecondsLeft(SecondTimerClockTextView view) {
		return view.secondsLeft;
	}

	public static void setSecondsLeft(SecondTimerClockTextView view, int secondsLeft) {
		view.secondsLeft = secondsLeft;
	}

	public static CountdownTimer getTimer(SecondTimerClockTextView view) {
		return view.countdownTimer;
	}

	public static Context getViewContext(SecondTimerClockTextView view) {
		return view.context;
	}
}
