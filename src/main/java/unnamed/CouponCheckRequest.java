/*
 * Asks the server whether the stored user's coupons are valid and delivers a PageResult holding
 * only the reply's code and msg, with no data set. The Runnable is run through
 * AsyncLoader.execute; a null response is delivered as null, and any exception sends -1000 to the
 * handler instead.
 */
package unnamed;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * 优惠券校验异步请求
 */
public final class CouponCheckRequest extends AsyncLoader<PrizeInfo> {
	public CouponCheckRequest(Callback<PrizeInfo> callback) {
		super(callback);
	}

	/**
	 * 校验优惠券接口
	 */
	public final void checkCoupons() {
		execute(new CouponCheckTask());
	}

	/**
	 * 任务线程
	 */
	final class CouponCheckTask implements Runnable {
		@Override
		public final void run() {
			try {
				HashMap<String, Object> params = buildParams(true);
				// With no stored user_id the request is sent with an empty string.
				params.put("coupons.userId",
						Prefs.getString("user_id", ""));
				String response = HttpRequester.getInstance().postForString(
						"http://interface.server.example/amd/viewCouponsIsValid_couponsJson.action", params);
				PageResult<PrizeInfo> result = null;
				if (response != null) {
					result = new PageResult<PrizeInfo>();
					JSONObject object = new JSONObject(response);
					result.setCode(object.getInt("code"));
					result.setExtra(object.getString("msg"));
				}
				deliver(result);
			} catch (Exception e) {
				e.printStackTrace();
				handler.sendEmptyMessage(-1000);
			}
		}
	}
}
