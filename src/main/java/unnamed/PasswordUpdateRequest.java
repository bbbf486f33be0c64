/*
 * Changes the stored business account's password: updatePassword wraps both passwords in a task
 * passed to AsyncLoader.execute, and the task posts them as MD5 hex strings with the business
 * phone and id from Prefs. The reply's code and msg are delivered with no data; a null response
 * delivers null, and any exception sends -1000 to the handler.
 */
package unnamed;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * 更改密码异步请求
 */
public final class PasswordUpdateRequest extends AsyncLoader<ProductInfo> {
	public PasswordUpdateRequest(Callback<ProductInfo> callback) {
		super(callback);
	}

	/**
	 * 更改密码接口
	 */
	public final void updatePassword(String oldPwd, String newPwd) {
		execute(new PasswordUpdateTask(oldPwd, newPwd));
	}

	/**
	 * 任务线程
	 */
	final class PasswordUpdateTask implements Runnable {
		private String oldPassword;
		private String newPassword;

		public PasswordUpdateTask(String oldPwd, String newPwd) {
			this.oldPassword = oldPwd;
			this.newPassword = newPwd;
		}

		@Override
		public final void run() {
			try {
				HashMap<String, Object> params = buildParams(false);

				params.put("phoneNum",
						Prefs.getString("business_phone", ""));
				// md5 returns null for a null password, so the map then holds null for that key.
				params.put("supplierPwd", HttpUtils.md5(oldPassword));
				params.put("newPwd", HttpUtils.md5(newPassword));
				params.put("supplierId",
						Prefs.getString("business_id", ""));
				String response = HttpRequester.getInstance().postForString(
						"http://interface.server.example/amd/updatePassWordForSupplier_clientSupplier.action", params);
				PageResult<ProductInfo> result = null;
				if (response != null) {
					result = new PageResult<ProductInfo>();
					JSONObject object = new JSONObject(response);
					result.setCode(object.getInt("code"));
					result.setExtra(object.getString("msg"));
				}
				deliver(result);
			} catch (Exception e) {
				e.printStackTrace();
				handler.sendEmptyMessage(-1000);
			}
		}
	}
}
