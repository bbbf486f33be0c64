/*
 * Sends edited profile fields for the stored user_id and delivers the server's code and message.
 * updateUserInfo queues a worker holding the ProductInfo. Its run reads values from the same slots
 * UserInfoLoadTask fills and posts them. It then delivers a result without data, or sends -1000
 * through handler on any exception.
 */
package unnamed;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * 个人基本信息更新处理器
 */
public final class UserInfoUpdateTask extends AsyncLoader<ProductInfo> {
	public UserInfoUpdateTask(Callback<ProductInfo> callback) {
		super(callback);
	}

	public final void updateUserInfo(ProductInfo userInfo) {
		execute(new UserInfoUpdateWorker(userInfo));
	}

	final class UserInfoUpdateWorker implements Runnable {
		private ProductInfo userInfo;

		public UserInfoUpdateWorker(ProductInfo userInfo) {
			this.userInfo = userInfo;
		}

		@Override
		public final void run() {
			try {
				HashMap<String, Object> map = buildParams(true);
				map.put("userInfo.uiId", Prefs.getInstance().getString("user_id", ""));
				// A null head image is sent as an empty string, while title and remark are put as
				// they are.
				map.put("userInfo.uiHeadImage", userInfo.getSubtitle() == null ? "" : userInfo.getSubtitle());
				map.put("userInfo.uiName", userInfo.getTitle());
				// An age of 0 is treated as unset and the key is left out, so an age of 0 is never
				// sent.
				if (userInfo.getPage() != 0) {
					map.put("userInfo.age", userInfo.getPage());
				}
				// uiSex is sent as the numeric pageCount, 0 or 1 as set when loading, not as text.
				map.put("userInfo.uiSex", userInfo.getPageCount());
				map.put("userInfo.hobby", userInfo.getRemark());
				String json = HttpRequester.getInstance().postForString(
						"http://interface.couponapp.example/amd/updateTbUserForClient_clientUser.action", map);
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
