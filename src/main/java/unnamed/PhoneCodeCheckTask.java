/*
 * Posts a phone-code check request to the server for one of several request types. checkPhoneCode
 * queues a PhoneCodeCheckWorker, whose run always sends type and adds either the phone or the
 * stored user id depending on it. It then delivers code and msg, and an exception sends -1000
 * through handler.
 */
package unnamed;

import java.util.Map;

import org.json.JSONObject;

public final class PhoneCodeCheckTask extends AsyncLoader<ProductInfo> {
	public PhoneCodeCheckTask(Callback<ProductInfo> callback) {
		super(callback);
	}

	public final void checkPhoneCode(String phone, int type) {
		execute(new PhoneCodeCheckWorker(phone, type));
	}

	final class PhoneCodeCheckWorker implements Runnable {
		private String phone;
		private int type;

		public PhoneCodeCheckWorker(String phone, int type) {
			this.phone = phone;
			this.type = type;
		}

		@Override
		public final void run() {
			try {
				Map<String, Object> map = buildParams(false);
				map.put("type", type);
				// Types 1, 2 and 4 send the given phone, and type 3 ignores phone and sends the
				// stored user_id, empty if unset. Any other type sends neither.
				if (type == 1) {
					map.put("userInfo.uiPhone", phone);
				}
				else if (type == 2) {
					map.put("userInfo.uiPhone", phone);
				}
				else if (type == 3) {
					map.put("userInfo.uiId", Prefs.getInstance().getString("user_id", ""));
				}
				else if (type == 4) {
					map.put("userInfo.uiPhone", phone);
				}
				String json = HttpRequester.getInstance().postForString(
						"http://interface.couponapp.example/amd/checkPhoneCode_clientUser.action", map);
				PageResult<ProductInfo> result = null;
				if (json != null) {
					result = new PageResult<ProductInfo>();
					JSONObject jsonObject = new JSONObject(json);
					result.setCode(jsonObject.getInt("code"));
					result.setExtra(jsonObject.getString("msg"));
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
