/*
 * Base for the request loaders. execute gates and queues a task, and the task calls deliver from
 * the executor thread. ResponseHandler then clears busy and calls the Callback on the thread whose
 * Looper the handler was bound to when the loader was constructed.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import java.util.HashMap;

/**
 * 异步数据请求器
 */
public abstract class AsyncLoader<T> {
	Callback<T> callback;
	protected Handler handler;
	private long lastRequestTime;
	private int minInterval = 2000;
	/**
	 * Set when a task is accepted and cleared only by ResponseHandler, so a loader runs one
	 * request at a time.
	 */
	boolean busy;

	/**
	 * 构造请求器，绑定回调接口
	 */
	public AsyncLoader(Callback<T> callback) {
		this.callback = callback;
		handler = new ResponseHandler(this);
	}

	/**
	 * 该方法将会被子类请求数据任务调用
	 */
	protected final void deliver(PageResult<T> result) {
		Message message = handler.obtainMessage();
		message.what = result == null ? -1000 : result.getCode();
		message.obj = result;
		handler.sendMessage(message);
	}

	/**
	 * 执行数据请求任务，该方法将会被子类调用
	 *
	 * @param runnable 任务
	 */
	protected final void execute(Runnable runnable) {
		boolean refused = true;
		if (!busy) {
			// 如果时间间隔太短经却获取数据则取消
			long currentTime = System.currentTimeMillis();
			// Requests under 2000 ms apart are refused. If the last accepted request was at 10000,
			// a call at 11500 is dropped and onLoading(false) is sent, while a call at 12000 is
			// allowed.
			refused = currentTime - lastRequestTime < minInterval;
			if (!refused) {
				lastRequestTime = currentTime;
			}
			if (!refused) {
				busy = true;
				if (callback != null) {
					callback.onLoading(true);
				}
				HttpRequester.executor.submit(runnable);
				return;
			}
		}
		if (callback != null) {
			callback.onLoading(false);
		}
	}

	/**
	 * 构造查询参数
	 *
	 * @return 查询参数
	 */
	protected static HashMap<String, Object> buildParams(boolean queryPoints) {
		HashMap<String, Object> params = new HashMap<String, Object>();
		if (queryPoints) {
			params.put("uiId", Prefs.getInstance().getString("user_id", ""));
			params.put("phone", Prefs.getInstance().getString("user_phone", ""));
			params.put("reponseToken", Prefs.getInstance().getString("reponseToken", ""));
		}
		return params;
	}

	/**
	 * 数据请求回调接口
	 */
	public interface Callback<T> {
		/**
		 * 数据加载中...
		 */
		void onLoading(boolean startNow);

		/**
		 * 获得数据回调
		 *
		 * @param result 返回结果
		 */
		void onResult(PageResult<T> result);

		/**
		 * 请求出错时回调
		 *
		 * @param message 提示信息
		 */
		void onError(String message, int code);
	}
}
