/*
 * Looks up a single coupon by its code for the supplier whose business_id is stored in Prefs, and
 * returns it as the result's data rather than as a list. The task is queued through
 * AsyncLoader.execute, and its result reaches the callback through deliver.
 */
package unnamed;

import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public final class CouponCheckLoader extends AsyncLoader<PrizeInfo> {

	public CouponCheckLoader(Callback<PrizeInfo> callback) {
		super(callback);
	}

	public final void load(String couponsCode) {
		execute(new CouponCheckTask(couponsCode));
	}

	/**
	 * 根据优惠券码查找优惠券
	 */
	final class CouponCheckTask implements Runnable {

		private String couponsCode;

		public CouponCheckTask(String couponsCode) {
			this.couponsCode = couponsCode;
		}

		@Override
		public final void run() {
			PageResult<PrizeInfo> result = null;
			try {
				Map<String, Object> params = buildParams(false);
				params.put("coupons.couponsCode", couponsCode);
				params.put("coupons.supplierId", Prefs.getInstance().getString("business_id", ""));
				String body = HttpRequester.getInstance().postForString("http://interface.api.example/amd/checkCoupons_couponsJson.action", params);
				if (body != null) {
					result = new PageResult<PrizeInfo>();
					JSONObject json = new JSONObject(body);
					result.setCode(json.getInt("code"));
					result.setExtra(json.getString("msg"));
					if (result.getCode() == 0 && json.has("data")) {
						JSONArray array = json.getJSONArray("data");
						// Only the first element of data is used, and an empty array throws, which
						// ends in code -1000 and onError. state is kept in stock for the caller to
						// read.
						JSONObject obj = array.getJSONObject(0);
						PrizeInfo prize = new PrizeInfo();
						prize.setCode(obj.getString("couponsId"));
						prize.setPrizeName(obj.getString("couponsName"));
						prize.setPhoto(obj.getString("prizeLowUrl"));
						prize.setStock(obj.getInt("state"));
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
