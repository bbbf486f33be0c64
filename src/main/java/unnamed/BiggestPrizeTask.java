/*
 * Asks the server for the single largest prize and delivers it as one SummaryInfo.
 * loadBiggestPrize queues a BiggestPrizeWorker, whose run posts the base parameters and reads code
 * and msg. On code 0 it takes the first element of data. Any exception sends -1000 through handler
 * instead.
 */
package unnamed;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public final class BiggestPrizeTask extends AsyncLoader<SummaryInfo> {
	public BiggestPrizeTask(Callback<SummaryInfo> callback) {
		super(callback);
	}

	public final void loadBiggestPrize() {
		execute(new BiggestPrizeWorker());
	}

	final class BiggestPrizeWorker implements Runnable {
		@Override
		public final void run() {
			try {
				HashMap<String, Object> map = buildParams(false);
				String json = HttpRequester.getInstance().postForString("http://interface.couponapp.example/amd/viewPrizeBigest_couponsJson.action", map);
				PageResult<SummaryInfo> result = null;
				if (json != null) {
					result = new PageResult<SummaryInfo>();
					JSONObject jsonObject = new JSONObject(json);
					result.setCode(jsonObject.getInt("code"));
					result.setExtra(jsonObject.getString("msg"));
					if (result.getCode() == 0) {
						JSONArray jsonArray = jsonObject.getJSONArray("data");
						// Only element 0 is read, so an empty or absent data array throws, takes
						// the catch path and nothing is delivered.
						JSONObject subJson = jsonArray.getJSONObject(0);
						SummaryInfo item = new SummaryInfo();
						// prizeName goes into code, uiName into name and the integer count into
						// status.
						item.setCode(subJson.getString("prizeName"));
						item.setName(subJson.getString("uiName"));
						item.setStatus(subJson.getInt("count"));
						result.setData(item);
					}
				}

				deliver(result);
			}
			catch (Exception e) {
				e.printStackTrace();
				handler.sendEmptyMessage(-1000);
			}
		}

	}
}
