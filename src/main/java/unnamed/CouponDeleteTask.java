/*
 * Deletes coupons on the server and returns the user's updated coin balances. deleteCoupons queues
 * a DeleteCouponsWorker holding the id string. Its run adds account and signature values from app
 * metadata to the parameters built with buildParams(true) and posts them. On code 0 it delivers a
 * ProductInfo carrying the balances, and a throw sends -1000 through handler.
 */
package unnamed;

import java.util.HashMap;

import org.json.JSONObject;

public final class CouponDeleteTask extends AsyncLoader<ProductInfo> {
	public CouponDeleteTask(Callback<ProductInfo> callback) {
		super(callback);
	}

	public final void deleteCoupons(String couponsIds) {
		execute(new DeleteCouponsWorker(couponsIds));
	}

	final class DeleteCouponsWorker implements Runnable {
		private String couponIds;

		public DeleteCouponsWorker(String couponIds) {
			this.couponIds = couponIds;
		}

		@Override
		public final void run() {
			try {
				HashMap<String, Object> map = buildParams(true);
				map.put("db_account", AppInfo.getMetaData("YUNTU_NAME"));
				// The signature sent is the md5 of the YUNTU_SIGN metadata value, not the raw
				// value.
				map.put("db_sign", HttpUtils.md5(AppInfo.getMetaData("YUNTU_SIGN")));
				// couponIds is passed through unchanged as couponsIdStr, and this code does not
				// split or check it.
				map.put("couponsIdStr", couponIds);
				String json = HttpRequester.getInstance().postForString(
						"http://interface.couponapp.example/amd/" + "deledtAMDCouponsForChange_couponsJson.action", map);
				PageResult<ProductInfo> result = null;
				if (json != null) {
					result = new PageResult<ProductInfo>();
					JSONObject jsonObject = new JSONObject(json);
					result.setCode(jsonObject.getInt("code"));
					result.setExtra(jsonObject.getString("msg"));
					if (result.getCode() == 0) {
						ProductInfo coins = new ProductInfo();
						coins.setRank(jsonObject.getInt("silverCoin"));// 将元币保存在rank字段中
						coins.setLevel(jsonObject.getInt("gold"));// 将金币保存在level字段中
						result.setData(coins);
					}
				}

				// On a nonzero code the result carries only code and msg, with no data object.
				deliver(result);
			}
			catch (Exception e) {
				e.printStackTrace();
				handler.sendEmptyMessage(-1000);
			}
		}

	}
}
