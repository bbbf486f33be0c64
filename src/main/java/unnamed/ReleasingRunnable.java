package unnamed;

/**
 * Runs the task and always releases the lock afterwards.
 */
final class ReleasingRunnable implements Runnable {

	final TaskExecutor.TaskLock releaser;
	final Runnable task;

	ReleasingRunnable(TaskExecutor.TaskLock releaser, Runnable runnable) {
		this.releaser = releaser;
		this.task = runnable;
	}

	@Override
	public final void run() {
		// An exception from the task still propagates, but only after the lock has been released.
		try {
			task.run();
		} finally {
			releaser.release();
		}
	}
}
