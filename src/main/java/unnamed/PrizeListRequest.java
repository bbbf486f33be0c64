/*
 * Loads the unpaged prize list for the city stored in Prefs and delivers it as a PageResult of
 * PrizeInfo. loadPrizes queues a runnable through execute. run posts the shared parameters, built
 * with buildParams(true), plus ciName. It then copies code and message into the result and, on
 * success, one PrizeInfo per data entry.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public final class PrizeListRequest extends AsyncLoader<PrizeInfo> {

	public PrizeListRequest(Callback<PrizeInfo> callback) {
		super(callback);
	}

	public void loadPrizes() {
		execute(new PrizeListRunnable());
	}

	final class PrizeListRunnable implements Runnable {
		
		@Override
		public void run() {
			try {
				final HashMap<String, Object> params = buildParams(true);
				
				params.put("ciName", Prefs.getString("city", ""));

				String string = HttpRequester.postForString("http://interface.signapp.example/amd/viewPrizeList_prizeJson.action", params);
				PageResult<PrizeInfo> result = null;
				if (string != null) {
					result = new PageResult<PrizeInfo>();
					JSONObject json = new JSONObject(string);
					result.setCode(json.getInt("code"));
					result.setExtra(json.getString("msg"));

					// isNull skips a data key that is absent or holds JSON null. No total is read
					// from this reply, unlike the paged request.
					if (result.getCode() == 0 && !json.isNull("data")) {
						JSONArray array = json.getJSONArray("data");
						ArrayList<PrizeInfo> list = new ArrayList<PrizeInfo>();
						// If any entry lacks one of the read fields, the call throws and the whole
						// load goes to the -1000 path.
						for (int i = 0, size = array.length(); i < size; i++) {
							JSONObject object = array.getJSONObject(i);
							PrizeInfo prizeInfo = new PrizeInfo();
							prizeInfo.setCode(object.getString("pdrId"));
							prizeInfo.setPhone(object.getString("prizeUrl"));
							prizeInfo.setSummary(object.getString("validDate"));
							prizeInfo.setBusinessName(object.getString("supplierName"));
							prizeInfo.setPrice(object.getDouble("prizeMarketPrice"));
							prizeInfo.setShopName(object.getString("supplierDesc"));
							prizeInfo.setPhoto(object.getString("prizeLowUrl"));
							prizeInfo.setPrizeName(object.getString("prizeName"));
							prizeInfo.setType(object.getInt("prizeAmount2"));
							prizeInfo.setStartTime(object.getString("supplierPhone"));
							prizeInfo.setValidity(object.getString("supplierAddress"));
							prizeInfo.setLatitude(object.getDouble("lon"));
							prizeInfo.setLongitude(object.getDouble("lat"));
							prizeInfo.setThumbnail(object.getString("supplierId"));
							prizeInfo.setPrizeId(object.getString("ciName"));
							list.add(prizeInfo);
						}
						result.setList(list);
					}
				}
				// deliver receives null when the post returned no body.
				deliver(result);
			} catch (Exception e) {
				e.printStackTrace();
				handler.sendEmptyMessage(-1000);
			}
		}
	}
}
