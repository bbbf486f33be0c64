/*
 * Loads the list of supplier categories and delivers them as CategoryInfo items. loadSupplierKinds
 * queues a SupplierKindWorker, whose run posts the base parameters. On code 0 with a data key, it
 * turns each element into an item with id, name and icon URL. The list goes out through deliver,
 * or -1000 goes through handler if anything throws.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public final class SupplierKindTask extends AsyncLoader<CategoryInfo> {
	public SupplierKindTask(Callback<CategoryInfo> callback) {
		super(callback);
	}

	public final void loadSupplierKinds() {
		execute(new SupplierKindWorker());
	}

	final class SupplierKindWorker implements Runnable {
		@Override
		public final void run() {
			try {
				HashMap<String, Object> map = buildParams(false);
				String json = HttpRequester.getInstance().postForString("http://interface.couponapp.example/amd/viewSupplierKindJson_supplierJson.action", map);
				PageResult<CategoryInfo> result = null;
				if (json != null) {
					result = new PageResult<CategoryInfo>();
					JSONObject jsonObject = new JSONObject(json);
					result.setCode(jsonObject.getInt("code"));
					result.setExtra(jsonObject.getString("msg"));
					if (result.getCode() == 0) {
						// When data is absent the list stays unset, but code and msg are still
						// delivered.
						if (jsonObject.has("data")) {
							JSONArray jsonArray = jsonObject.getJSONArray("data");
							ArrayList<CategoryInfo> list = new ArrayList<CategoryInfo>();
							for (int i = 0; i < jsonArray.length(); i++) {
								JSONObject subJson = jsonArray.getJSONObject(i);
								CategoryInfo item = new CategoryInfo();
								// kindId becomes the category id as a string, kindName its name
								// and kindIcon its image URL, and a missing key throws into the
								// catch path.
								item.setId(subJson.getString("kindId"));
								item.setName(subJson.getString("kindName"));
								item.setImageUrl(subJson.getString("kindIcon"));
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
