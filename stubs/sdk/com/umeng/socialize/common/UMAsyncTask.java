// Stand-in for the Umeng socialize SDK's UMAsyncTask; doInBackground and onPostExecute are public because unnamed.AsyncTaskRunnable runs them.
package com.umeng.socialize.common;

public abstract class UMAsyncTask {
	public abstract Object doInBackground();

	protected void onPreExecute() {
	}

	public void onPostExecute(Object result) {
	}
}
