/*
 * Fetches one page of prizes, filtered by supplier kind and kind, for the city saved in Prefs. The
 * results are parsed into PrizeInfo objects and delivered as a PageResult. loadPrizePage stores
 * its arguments in a runnable and passes it to execute. run builds the parameters with
 * buildParams(false) and posts them, then fills code, message, total and list from the JSON reply.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public final class PrizeListPageRequest extends AsyncLoader<PrizeInfo> {

	public PrizeListPageRequest(Callback<PrizeInfo> callback) {
		super(callback);
	}

	public void loadPrizePage(int page, String supplierKindId, String kindId) {
		execute(new PrizeListPageRunnable(page, supplierKindId, kindId));
	}

	final class PrizeListPageRunnable implements Runnable {

		public PrizeListPageRunnable(int page, String supplierKindId, String kindId) {
			this.page = page;
			this.supplierKindId = supplierKindId;
			this.kindId = kindId;
		}

		@Override
		public void run() {
			try {
				final HashMap<String, Object> params = buildParams(false);
				params.put("page", page);
				
				// When no city is saved, an empty string is sent, so ciName is always present in
				// the request.
				params.put("ciName", Prefs.getString("city", ""));
				params.put("prize.supplierKindId", supplierKindId);
				params.put("prize.kindId", kindId);

				String string = HttpRequester.postForString("http://interface.signapp.example/amd/viewPrizeListForClient_prizeJson.action", params);
				PageResult<PrizeInfo> result = null;
				if (string != null) {
					result = new PageResult<PrizeInfo>();
					JSONObject json = new JSONObject(string);
					result.setCode(json.getInt("code"));
					result.setExtra(json.getString("msg"));

					// Total and list are filled only for code 0 with a data key present; any other
					// reply carries just code and message.
					if (result.getCode() == 0 && json.has("data")) {
						// rowCount is needed only on success; if a success reply lacks it, the
						// call throws and the -1000 path runs.
						result.setTotal(json.getInt("rowCount"));
						
						JSONArray array = json.getJSONArray("data");
						ArrayList<PrizeInfo> coupons = new ArrayList<PrizeInfo>();
						// Each array entry becomes one PrizeInfo. A single missing or mistyped
						// field throws, which drops the whole page, not just that entry.
						for (int i = 0, size = array.length(); i < size; i++) {
							JSONObject object = array.getJSONObject(i);
							PrizeInfo couponInfo = new PrizeInfo();
							couponInfo.setCode(object.getString("pdrId"));
							couponInfo.setType(object.getInt("prizeAmount2"));
							couponInfo.setSummary(object.getString("validDate"));
							couponInfo.setShopName(object.getString("prizeDesc"));
							couponInfo.setPhoto(object.getString("prizeLowUrl"));
							couponInfo.setPrizeName(object.getString("prizeName"));
							couponInfo.setPrice(object.getDouble("prizePrice"));
							couponInfo.setPhone(object.getString("prizeUrl"));
							couponInfo.setBusinessName(object.getString("supplierName"));
							couponInfo.setValidity(object.getString("supplierAddress"));
							couponInfo.setStartTime(object.getString("supplierPhone"));
							couponInfo.setLatitude(object.getDouble("lon"));
							couponInfo.setLongitude(object.getDouble("lat"));
							couponInfo.setThumbnail(object.getString("supplierId"));
							couponInfo.setPrizeId(object.getString("ciName"));
							coupons.add(couponInfo);
						}
						result.setList(coupons);
					}
				}
				deliver(result);
			} catch (Exception e) {
				e.printStackTrace();
				// On any exception nothing is delivered; an empty message with what -1000 goes to
				// the loader's handler instead.
				handler.sendEmptyMessage(-1000);
			}
		}

		private String supplierKindId;
		private String kindId;
		private int page;
	}
}
