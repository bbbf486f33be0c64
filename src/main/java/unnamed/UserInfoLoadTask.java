/*
 * Loads the logged-in user's profile, found by the stored user_id, and delivers it packed into a
 * ProductInfo. loadUserInfo queues a UserInfoLoadWorker, whose run posts the id. On code 0 it
 * reads the first data element into the item's reused fields and converts sex to a number. Any
 * exception sends -1000 through handler.
 */
package unnamed;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public final class UserInfoLoadTask extends AsyncLoader<ProductInfo> {
	public UserInfoLoadTask(Callback<ProductInfo> callback) {
		super(callback);
	}

	public final void loadUserInfo() {
		execute(new UserInfoLoadWorker());
	}

	final class UserInfoLoadWorker implements Runnable {
		@Override
		public final void run() {
			try {
				HashMap<String, Object> map = buildParams(true);
				// An unset user_id is sent as an empty string.
				map.put("userInfo.uiId", Prefs.getInstance().getString("user_id", ""));
				String json = HttpRequester.getInstance().postForString(
						"http://interface.couponapp.example/amd/viewTbUserForClient_clientUser.action", map);
				PageResult<ProductInfo> result = null;
				if (json != null) {
					result = new PageResult<ProductInfo>();
					JSONObject jsonObject = new JSONObject(json);
					result.setCode(jsonObject.getInt("code"));
					result.setExtra(jsonObject.getString("msg"));
					if (result.getCode() == 0) {
						JSONArray jsonArray = jsonObject.getJSONArray("data");
						// Only the first element is read, and an empty array throws into the catch
						// path.
						JSONObject subJson = jsonArray.getJSONObject(0);
						ProductInfo item = new ProductInfo();
						item.setSubtitle(subJson.getString("uiHeadImage"));// 将用户头像保存在副标题中
						item.setRank(subJson.getInt("uiSilverCoin"));// 将银币保存在rank字段中
						item.setLevel(subJson.getInt("uiGoldCoin"));// 将金币保存在level字段中
						item.setTitle(subJson.getString("uiName"));// 昵称保存在标题中
						item.setPage(subJson.getInt("age"));// 年龄保存在page字段中
						item.setKeyword(subJson.getString("ciName"));// 将所在城市保存在关键字中
						item.setRemark(subJson.getString("hobby"));// 将兴趣标签保存在备注字段中

						// 将性别以数字形式保存，对应取出时解析
						String uiSex = subJson.getString("uiSex");
						// Sex is stored as a number in pageCount: 男 gives 0, 女 gives 1, and any
						// other value must already be numeric, e.g. "1" stays 1. Non-numeric text
						// throws NumberFormatException, and nothing is delivered.
						if ("男".equals(uiSex)) {
							item.setPageCount(0);
						}
						else if ("女".equals(uiSex)) {
							item.setPageCount(1);
						}
						else {
							item.setPageCount(Integer.parseInt(uiSex));
						}
						result.setData(item);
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
