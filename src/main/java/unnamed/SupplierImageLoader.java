/*
 * Fetches a supplier's gallery and splits its single joined URL string into one ImageInfo per
 * image. execute decides whether the request runs, the task parses the reply on the executor
 * thread, and deliver hands the list to the callback's thread.
 */
package unnamed;

import com.mitebex.yky.beans.ImageInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public final class SupplierImageLoader extends AsyncLoader<ImageInfo> {

	public SupplierImageLoader(Callback<ImageInfo> callback) {
		super(callback);
	}

	public final void load(String supplierId) {
		execute(new SupplierImageTask(supplierId));
	}

	final class SupplierImageTask implements Runnable {

		private String supplierId;

		public SupplierImageTask(String supplierId) {
			this.supplierId = supplierId;
		}

		@Override
		public final void run() {
			PageResult<ImageInfo> result = null;
			try {
				Map<String, Object> params = buildParams(false);
				params.put("supplierImage.supplierId", supplierId);
				String body = HttpRequester.getInstance().postForString("http://interface.api.example/amd/viewSupplierImageJson_clientInfo.action", params);
				if (body != null) {
					result = new PageResult<ImageInfo>();
					JSONObject json = new JSONObject(body);
					result.setCode(json.getInt("code"));
					result.setExtra(json.getString("msg"));
					if (result.getCode() == 0 && json.has("data")) {
						JSONArray array = json.getJSONArray("data");
						JSONObject obj = array.getJSONObject(0);
						String imageUrls = obj.getString("imageUrl");
						// Only the first element of data is read, and "&&&" separates the URLs
						// within it.
						String[] imageUrlArr = imageUrls.split("&&&");
						List<ImageInfo> list = new ArrayList<ImageInfo>();
						for (String url : imageUrlArr) {
							ImageInfo info = new ImageInfo();
							info.setUrl(url);
							// The caption holds a derived URL in which every ".jpg" becomes
							// "Low.jpg", so "x/a.jpg" gives "x/aLow.jpg". A URL without ".jpg" is
							// copied unchanged.
							info.setCaption(url.replace(".jpg", "Low.jpg"));
							info.setSource(obj.getString("imageId"));
							list.add(info);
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
