/*
 * Groups a nested TaskLock type that has a package-visible release method.
 */
package unnamed;

/**
 * Holds the lock that ReleasingRunnable releases after its task.
 */
final class TaskExecutor {
	static final class TaskLock {
		final void release() {
		}
	}
}
