/*
 * Loads one page of system notices and delivers them as AddressInfo items. loadSysInfo queues a
 * SysInfoListWorker with the page index, and its run posts it as page. On code 0 with data
 * present, it sets the total from count and maps each notice into an item. Any exception sends
 * -1000 through handler instead of delivering.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public final class SysInfoListTask extends AsyncLoader<AddressInfo> {
	public SysInfoListTask(Callback<AddressInfo> callback) {
		super(callback);
	}

	public final void loadSysInfo(final int index) {
		execute(new SysInfoListWorker(index));
	}

	final class SysInfoListWorker implements Runnable {
		private int page;

		public SysInfoListWorker(int page) {
			this.page = page;
		}

		@Override
		public final void run() {
			try {
				HashMap<String, Object> map = buildParams(false);
				map.put("page", page);
				String json = HttpRequester.getInstance().postForString(
						"http://interface.couponapp.example/amd/viewSysInfoForClient_sysInfoJson.action", map);
				PageResult<AddressInfo> result = null;
				if (json != null) {
					result = new PageResult<AddressInfo>();
					JSONObject jsonObject = new JSONObject(json);
					result.setCode(jsonObject.getInt("code"));
					result.setExtra(jsonObject.getString("msg"));
					if (result.getCode() == 0) {
						if (jsonObject.has("data")) {
							// count is read only when data is present, and a missing count throws,
							// so no result is delivered.
							result.setTotal(jsonObject.getInt("count"));

							JSONArray jsonArray = jsonObject.getJSONArray("data");
							ArrayList<AddressInfo> list = new ArrayList<AddressInfo>();
							for (int i = 0; i < jsonArray.length(); i++) {
								JSONObject subJson = jsonArray.getJSONObject(i);
								AddressInfo item = new AddressInfo();

								// Notice values reuse address slots: content goes in province,
								// title in city, publish date in district and the id in street, so
								// readers must use this mapping.
								item.setProvince(subJson.getString("sysContent"));
								item.setCity(subJson.getString("sysTitle"));
								item.setDistrict(subJson.getString("publicDate"));

								item.setStreet(subJson.getString("sysInfoId"));// 将id保存至地址字段中

								list.add(item);
							}
							result.setList(list);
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
