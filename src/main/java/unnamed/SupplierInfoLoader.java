/*
 * Loads a supplier's goods list by supplier id. Each element of data becomes a PrizeInfo holding
 * an id, image, name, price and description. Requests pass through the busy check and two-second
 * gate in AsyncLoader.execute, and the list comes back through deliver without a total.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public final class SupplierInfoLoader extends AsyncLoader<PrizeInfo> {

	public SupplierInfoLoader(Callback<PrizeInfo> callback) {
		super(callback);
	}

	public final void load(String supplierId) {
		execute(new SupplierInfoTask(supplierId));
	}

	final class SupplierInfoTask implements Runnable {

		private String supplierId;

		public SupplierInfoTask(String supplierId) {
			this.supplierId = supplierId;
		}

		@Override
		public final void run() {
			PageResult<PrizeInfo> result = null;
			try {
				Map<String, Object> params = buildParams(false);
				params.put("infoMation.supplierId", supplierId);
				String body = HttpRequester.getInstance().postForString("http://interface.api.example/amd/viewSupplierInfoJson_clientInfo.action", params);
				if (body != null) {
					result = new PageResult<PrizeInfo>();
					JSONObject json = new JSONObject(body);
					result.setCode(json.getInt("code"));
					result.setExtra(json.getString("msg"));
					// Unlike the paged loaders, this one reads no rowCount, so the result's total
					// is never set here.
					if (result.getCode() == 0 && json.has("data")) {
						JSONArray array = json.getJSONArray("data");
						List<PrizeInfo> list = new ArrayList<PrizeInfo>();
						// An empty data array yields an empty list that is delivered through
						// onResult. A missing key in any element fails the whole request with
						// -1000.
						for (int i = 0; i < array.length(); i++) {
							JSONObject obj = array.getJSONObject(i);
							PrizeInfo prize = new PrizeInfo();
							prize.setCode(obj.getString("infomationId"));
							prize.setPhoto(obj.getString("goodsUrl"));
							prize.setPrizeName(obj.getString("goodsName"));
							prize.setPrice(obj.getDouble("goodsPrice"));
							prize.setImageUrl(obj.getString("goodsDesc"));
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
