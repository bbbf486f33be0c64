/*
 * Loads one page of activities for the city saved in Prefs and uses RecordInfo's fields to carry
 * each activity's text fields. The task is queued through AsyncLoader.execute, and its parsed page
 * returns through deliver with rowCount as the total.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public final class ActiveListLoader extends AsyncLoader<RecordInfo> {

	public ActiveListLoader(Callback<RecordInfo> callback) {
		super(callback);
	}

	public final void load(int page) {
		execute(new ActiveListTask(page));
	}

	final class ActiveListTask implements Runnable {

		private int page;

		public ActiveListTask(int page) {
			this.page = page;
		}

		@Override
		public final void run() {
			PageResult<RecordInfo> result = null;
			try {
				Map<String, Object> params = buildParams(false);
				// city is always sent, as an empty string if none is stored. province is sent as
				// tiName only when it is non-empty.
				params.put("ciName", Prefs.getInstance().getString("city", ""));
				String province = Prefs.getInstance().getString("province", "");
				if (StringUtils.isNotEmpty(province)) {
					params.put("tiName", province);
				}
				params.put("page", page);
				String body = HttpRequester.getInstance().postForString("http://interface.api.example/amd/viewsupplierActive_supplierPrizeJson.action", params);
				if (body != null) {
					result = new PageResult<RecordInfo>();
					JSONObject json = new JSONObject(body);
					result.setCode(json.getInt("code"));
					result.setExtra(json.getString("msg"));
					if (result.getCode() == 0 && json.has("data")) {
						result.setTotal(json.getInt("rowCount"));
						JSONArray array = json.getJSONArray("data");
						List<RecordInfo> list = new ArrayList<RecordInfo>();
						// Every field is read with getString, so an element that lacks any key
						// throws and the whole page fails with code -1000.
						for (int i = 0; i < array.length(); i++) {
							JSONObject obj = array.getJSONObject(i);
							RecordInfo record = new RecordInfo();
							record.setStatus(obj.getString("activeDesc"));
							record.setTitle(obj.getString("supplierName"));
							record.setImageUrl(obj.getString("activeName"));
							record.setDate(obj.getString("activeUrl"));
							record.setCode(obj.getString("startDate"));
							record.setRemark(obj.getString("endDate"));
							record.setType(obj.getString("activeId"));
							record.setContent(obj.getString("address"));
							list.add(record);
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
