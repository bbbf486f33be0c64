package unnamed;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public final class SupplierKindTask extends ApiRequest<SupplierKind> {
	public SupplierKindTask(Callback<SupplierKind> callback) {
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
				String json = HttpHelper.getInstance().postForString("http://interface.couponapp.example/amd/viewSupplierKindJson_supplierJson.action", map);
				ApiResult<SupplierKind> result = null;
				if (json != null) {
					result = new ApiResult<SupplierKind>();
					JSONObject jsonObject = new JSONObject(json);
					result.setCode(jsonObject.getInt("code"));
					result.setExtra(jsonObject.getString("msg"));
					if (result.getCode() == 0) {
						if (jsonObject.has("data")) {
							JSONArray jsonArray = jsonObject.getJSONArray("data");
							ArrayList<SupplierKind> list = new ArrayList<SupplierKind>();
							for (int i = 0; i < jsonArray.length(); i++) {
								JSONObject subJson = jsonArray.getJSONObject(i);
								SupplierKind item = new SupplierKind();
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
