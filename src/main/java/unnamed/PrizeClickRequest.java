/*
 * Sends the locally stored click statistics to the server as one JSON array string. Every row from
 * BrowStatisticDao becomes one entry. The worker then hands back a PageResult with the server's
 * code and msg.
 */
package unnamed;

import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 更新获奖点击量
 */
public final class PrizeClickRequest extends AsyncLoader<CartItem> {
    public PrizeClickRequest(AsyncLoader.Callback<CartItem> callback) {
        super(callback);
    }

    /**
     * 更新获奖点击量
     */
    public final void updatePrizeClickNum() {
        execute(new UpdatePrizeClickTask());
    }

    final class UpdatePrizeClickTask implements Runnable {
        @Override
        public final void run() {
            try {
                Map<String, Object> params = buildParams(false);
                // 格式：[{"type":..,"prizeId":..,"clickNum":..},{}]
                JSONArray jsonArray = new JSONArray();
                BrowStatisticDao dao = new BrowStatisticDao();
                // All rows are sent on each call; this code deletes nothing afterward.
                List<CartItem> items = dao.queryAll(); // 查询浏览数
                for (CartItem item : items) {
                    JSONObject jsonObject = new JSONObject();
                    // The CartItem fields are reused for statistics: count holds the type, name
                    // the prize id, and quantity the click count.
                    jsonObject.put("type", item.getCount()); // 统计类型
                    jsonObject.put("prizeId", item.getName());
                    jsonObject.put("clickNum", item.getQuantity()); // 点击数
                    jsonArray.put(jsonObject);
                }
                // With an empty table "[]" is still posted.
                params.put("clickNumStr", jsonArray.toString());
                String body = HttpRequester.getInstance().postForString(
                        "http://api.server.example/amd/updateActivePrizeClickNum_supplierPrizeJson.action", params);
                PageResult<CartItem> pageResult = null;
                // A null body is delivered as a null result.
                if (body != null) {
                    pageResult = new PageResult<CartItem>();
                    JSONObject root = new JSONObject(body);
                    pageResult.setCode(root.getInt("code"));
                    pageResult.setExtra(root.getString("msg"));
                }

                deliver(pageResult);
            } catch (Exception e) {
                // Failures send -1000 without printing the stack trace, unlike the other requests.
                handler.sendEmptyMessage(-1000);
            }
        }
    }
}
