/*
 * Loads one page of the current user's coupons, filtered by type and optionally by supplier name.
 * load wraps the arguments in a task that AsyncLoader.execute may refuse. The task posts the
 * credentials from buildParams(true) plus coupons.userId, parses each element of data into a
 * PrizeInfo, and delivers the page with rowCount as its total.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public final class ClientCouponsLoader extends AsyncLoader<PrizeInfo> {

	public ClientCouponsLoader(Callback<PrizeInfo> callback) {
		super(callback);
	}

    /**
     * 获取用户优惠券列表
     */
	public final void load(int page, int type, String supplierName) {
		execute(new ClientCouponsTask(page, type, supplierName));
	}

    /**
     * 获取用户优惠券列表任务
     */
	final class ClientCouponsTask implements Runnable {

		private int page;
		private int type;
        private String supplierName;

		public ClientCouponsTask(int page, int type, String supplierName) {
			this.page = page;
			this.type = type;
            this.supplierName = supplierName;
		}

		@Override
		public final void run() {
			PageResult<PrizeInfo> result = null;
			try {
				Map<String, Object> params = buildParams(true);
				params.put("coupons.userId", Prefs.getInstance().getString("user_id", ""));
				params.put("page", page);
				params.put("type", type);
                // A null or empty supplierName leaves the parameter out of the request entirely.
                if(StringUtils.isNotEmpty(supplierName)){
                    params.put("supplierName", supplierName);
                }
				String body = HttpRequester.getInstance().postForString("http://interface.api.example/amd/viewClientAMDCoupons_couponsJson.action", params);
				if (body != null) {
					result = new PageResult<PrizeInfo>();
					JSONObject json = new JSONObject(body);
					result.setCode(json.getInt("code"));
					result.setExtra(json.getString("msg"));
					if (result.getCode() == 0 && json.has("data")) {
						result.setTotal(json.getInt("rowCount"));
						JSONArray array = json.getJSONArray("data");
						List<PrizeInfo> list = new ArrayList<PrizeInfo>();
						for (int i = 0; i < array.length(); i++) {
							JSONObject obj = array.getJSONObject(i);
							PrizeInfo prize = new PrizeInfo();
							prize.setCode(obj.getString("couponsId"));
							prize.setSummary(obj.getString("endDate"));
							prize.setPhoto(obj.getString("prizeLowUrl"));
							prize.setBusinessAddress(obj.getString("couponsCode"));
							prize.setPhone(obj.getString("prizeUrl"));
							prize.setBusinessName(obj.getString("supplierName"));
							prize.setValidity(obj.getString("address"));
							prize.setStartTime(obj.getString("supplierPhone"));
							prize.setPrizeName(obj.getString("couponsName"));
							// setStock gets the requested type rather than a field from the reply,
							// so every item on the page carries the filter value it was loaded
							// with. The reply's own type goes to setPointCost.
							prize.setStock(type);
							prize.setPrice(obj.getDouble("price"));
							prize.setShopName(obj.getString("prizeDesc"));
							prize.setPointCost(obj.getInt("type"));
							prize.setLatitude(obj.getDouble("lon"));
							prize.setLongitude(obj.getDouble("lat"));
							prize.setPrizeId(obj.getString("ciName"));
							list.add(prize);
						}
						result.setList(list);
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
