/*
 * Marks today's sign-in for the stored user. On success it returns the new balances in a
 * ProductInfo: silver coins in rank and gold in level.
 */
package unnamed;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * 更新签到信息
 */
public final class SignUpdateRequest extends AsyncLoader<ProductInfo> {

    public SignUpdateRequest(AsyncLoader.Callback<ProductInfo> callback) {
        super(callback);
    }

    /**
     * 更新签到信息，返回用户余额信息
     */
    public final void updateSignInfo() {
        execute(new UpdateSignInfoTask());
    }

    final class UpdateSignInfoTask implements Runnable {
        @Override
        public final void run() {
            try {
                HashMap<String, Object> params = buildParams(true);
                // The default "" is sent when no user id has been saved.
                params.put("userInfo.uiId", Prefs.getInstance().getString("user_id", "")); // uiId
                String body = HttpRequester.getInstance().postForString(
                        "http://api.server.example/amd/updateLoginUserSing_clientUser.action", params);
                PageResult<ProductInfo> pageResult = null;
                // A null body is delivered as a null result.
                if (body != null) {
                    pageResult = new PageResult<ProductInfo>();
                    JSONObject root = new JSONObject(body);
                    pageResult.setCode(root.getInt("code"));
                    pageResult.setExtra(root.getString("msg"));
                    // Balances are read only on code 0; otherwise data stays unset and callers see
                    // only code and msg.
                    if (pageResult.getCode() == 0) {
                        final ProductInfo balance = new ProductInfo();
                        // A missing silverCoin or gold key throws and ends in the -1000 message.
                        balance.setRank(root.getInt("silverCoin")); // 银币数量
                        balance.setLevel(root.getInt("gold"));      // 金币数量
                        pageResult.setData(balance);
                    }
                }

                deliver(pageResult);
            } catch (Exception e) {
                e.printStackTrace();
                // Every exception ends here, so no partial result is delivered.
                handler.sendEmptyMessage(-1000);
            }
        }
    }
}
