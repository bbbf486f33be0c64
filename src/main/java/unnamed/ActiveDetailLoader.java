/*
 * Loads one page of prizes for an activity, with the user id, phone and token that
 * buildParams(true) adds. load passes the task through AsyncLoader.execute, which drops it while
 * another request is running or within two seconds of the last one. An accepted task runs on the
 * shared executor, maps every element of data to a PrizeInfo and delivers the page with rowCount
 * as its total.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public final class ActiveDetailLoader extends AsyncLoader<PrizeInfo> {

	public ActiveDetailLoader(Callback<PrizeInfo> callback) {
		super(callback);
	}

	public final void load(int page, String activeId) {
		execute(new ActiveDetailTask(page, activeId));
	}

	final class ActiveDetailTask implements Runnable {

		private int page;
		private String activeId;

		public ActiveDetailTask(int page, String activeId) {
			this.page = page;
			this.activeId = activeId;
		}

		@Override
		public final void run() {
			PageResult<PrizeInfo> result = null;
			try {
				Map<String, Object> params = buildParams(true);
				params.put("page", page);
				params.put("activePrize.activeId", activeId);
				String body = HttpRequester.getInstance().postForString("http://interface.api.example/amd/viewsupplierActiveDetail_supplierPrizeJson.action", params);
				if (body != null) {
					result = new PageResult<PrizeInfo>();
					JSONObject json = new JSONObject(body);
					result.setCode(json.getInt("code"));
					result.setExtra(json.getString("msg"));
					// Items are parsed only when the reply code is 0 and data is present.
					// Otherwise the result carries just code and msg, and deliver routes a nonzero
					// code to onError.
					if (result.getCode() == 0 && json.has("data")) {
						result.setTotal(json.getInt("rowCount"));
						JSONArray array = json.getJSONArray("data");
						List<PrizeInfo> list = new ArrayList<PrizeInfo>();
						for (int i = 0; i < array.length(); i++) {
							JSONObject obj = array.getJSONObject(i);
							PrizeInfo prize = new PrizeInfo();
							prize.setCode(obj.getString("prizeId"));
							prize.setSummary(obj.getString("validDate"));
							prize.setPhoto(obj.getString("prizeLowUrl"));
							prize.setPhone(obj.getString("prizeUrl"));
							prize.setBusinessName(obj.getString("supplierName"));
							prize.setValidity(obj.getString("supplierAddress"));
							prize.setStartTime(obj.getString("supplierPhone"));
							prize.setPrizeName(obj.getString("prizeName"));
							prize.setType(obj.getInt("prizeAmount"));
							prize.setPrice(obj.getDouble("prizePrice"));
							prize.setShopName(obj.getString("supplierDesc"));
							prize.setLatitude(obj.getDouble("lon"));
							prize.setLongitude(obj.getDouble("lat"));
							prize.setThumbnail(obj.getString("supplierId"));
							prize.setPrizeId(obj.getString("ciName"));
							list.add(prize);
						}
						result.setList(list);
					}
				}
				deliver(result);
			} catch (Exception e) {
				e.printStackTrace();
				handler.sendEmptyMessage(-1000);
			}
		}
	}
}
