/*
 * Loads the city list from the server and hands it to the callback as a PageResult of CityGroup.
 * loadCities passes a CityListTask to AsyncLoader.execute; the task posts the params from
 * buildParams(false), parses the JSON reply and calls deliver, while any exception instead sends
 * -1000 to the shared handler. A null response is delivered as a null result.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 城镇列表异步请求
 */
public final class CityListRequest extends AsyncLoader<CityGroup> {
	public CityListRequest(Callback<CityGroup> callback) {
		super(callback);
	}

	/**
	 * 获取城镇列表接口
	 */
	public final void loadCities() {
		execute(new CityListTask());
	}

	/**
	 * 任务线程
	 */
	final class CityListTask implements Runnable {
		@Override
		public final void run() {
			try {
				HashMap<String, Object> params = buildParams(false);
				String response = HttpRequester.getInstance().postForString(
						"http://interface.server.example/amd/viewCityInformation_cityJson.action", params);
				PageResult<CityGroup> result = null;
				if (response != null) {
					result = new PageResult<CityGroup>();
					JSONObject object = new JSONObject(response);
					// A reply missing code or msg makes these getters throw, which ends in the
					// -1000 path.
					result.setCode(object.getInt("code"));
					result.setExtra(object.getString("msg"));

					// Groups are parsed only when code is 0 and data is present; otherwise the
					// result carries just code and msg with no list.
					if (result.getCode() == 0) {
						if (!object.isNull("data")) {
							JSONArray array = object.getJSONArray("data");
							ArrayList<CityGroup> groups = new ArrayList<CityGroup>();
							for (int i = 0; i < array.length(); i++) {
								JSONObject item = array.getJSONObject(i);
								CityGroup group = new CityGroup();
								group.setName(item.getString("ciId"));
								group.setCode(item.getString("ciName"));
								// Each group's items start with the city name, then every town
								// name; e.g. ciName "A" with townList [{tiName:"x"},{tiName:"y"}]
								// gives ["A","x","y"].
								ArrayList<String> list = new ArrayList<String>();
								list.add(item.getString("ciName"));
								if (!item.isNull("townList")) {
									JSONArray childList = item
											.getJSONArray("townList");
									if (childList.length() > 0) {
										for (int j = 0; j < childList.length(); j++) {
											list.add(childList.getJSONObject(j)
													.getString("tiName"));
										}
									}
								}
								group.setItems(list);
								groups.add(group);
							}
							result.setList(groups);
						}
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
