package unnamed;

final class TickRunnable implements Runnable {

	final TickerState state;

	TickRunnable(TickerState state) {
		this.state = state;
	}

	@Override
	public final void run() {
		// The same lock as the download's clean-up, so the handler cannot be cleared halfway through
		synchronized (this.state) {
			// Stops rescheduling once the runnable has been cleared
			if (state.tickRunnable == null) {
				return;
			}
			// Sends percent as arg1 of message 1, then reposts itself, repeating every 2000 ms.
			state.handler.obtainMessage(1, state.percent, 0).sendToTarget();
			state.handler.postDelayed(state.tickRunnable, 2000);
		}
	}
}
