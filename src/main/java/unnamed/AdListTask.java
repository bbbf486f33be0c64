/*
 * Fetches the advertisement list for the city stored in preferences and reports it to the loader's
 * callback. loadAds queues an AdListWorker through execute. The worker's run posts the parameters,
 * parses the JSON reply into a PageResult of PrizeInfo items and passes it to deliver. If any step
 * throws, it sends -1000 through handler instead.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 广告列表任务处理器
 */
public final class AdListTask extends AsyncLoader<PrizeInfo> {
	public AdListTask(Callback<PrizeInfo> callback) {
		super(callback);
	}

	public final void loadAds() {
		execute(new AdListWorker());
	}

	final class AdListWorker implements Runnable {
		public AdListWorker() {}

		@Override
		public final void run() {
			try {
				HashMap<String, Object> map = buildParams(false);
				// 城市地理信息
				String ciName = Prefs.getInstance().getString("city", "");// 市
				// An unset city preference yields an empty string, so ciName is always sent.
				map.put("ciName", ciName);

				String json = HttpRequester.getInstance().postForString(
						"http://interface.couponapp.example/amd/viewAdList_adJson.action", map);
				// result stays null when postForString returns null, and that null is what deliver
				// receives.
				PageResult<PrizeInfo> result = null;
				if (json != null) {
					result = new PageResult<PrizeInfo>();
					JSONObject jsonObject = new JSONObject(json);
					result.setCode(jsonObject.getInt("code"));
					result.setExtra(jsonObject.getString("msg"));
					if (result.getCode() == 0) {
						// isNull is true both for a missing data key and for a JSON null, so
						// either case leaves the list unset while code and msg are still
						// delivered.
						if (!jsonObject.isNull("data")) {
							JSONArray jsonArray = jsonObject.getJSONArray("data");
							ArrayList<PrizeInfo> list = new ArrayList<PrizeInfo>();
							for (int i = 0; i < jsonArray.length(); i++) {
								JSONObject subJson = jsonArray.getJSONObject(i);
								PrizeInfo prizeInfo = new PrizeInfo();

								// Each ad's fields go into unrelated PrizeInfo slots: adId in
								// code, adUrl in phone and linkUrl in remark, so readers of these
								// items must use the same mapping.
								prizeInfo.setCode(subJson.getString("adId"));
								prizeInfo.setPhone(subJson.getString("adUrl"));
								prizeInfo.setRemark(subJson.getString("linkUrl"));

								list.add(prizeInfo);

							}
							result.setList(list);
						}
					}
				}

				deliver(result);
			}
			catch (Exception e) {
				e.printStackTrace();
				// Any failure, including a missing key that makes getString or getInt throw, skips
				// deliver and sends only the -1000 message.
				handler.sendEmptyMessage(-1000);
			}
		}

	}
}
