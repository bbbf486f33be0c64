package unnamed;

final class TickRunnable implements Runnable {

	final TickerState state;

	TickRunnable(TickerState state) {
		this.state = state;
	}

	@Override
	public final void run() {
		synchronized (this.state.count) {
			// Stops rescheduling once the runnable has been cleared
			if (state.tickRunnable == null) {
				return;
			}
			// Sends count as the message code, then reposts itself, repeating every 2000 ms.
			state.handler.sendEmptyMessage(state.count);
			state.handler.postDelayed(state.tickRunnable, 2000);
		}
	}
}
