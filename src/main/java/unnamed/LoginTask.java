/*
 * Logs a user in by phone and password and delivers the account's id, phone and balances. login
 * queues a LoginWorker, whose run sends the phone with an md5 of the password. It reads code, msg
 * and an optional token, and on code 0 packs the user fields into a ProductInfo. Any exception
 * sends -1000 through handler instead of delivering.
 */
package unnamed;

import java.util.HashMap;

import org.json.JSONObject;

public final class LoginTask extends AsyncLoader<ProductInfo> {
	public LoginTask(Callback<ProductInfo> callback) {
		super(callback);
	}

	public final void login(String phone, String password) {
		execute(new LoginWorker(phone, password));
	}

	final class LoginWorker implements Runnable {
		private String phone;
		private String password;

		public LoginWorker(String phone, String password) {
			this.phone = phone;
			this.password = password;
		}

		@Override
		public final void run() {
			try {
				HashMap<String, Object> map = buildParams(false);
				map.put("userInfo.uiPhone", phone);
				// Only the md5 digest of the password is posted, and the plain value stays in the
				// worker field.
				map.put("userInfoOther.uiPwd", HttpUtils.md5(password));
				String json = HttpRequester.getInstance().postForString(
						"http://interface.couponapp.example/amd/clientLoginUser_clientUser.action", map);
				PageResult<ProductInfo> result = null;
				if (json != null) {
					result = new PageResult<ProductInfo>();
					JSONObject jsonObject = new JSONObject(json);
					result.setCode(jsonObject.getInt("code"));
					result.setExtra(jsonObject.getString("msg"));
					// The token is read whenever reponseToken is present, even when code is
					// nonzero, and travels in the result's message.
					if (jsonObject.has("reponseToken")) {
						result.setMessage(jsonObject.getString("reponseToken"));
					}
					if (result.getCode() == 0) {
						ProductInfo user = new ProductInfo();
						user.setDescription(jsonObject.getString("uiId"));// 将id保存在描述中
						user.setLink(jsonObject.getString("phone"));// 将手机号保存在link字段中
						user.setRank(jsonObject.getInt("silverCoin"));// 将元币保存在rank字段中
						user.setLevel(jsonObject.getInt("gold"));// 将金币保存在level字段中
						result.setData(user);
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
