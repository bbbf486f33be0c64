/*
 * Holds a background result and passes it to the owner task's onPostExecute when run, on the
 * thread of the handler it was posted to.
 */
package unnamed;

final class PostExecuteRunnable implements Runnable {
    final AsyncTaskRunnable owner;
    private final Object result;

    PostExecuteRunnable(AsyncTaskRunnable owner, Object result) {
        this.owner = owner;
        this.result = result;
    }

    @Override
    public final void run() {
        owner.task.onPostExecute(result);
    }
}
