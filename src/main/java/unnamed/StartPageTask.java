/*
 * Posts a start-page request with the base parameters and delivers only the server's code and
 * message. loadStartPage queues a StartPageWorker, whose run delivers null when the reply is null.
 * On any exception it sends -1000 through handler.
 */
package unnamed;

import java.util.HashMap;

import org.json.JSONObject;

public final class StartPageTask extends AsyncLoader<ProductInfo> {
	public StartPageTask(Callback<ProductInfo> callback) {
		super(callback);
	}

	public final void loadStartPage() {
		execute(new StartPageWorker());
	}

	final class StartPageWorker implements Runnable {
		@Override
		public final void run() {
			try {
				HashMap<String, Object> map = buildParams(false);
				String json = HttpRequester.getInstance().postForString(
						"http://interface.couponapp.example/amd/viewStartPage_sysInfoJson.action", map);
				PageResult<ProductInfo> result = null;
				if (json != null) {
					result = new PageResult<ProductInfo>();
					JSONObject jsonObject = new JSONObject(json);
					result.setCode(jsonObject.getInt("code"));
					// Nothing beyond code and msg is read, so any payload in the reply is ignored.
					result.setExtra(jsonObject.getString("msg"));
				}

				deliver(result);
			}
			catch (Exception e) {
				handler.sendEmptyMessage(-1000);
			}
		}
	}
}
