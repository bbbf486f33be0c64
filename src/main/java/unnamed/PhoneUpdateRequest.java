/*
 * Submits a new phone number with its code for the stored user. updatePhone hands a SubmitTask to
 * AsyncLoader.execute; the task posts buildParams(true) plus phone, code and user_id from Prefs
 * and delivers the reply's code and msg. A null response delivers null, and any exception sends
 * -1000 to the handler.
 */
package unnamed;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * 更改电话异步请求
 */
public final class PhoneUpdateRequest extends AsyncLoader<ProductInfo> {
	public PhoneUpdateRequest(Callback<ProductInfo> callback) {
		super(callback);
	}

	/**
	 * 更改电话接口
	 */
	public final void updatePhone(String phone, String code) {
		execute(new SubmitTask(phone, code));
	}

	/**
	 * 任务线程
	 */
	final class SubmitTask implements Runnable {
		private String phone;
		private String code;

		public SubmitTask(String phone, String code) {
			this.phone = phone;
			this.code = code;
		}

		@Override
		public final void run() {
			try {
				HashMap<String, Object> params = buildParams(true);
				params.put("userInfo.uiPhone", phone);
				params.put("yzm", code);

				params.put("userInfo.uiId", Prefs.getString("user_id", ""));
				String response = HttpRequester.getInstance().postForString(
						"http://interface.server.example/amd/updateTbUserAccount_clientUser.action", params);
				PageResult<ProductInfo> result = null;
				if (response != null) {
					result = new PageResult<ProductInfo>();
					JSONObject object = new JSONObject(response);
					// Unlike the other update requests, an empty ProductInfo is attached, so data
					// is non-null whenever a response arrived.
					ProductInfo info = new ProductInfo();
					result.setCode(object.getInt("code"));
					result.setExtra(object.getString("msg"));
					result.setData(info);
				}
				deliver(result);
			} catch (Exception e) {
				e.printStackTrace();
				handler.sendEmptyMessage(-1000);
			}
		}
	}
}
