/*
 * Draws a random prize for the user: most calls request a coupon prize and a few request a red
 * packet instead. drawPrize picks which worker to queue through execute. Each worker posts its
 * parameters, parses the reply into a PageResult of PrizeInfo with the user's gold and silver
 * balances packed into extra, and calls deliver. On any exception it sends -1000 through handler.
 * All draws on one instance share the random field.
 */
package unnamed;

import java.util.Map;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONObject;

public final class PrizeDrawTask extends AsyncLoader<PrizeInfo> {
	private Random random = new Random();

	public PrizeDrawTask(Callback<PrizeInfo> callback) {
		super(callback);
	}

	public final void drawPrize(String supplierKindId, String kindId) {
		// nextInt(100) gives 0 to 99, so only 96 to 99 choose the red packet, which is 4 of 100
		// draws on average, and the category ids are then ignored.
		int val = random.nextInt(100);
		if (val > 95) {
			execute(new RedPacketWorker());
		}
		else {
			execute(new PrizeInfoWorker(supplierKindId, kindId));
		}
	}

	/**
	 * Requests a random red packet with no category or location filter, sending only the base
	 * parameters plus the account and signature.
	 */
	final class RedPacketWorker implements Runnable {
		@Override
		public final void run() {
			try {
				Map<String, Object> map = buildParams(true);
				map.put("db_account", AppInfo.getMetaData("YUNTU_NAME"));// 云图授权账号
				map.put("db_sign", HttpUtils.md5(AppInfo.getMetaData("YUNTU_SIGN")));// 云图授权标识
				String json = HttpRequester.getInstance().postForString(
						"http://interface.couponapp.example/amd/rodomRedPackage_prizeJson.action", map);
				PageResult<PrizeInfo> result = null;
				if (json != null) {
					result = new PageResult<PrizeInfo>();
					JSONObject jsonObject = new JSONObject(json);
					result.setCode(jsonObject.getInt("code"));
					result.setExtra(jsonObject.getString("msg"));
					if (result.getCode() == 0) {
						// On success extra is overwritten from msg to gold,silverCoin, e.g. 12,340
						// for gold 12 and silverCoin 340, so callers must split it on the comma.
						if (jsonObject.has("data")) {
							// 将金币和银币余额保存于描述字段中
							result.setExtra(new StringBuilder().append(jsonObject.getInt("gold")).append(",")
									.append(jsonObject.getInt("silverCoin")).toString());
							// Here data is a single object, unlike the coupon worker's array.
							JSONObject subJson = jsonObject.getJSONObject("data");
							PrizeInfo item = new PrizeInfo();

							// money becomes price, the key businesssName fills business name,
							// state fills stock and type fills point cost.
							item.setPrice(subJson.getDouble("money"));
							item.setBusinessName(subJson.getString("businesssName"));
							item.setStock(subJson.getInt("state"));
							item.setPointCost(subJson.getInt("type"));

							result.setData(item);
						}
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

	/**
	 * Requests a random coupon prize, filtered by the stored city and province and, when both are
	 * given, by supplier and prize category.
	 */
	final class PrizeInfoWorker implements Runnable {
		private String supplierKindId = null;
		private String kindId = null;

		public PrizeInfoWorker(String supplierKindId, String kindId) {
			this.supplierKindId = supplierKindId;
			this.kindId = kindId;
		}

		@Override
		public final void run() {
			try {
				Map<String, Object> map = buildParams(true);
				map.put("db_account", AppInfo.getMetaData("YUNTU_NAME"));// 云图授权账号
				map.put("db_sign", HttpUtils.md5(AppInfo.getMetaData("YUNTU_SIGN")));// 云图授权标识
				// 城市地理信息
				String ciName = Prefs.getInstance().getString("city", "");// 市
				map.put("ciName", ciName);
				// Province is sent only when non-empty, while city is always sent, possibly empty.
				String tiName = Prefs.getInstance().getString("province", "");// 省
				if (StringUtils.isNotEmpty(tiName)) {
					map.put("tiName", tiName);
				}
				// Both ids must be non-empty for either to be sent, so one given alone is dropped.
				if (StringUtils.isNotEmpty(supplierKindId) && StringUtils.isNotEmpty(kindId)) {
					map.put("prize.supplierKindId", supplierKindId);// 供应商分类id
					map.put("prize.kindId", kindId);// 奖券分类id
				}
				String json = HttpRequester.getInstance().postForString(
						"http://interface.couponapp.example/amd/rodomTbPrizeInfo_prizeJson.action", map);
				PageResult<PrizeInfo> result = null;
				if (json != null) {
					result = new PageResult<PrizeInfo>();
					JSONObject jsonObject = new JSONObject(json);
					result.setCode(jsonObject.getInt("code"));
					result.setExtra(jsonObject.getString("msg"));
					if (result.getCode() == 0) {
						if (jsonObject.has("data")) {
							// 将金币和银币余额保存于描述字段中
							result.setExtra(new StringBuilder().append(jsonObject.getInt("gold")).append(",")
									.append(jsonObject.getInt("silverCoin")).toString());
							JSONArray jsonArray = jsonObject.getJSONArray("data");
							// Only the first element of the data array is used, and an empty array
							// throws into the catch path.
							JSONObject subJson = jsonArray.getJSONObject(0);
							PrizeInfo item = new PrizeInfo();

							item.setPrizeName(subJson.getString("couponsName"));
							item.setCode(subJson.getString("couponsId"));
							item.setStock(subJson.getInt("isUsed"));

							// Several values reuse unrelated slots: prizeUrl in phone, endDate in
							// summary, couponsCode in business address, prizeDesc in shop name and
							// ciName in prize id.
							item.setPhoto(subJson.getString("prizeLowUrl"));
							item.setPhone(subJson.getString("prizeUrl"));
							item.setSummary(subJson.getString("endDate"));

							item.setPrice(subJson.getDouble("price"));
							item.setBusinessName(subJson.getString("supplierName"));// 将名称保存在供货商名称中
							item.setStartTime(subJson.getString("supplierPhone"));// 将电话保存在开始时间中
							item.setValidity(subJson.getString("address"));// 将地址保存在有效期中

							item.setBusinessAddress(subJson.getString("couponsCode"));// 奖券密码
							item.setShopName(subJson.getString("prizeDesc"));

							item.setPointCost(subJson.getInt("type"));// 将奖券类型保存在积分兑换中

							item.setLatitude(subJson.getDouble("lon"));// longitude，latitude
							item.setLongitude(subJson.getDouble("lat"));
							item.setPrizeId(subJson.getString("ciName"));// 所在城市

							result.setData(item);
						}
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
