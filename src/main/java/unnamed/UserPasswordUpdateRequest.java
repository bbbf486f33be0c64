/*
 * Changes the stored user's password: updateUserPassword wraps both passwords in a task passed to
 * AsyncLoader.execute, and the task posts them as MD5 hex strings with user_id from Prefs. The
 * reply's code and msg are delivered with no data; a null response delivers null, and any
 * exception sends -1000 to the handler.
 */
package unnamed;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * 用户更改密码异步请求
 */
public final class UserPasswordUpdateRequest extends AsyncLoader<ProductInfo> {
	public UserPasswordUpdateRequest(Callback<ProductInfo> callback) {
		super(callback);
	}

	/**
	 * 更改密码接口
	 */
	public final void updateUserPassword(String oldPwd, String newPwd) {
		execute(new UserPasswordUpdateTask(oldPwd, newPwd));
	}

	/**
	 * 任务线程
	 */
	final class UserPasswordUpdateTask implements Runnable {
		private String oldPassword;
		private String newPassword;

		public UserPasswordUpdateTask(String oldPwd, String newPwd) {
			this.oldPassword = oldPwd;
			this.newPassword = newPwd;
		}

		@Override
		public final void run() {
			try {
				HashMap<String, Object> params = buildParams(false);
				// The old password goes under a different key than in PasswordUpdateRequest, and
				// an unset user_id is sent as an empty string.
				params.put("userInfoOther.uiPwd",
						HttpUtils.md5(oldPassword));
				params.put("newPwd", HttpUtils.md5(newPassword));

				params.put("userInfo.uiId",
						Prefs.getString("user_id", ""));
				String response = HttpRequester.getInstance().postForString(
						"http://interface.server.example/amd/updateClientUserPwd_clientUser.action", params);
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
