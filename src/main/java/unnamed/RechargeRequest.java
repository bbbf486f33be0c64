/*
 * Posts a recharge amount for the current user and returns the server's reply. The msg text is
 * stored as the name of a ContactInfo placed in the result's data, rather than in extra.
 */
package unnamed;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * 加载充值
 */
public final class RechargeRequest extends AsyncLoader<ContactInfo> {

    public RechargeRequest(AsyncLoader.Callback<ContactInfo> callback) {
        super(callback);
    }

    /**
     * 加载充值
     */
    public final void recharge(String money) {
        execute(new RechargeTask(money));
    }

    final class RechargeTask implements Runnable {
        private String money;

        public RechargeTask(String money) {
            this.money = money;
        }

        @Override
        public final void run() {
            try {
                HashMap<String, Object> params = buildParams(true);
                // The amount is passed on as the caller's string, with no conversion here.
                params.put("money", money);
                String body = HttpRequester.getInstance().postForString(
                        "http://api.server.example/amd/saveTbDataRecharge_rechargeClient.action", params);
                PageResult<ContactInfo> pageResult = null;
                // A null body is delivered as a null result.
                if (body != null) {
                    pageResult = new PageResult<ContactInfo>();
                    JSONObject root = new JSONObject(body);
                    pageResult.setCode(root.getInt("code"));
                    ContactInfo info = new ContactInfo();
                    // Callers read msg from getData().getName(), not from getExtra().
                    info.setName(root.getString("msg"));
                    pageResult.setData(info);
                }

                deliver(pageResult);
            } catch (Exception e) {
                e.printStackTrace();
                // Any exception sends -1000 instead of delivering a result.
                handler.sendEmptyMessage(-1000);
            }
        }
    }
}
