/*
 * Sends a coupon deletion to the server and hands back a result that carries only the reply's code
 * and message. deleteCoupon wraps its arguments in a runnable and passes it to execute. The
 * runnable builds the shared parameters and adds two values read from app meta-data, the second
 * passed through HttpUtils.md5. It then adds the id string, posts the request and gives the parsed
 * reply to deliver.
 */
package unnamed;

import java.util.HashMap;

import org.json.JSONObject;

public final class CouponDeleteRequest extends AsyncLoader<ProductInfo> {

	public CouponDeleteRequest(Callback<ProductInfo> callback) {
		super(callback);
	}

	public void deleteCoupon(boolean bulk, String ids) {
		execute(new CouponDeleteRunnable(bulk, ids));
	}

	final class CouponDeleteRunnable implements Runnable {

		public CouponDeleteRunnable(boolean bulk, String ids) {
			this.useCouponsIdStr = bulk;
			this.couponsId = ids;
		}

		@Override
		public void run() {
			try {
				final HashMap<String, Object> params = buildParams(true);

				String dbAccount = AppInfo.getMetaData("YUNTU_NAME");
				String dbSign = AppInfo.getMetaData("YUNTU_SIGN");

				params.put("db_account", dbAccount);
				params.put("db_sign", HttpUtils.md5(dbSign));

				// bulk selects the couponsIdStr key; otherwise the same string is sent as
				// coupons.couponsId.
				if (useCouponsIdStr)
					params.put("couponsIdStr", couponsId);
				else
					params.put("coupons.couponsId", couponsId);

				String string = HttpRequester.postForString("http://interface.signapp.example/amd/deledtAMDCoupons_couponsJson.action", params);
				PageResult<ProductInfo> result = null;
				if (string != null) {
					result = new PageResult<ProductInfo>();
					JSONObject json = new JSONObject(string);
					result.setCode(json.getInt("code"));
					result.setExtra(json.getString("msg"));
				}
				// result is still null when postForString returned null, and deliver receives it
				// either way.
				deliver(result);
			} catch (Exception e) {
				e.printStackTrace();
				// Any failure, including a reply without code or msg, skips deliver and posts an
				// empty message with what -1000 instead.
				handler.sendEmptyMessage(-1000);
			}
		}

		private String couponsId;
		private boolean useCouponsIdStr;
	}
}
