package unnamed;

import java.util.HashMap;

import org.json.JSONObject;

public final class CouponDeleteTask extends ApiRequest<SupplierInfo> {
	public CouponDeleteTask(Callback<SupplierInfo> callback) {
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
				map.put("db_account", AppConfig.getMetaData("YUNTU_NAME"));
				map.put("db_sign", CryptoUtil.encrypt(AppConfig.getMetaData("YUNTU_SIGN")));
				map.put("couponsIdStr", couponIds);
				String json = HttpHelper.getInstance().postForString(
						"http://interface.couponapp.example/amd/" + "deledtAMDCouponsForChange_couponsJson.action", map);
				ApiResult<SupplierInfo> result = null;
				if (json != null) {
					result = new ApiResult<SupplierInfo>();
					JSONObject jsonObject = new JSONObject(json);
					result.setCode(jsonObject.getInt("code"));
					result.setExtra(jsonObject.getString("msg"));
					if (result.getCode() == 0) {
						SupplierInfo testiService = new SupplierInfo();
						testiService.setRank(jsonObject.getInt("silverCoin"));// 将元币保存在rank字段中
						testiService.setLevel(jsonObject.getInt("gold"));// 将金币保存在level字段中
						result.setData(testiService);
					}
				}

				deliver(result);
			}
			catch (Exception e) {
				e.printStackTrace();
				handler.sendEmptyMessage(-1000);
			}
		}

	}
}
