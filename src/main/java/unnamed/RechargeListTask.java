/*
 * Loads one page of the user's recharge orders filtered by payment status. loadRechargeList queues
 * a RechargeListWorker with the status and page number, and its run posts them as isPayment and
 * page. It parses each order into a ContactInfo, sets the total row count and the list, and
 * delivers the PageResult. Any exception sends -1000 through handler instead.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 充值列表任务处理器
 */
public final class RechargeListTask extends AsyncLoader<ContactInfo> {

	public RechargeListTask(Callback<ContactInfo> callback) {
		super(callback);
	}

	public final void loadRechargeList(int status, int page) {
		execute(new RechargeListWorker(status, page));
	}

	final class RechargeListWorker implements Runnable {
		private int isPayment;
		private int page;

		/**
		 * The status argument is stored as isPayment and sent as it is, and this code does not
		 * check its range.
		 */
		public RechargeListWorker(int isPayment, int page) {
			this.isPayment = isPayment;
			this.page = page;
		}

		@Override
		public final void run() {
			try {
				HashMap<String, Object> map = buildParams(true);
				map.put("isPayment", isPayment);
				map.put("page", page);
				String json = HttpRequester.getInstance().postForString(
						"http://interface.couponapp.example/amd/viewRechargeListForClient_rechargeClient.action", map);
				PageResult<ContactInfo> result = null;
				if (json != null) {
					result = new PageResult<ContactInfo>();
					JSONObject object = new JSONObject(json);
					result.setCode(object.getInt("code"));
					result.setExtra(object.getString("msg"));
					// The code is read from the JSON again rather than from result, and both hold
					// the same value.
					if (object.getInt("code") == 0) {
						// A missing or JSON null data leaves both total and list unset, because
						// rowCount is read only when data exists.
						if (!object.isNull("data")) {
							result.setTotal(object.getInt("rowCount"));

							JSONArray array = object.getJSONArray("data");
							ArrayList<ContactInfo> list = new ArrayList<ContactInfo>();
							for (int i = 0; i < array.length(); i++) {
								JSONObject item = array.getJSONObject(i);
								ContactInfo order = new ContactInfo();
								// Order values, money included, are kept as strings in ContactInfo
								// slots, so no number parsing happens here.
								order.setName(item.getString("orderNum"));// 订单编号
								order.setWebsite(item.getString("money"));// 现金
								order.setZipCode(item.getString("makeTime"));// 充值时间
								order.setFax(item.getString("rechargeWay"));// 充值方式
								list.add(order);
							}
							result.setList(list);
						}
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
