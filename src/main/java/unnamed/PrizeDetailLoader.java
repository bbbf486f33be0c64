/*
 * Requests one prize for an activity on the user's behalf. It sends the user credentials plus an
 * account name and an MD5 of a signing value, both read from app meta-data. The single item comes
 * back as the result's data, and the result's extra carries the user's coin balances. execute
 * gates the request, and deliver routes the result to the callback.
 */
package unnamed;

import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public final class PrizeDetailLoader extends AsyncLoader<PrizeInfo> {

	public PrizeDetailLoader(Callback<PrizeInfo> callback) {
		super(callback);
	}

	public final void load(String activeId) {
		execute(new PrizeDetailTask(activeId));
	}

	final class PrizeDetailTask implements Runnable {

		private String activeId;

		public PrizeDetailTask(String activeId) {
			this.activeId = activeId;
		}

		@Override
		public final void run() {
			PageResult<PrizeInfo> result = null;
			try {
				Map<String, Object> params = buildParams(true);
				params.put("db_account", AppInfo.getMetaData("YUNTU_NAME"));
				// The sign value is hashed with HttpUtils.md5 on every request, and the raw
				// meta-data value is never put in the map.
				params.put("db_sign", HttpUtils.md5(AppInfo.getMetaData("YUNTU_SIGN")));
				params.put("activePrize.activeId", activeId);
				String body = HttpRequester.getInstance().postForString("http://interface.api.example/amd/rodomTbPrizeInfo_supplierPrizeJson.action", params);
				if (body != null) {
					result = new PageResult<PrizeInfo>();
					JSONObject json = new JSONObject(body);
					result.setCode(json.getInt("code"));
					result.setExtra(json.getString("msg"));
					if (result.getCode() == 0 && json.has("data")) {
						// On success msg is overwritten with gold and silverCoin joined by a
						// comma, so 30 and 5 give "30,5". A failure keeps msg so that onError can
						// show it.
						result.setExtra(json.getInt("gold") + "," + json.getInt("silverCoin"));
						JSONArray array = json.getJSONArray("data");
						JSONObject obj = array.getJSONObject(0);
						PrizeInfo prize = new PrizeInfo();
						prize.setPrizeName(obj.getString("couponsName"));
						prize.setCode(obj.getString("couponsId"));
						prize.setStock(obj.getInt("isUsed"));
						prize.setPhoto(obj.getString("prizeLowUrl"));
						prize.setPhone(obj.getString("prizeUrl"));
						prize.setSummary(obj.getString("endDate"));
						prize.setPrice(obj.getDouble("price"));
						prize.setBusinessName(obj.getString("supplierName"));
						prize.setStartTime(obj.getString("supplierPhone"));
						prize.setValidity(obj.getString("address"));
						prize.setBusinessAddress(obj.getString("couponsCode"));
						prize.setShopName(obj.getString("prizeDesc"));
						prize.setPointCost(obj.getInt("type"));
						prize.setLatitude(obj.getDouble("lon"));
						prize.setLongitude(obj.getDouble("lat"));
						prize.setPrizeId(obj.getString("ciName"));
						result.setData(prize);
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
