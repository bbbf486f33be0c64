/*
 * State shared with TickRunnable. Setting tickRunnable to null while holding this object's lock
 * stops the repeating tick.
 */
package unnamed;

import android.os.Handler;

public final class TickerState {

	public float downloadedBytes;
	public Integer percent = 0;
	public Handler handler;
	public Runnable tickRunnable;

	public TickerState(Handler handler) {
		this.handler = handler;
		this.tickRunnable = new TickRunnable(this);
	}
}
