/*
 * Resets a user's password using a verification code and reports the server's code and message.
 * updatePassword queues an UpdatePasswordWorker, whose run posts the phone, an md5 of the new
 * password and the code as yzm. It then delivers a PageResult with only code and extra set, or
 * sends -1000 through handler if anything throws.
 */
package unnamed;

import java.util.HashMap;

import org.json.JSONObject;

public final class PasswordUpdateTask extends AsyncLoader<ProductInfo> {
	public PasswordUpdateTask(Callback<ProductInfo> callback) {
		super(callback);
	}

	public final void updatePassword(String phone, String password, String code) {
		execute(new UpdatePasswordWorker(phone, password, code));
	}

	final class UpdatePasswordWorker implements Runnable {
		private String phone;
		private String password;
		private String code;

		public UpdatePasswordWorker(String phone, String password, String code) {
			this.phone = phone;
			this.password = password;
			this.code = code;
		}

		@Override
		public final void run() {
			try {
				HashMap<String, Object> map = buildParams(false);
				map.put("userInfo.uiPhone", phone);
				map.put("userInfoOther.uiPwd", HttpUtils.md5(password));
				map.put("yzm", code);
				String json = HttpRequester.getInstance().postForString(
						"http://interface.couponapp.example/amd/updateClientUserPwd_clientUser.action", map);
				PageResult<ProductInfo> result = null;
				if (json != null) {
					result = new PageResult<ProductInfo>();
					JSONObject jsonObject = new JSONObject(json);
					result.setCode(jsonObject.getInt("code"));
					// No data is parsed here, so callers judge success from the result code alone,
					// and a null reply delivers null.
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
