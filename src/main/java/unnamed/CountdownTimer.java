/*
 * Sends message 18 to the handler once per period from a java.util.Timer thread, so the handler's
 * own thread does the work.
 */
package unnamed;

import android.os.Handler;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 定时器：每个周期向handler发送一次消息18
 */
public final class CountdownTimer {
	private final Handler handler;
	private Timer timer;

	public CountdownTimer(Handler handler) {
		this.handler = handler;
	}

	/**
	 * A java.util.Timer cannot run again once cancelled, so each start makes a new one; a running
	 * timer is cancelled first.
	 */
	public void start(int periodMs) {
		cancel();
		timer = new Timer();
		timer.schedule(new TimerTask() {
			@Override
			public void run() {
				// Runs on the timer thread, and sendEmptyMessage hands the work to the handler's
				// thread.
				handler.sendEmptyMessage(18);
			}
		}, periodMs, periodMs);
	}

	public void stop() {
		cancel();
	}

	/**
	 * Safe to call repeatedly, because the timer is set to null after cancelling.
	 */
	public void cancel() {
		if (timer != null) {
			timer.cancel();
			timer = null;
		}
	}
}
