/*
 * Submits a coupon id for confirmation and reports only the server's code and msg, without parsing
 * any data. The callback gets onResult for code 0 and onError with msg otherwise.
 */
package unnamed;

import java.util.Map;

import org.json.JSONObject;

public final class CouponSubmitLoader extends AsyncLoader<ProductInfo> {

	public CouponSubmitLoader(Callback<ProductInfo> callback) {
		super(callback);
	}

	public final void load(String couponsId) {
		execute(new CouponSubmitTask(couponsId));
	}

	/**
	 * 审核优惠券
	 */
	final class CouponSubmitTask implements Runnable {

		private String couponsId;

		public CouponSubmitTask(String couponsId) {
			this.couponsId = couponsId;
		}

		@Override
		public final void run() {
			PageResult<ProductInfo> result = null;
			try {
				Map<String, Object> params = buildParams(false);
				params.put("coupons.couponsId", couponsId);
				String body = HttpRequester.getInstance().postForString("http://interface.api.example/amd/submitCheckCoupons_couponsJson.action", params);
				// A null body leaves result null, and deliver turns that into -1000 so the
				// callback still hears back.
				if (body != null) {
					result = new PageResult<ProductInfo>();
					JSONObject json = new JSONObject(body);
					result.setCode(json.getInt("code"));
					result.setExtra(json.getString("msg"));
				}
				deliver(result);
			} catch (Exception e) {
				e.printStackTrace();
				handler.sendEmptyMessage(-1000);
			}
		}
	}
}
