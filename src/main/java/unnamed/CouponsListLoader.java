/*
 * Loads one page of coupon counts over a date range for the supplier stored in Prefs. Each element
 * becomes an AmountInfo holding the count, an image and the coupon name. Requests go through
 * AsyncLoader.execute, so a call made while busy or within two seconds of the last one is dropped.
 * The parsed page returns through deliver on the handler's thread, with rowCount as its total.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 优惠券列表信息获取
 */
public final class CouponsListLoader extends AsyncLoader<AmountInfo> {

    public CouponsListLoader(Callback<AmountInfo> callback) {
        super(callback);
    }

    public final void load(String startDate, String endDate, int page) {
        execute(new CouponsListTask(startDate, endDate, page));
    }

    final class CouponsListTask implements Runnable {

        private String startDate;
        private String endDate;
        private int page;

        public CouponsListTask(String startDate, String endDate, int page) {
            this.startDate = startDate;
            this.endDate = endDate;
            this.page = page;
        }

        @Override
        public final void run() {
            PageResult<AmountInfo> result = null;
            try {
                Map<String, Object> params = buildParams(false);
                params.put("coupons.supplierId", Prefs.getInstance().getString("business_id", ""));
                // startDate and endDate are put in the map exactly as given, and a null value
                // stays null there. How it is sent then depends on HttpRequester.
                params.put("startDate", startDate);
                params.put("endDate", endDate);
                params.put("page", page);
                String body = HttpRequester.getInstance().postForString("http://interface.api.example/amd/checkCouponsList_couponsJson.action", params);
                if (body != null) {
                    result = new PageResult<AmountInfo>();
                    JSONObject json = new JSONObject(body);
                    result.setCode(json.getInt("code"));
                    result.setExtra(json.getString("msg"));
                    // isNull is used here instead of has, so a data key holding JSON null counts
                    // as missing. That leaves the list unset instead of failing on getJSONArray.
                    if (result.getCode() == 0 && !json.isNull("data")) {
                        result.setTotal(json.getInt("rowCount"));
                        JSONArray array = json.getJSONArray("data");
                        List<AmountInfo> list = new ArrayList<AmountInfo>();
                        for (int i = 0; i < array.length(); i++) {
                            JSONObject obj = array.getJSONObject(i);
                            AmountInfo info = new AmountInfo();
                            info.setAmount(obj.getString("prizeCount")); // 数量
                            info.setLabel(obj.getString("prizeLowUrl"));
                            info.setRemark(obj.getString("couponsName")); // 优惠券名称
                            list.add(info);
                        }
                        result.setList(list);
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
