/*
 * Fetches an activity's advertisement for the given activity id and turns it into a list of
 * PrizeInfo, one per image. load hands a task to AsyncLoader.execute, which may refuse it. An
 * accepted task posts the request on the shared executor, parses the reply and passes it to
 * deliver, which routes it to the callback's thread.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 获得活动的广告信息
 */
public final class ActiveAdLoader extends AsyncLoader<PrizeInfo> {

	public ActiveAdLoader(Callback<PrizeInfo> callback) {
		super(callback);
	}

	public final void load(String activeId) {
		execute(new ActiveAdTask(activeId));
	}

	final class ActiveAdTask implements Runnable {

		private String activeId;

		public ActiveAdTask(String activeId) {
			this.activeId = activeId;
		}

		@Override
		public final void run() {
			PageResult<PrizeInfo> result = null;
			try {
				Map<String, Object> params = buildParams(false);
				params.put("activeAd.activeId", activeId);
				String body = HttpRequester.getInstance().postForString("http://interface.api.example/amd/viewActiveADListForClient_supplierPrizeJson.action", params);
				if (body != null) {
					result = new PageResult<PrizeInfo>();
					JSONObject json = new JSONObject(body);
					result.setCode(json.getInt("code"));
					result.setExtra(json.getString("msg"));
					if (result.getCode() == 0 && json.has("data")) {
						JSONArray array = json.getJSONArray("data");
						JSONObject obj = array.getJSONObject(0);
						// Only the first element of data is read. Its adUrl holds several image
						// URLs joined by "&&&", so "a.jpg&&&b.jpg" yields two items that share the
						// same adId and linkUrl.
						String[] imageUrls = obj.getString("adUrl").split("&&&");
						List<PrizeInfo> list = new ArrayList<PrizeInfo>();
						for (String imageUrl : imageUrls) {
							PrizeInfo prize = new PrizeInfo();
							prize.setCode(obj.getString("adId"));
							prize.setPhone(imageUrl);
							prize.setRemark(obj.getString("linkUrl"));
							list.add(prize);
						}
						result.setList(list);
					}
				}
				deliver(result);
			} catch (Exception e) {
				handler.sendEmptyMessage(-1000);
			}
		}
	}
}
