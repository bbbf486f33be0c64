/*
 * Logs a supplier in with a login name and an MD5 of the password. On success it returns the
 * supplier id together with the login name. The task is queued through AsyncLoader.execute, and
 * the outcome reaches the callback through deliver.
 */
package unnamed;

import java.util.Map;

import org.json.JSONObject;

/**
 * 商家登录数据加载器
 */
public final class SupplierLoginLoader extends AsyncLoader<ProductInfo> {

	public SupplierLoginLoader(Callback<ProductInfo> callback) {
		super(callback);
	}

	public final void load(String loginName, String loginPassword) {
		execute(new SupplierLoginTask(loginName, loginPassword));
	}

	/**
	 * 商家登录任务
	 */
	final class SupplierLoginTask implements Runnable {

		private String loginName;
		private String password;

		public SupplierLoginTask(String loginName, String password) {
			this.loginName = loginName;
			this.password = password;
		}

		@Override
		public final void run() {
			PageResult<ProductInfo> result = null;
			try {
				Map<String, Object> params = buildParams(false);
				params.put("supplierInfo.supplierLoginName", loginName);
				// Only the MD5 of the password is sent, while the plain text stays in the task's
				// field.
				params.put("supplierInfo.supplierLoginPassword", HttpUtils.md5(password));
				String body = HttpRequester.getInstance().postForString("http://interface.api.example/amd/clientLoginSupplier_clientSupplier.action", params);
				if (body != null) {
					result = new PageResult<ProductInfo>();
					JSONObject json = new JSONObject(body);
					result.setCode(json.getInt("code"));
					result.setExtra(json.getString("msg"));
					// Code 0 alone triggers parsing, so supplierId must be present at the top
					// level of the reply. If it is missing, parsing throws and the request ends in
					// -1000.
					if (result.getCode() == 0) {
						ProductInfo info = new ProductInfo();
						info.setDescription(json.getString("supplierId"));
						info.setLink(loginName);
						result.setData(info);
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
