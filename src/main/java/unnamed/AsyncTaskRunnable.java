/*
 * Calls a UMAsyncTask's doInBackground on whatever thread runs this runnable. It then posts the
 * result through the handler, so a PostExecuteRunnable calls onPostExecute on the handler's
 * thread.
 */
package unnamed;

import android.os.Handler;

import com.umeng.socialize.common.UMAsyncTask;

public final class AsyncTaskRunnable implements Runnable {
    final UMAsyncTask task;
    private final Handler handler;

    public AsyncTaskRunnable(UMAsyncTask task, Handler handler) {
        this.task = task;
        this.handler = handler;
    }

    @Override
    public final void run() {
        Object result = this.task.doInBackground();
        handler.post(new PostExecuteRunnable(this, result));
    }
}
