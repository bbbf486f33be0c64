/*
 * Loads the user's sign-in progress and one ImageMeta per reward slot. It maps the day count onto
 * each slot: height -1 means already signed, 0 means current, and 1 means upcoming. Width holds
 * the coin cost, url holds the prize image or "default_sign", and title holds the coupon id.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 加载签到信息
 */
public final class SignInfoRequest extends AsyncLoader<ImageMeta> {

    public SignInfoRequest(AsyncLoader.Callback<ImageMeta> callback) {
        super(callback);
    }

    /**
     * 加载签到信息
     */
    public final void loadSignInfo() {
        execute(new LoadSignInfoTask());
    }

    final class LoadSignInfoTask implements Runnable {
        @Override
        public final void run() {
            try {
                Map<String, Object> params = buildParams(true);
                // The default "" is sent when no user id has been saved.
                params.put("userInfo.uiId", Prefs.getInstance().getString("user_id", ""));
                String body = HttpRequester.getInstance().postForString(
                        "http://api.server.example/amd/getLUserSingInfo_clientUser.action", params);
                PageResult<ImageMeta> pageResult = null;
                if (body != null) {
                    pageResult = new PageResult<ImageMeta>();
                    JSONObject root = new JSONObject(body);
                    pageResult.setCode(root.getInt("code"));
                    pageResult.setExtra(root.getString("msg"));
                    // Slots are built only for code 0 with a non-null data value; day is read only
                    // then, and a missing day throws.
                    if (pageResult.getCode() == 0 && !root.isNull("data")) {
                        int signed = root.getInt("day");      // 签到天数
                        JSONArray data = root.getJSONArray("data");
                        List<ImageMeta> list = new ArrayList<ImageMeta>();
                        for (int i = 0; i < data.length(); i++) {
                            JSONObject object = data.getJSONObject(i);
                            ImageMeta meta = new ImageMeta();
                            // With day 0, the first slot is current and all others are upcoming.
                            if (signed == 0) {
                                // 未签到
                                if (i == 0) {
                                    // 当前正处于签到
                                    meta.setHeight(0);
                                } else {
                                    // 未签到，将要处于的位置
                                    meta.setHeight(1);
                                }
                            } else if (signed == 5) {
                                // 签到全部完成
                                if (i == data.length() - 1) {
                                    // With day 5 all slots are signed, and the last one is marked
                                    // current instead of -1.
                                    meta.setHeight(0);
                                } else {
                                    // 已签到
                                    meta.setHeight(-1);
                                }
                            } else {
                                // 正在签到中，并且未开始签完
                                if (i < signed) {
                                    // 已签到
                                    meta.setHeight(-1);
                                } else if (i == signed) {
                                    // 当前处于签到
                                    meta.setHeight(0);
                                } else {
                                    // 未签到，将要处于的位置
                                    meta.setHeight(1);
                                }
                            }
                            meta.setWidth(object.getInt("consuedCount")); // 签到消费币数量
                            final String prizeUrl = object.getString("prizeLowUrl");
                            // An empty value or the literal text "null" falls back to the
                            // "default_sign" name.
                            if (null != prizeUrl && !"".equals(prizeUrl) && !"null".equals(prizeUrl)) {
                                meta.setUrl(prizeUrl);
                            } else {
                                meta.setUrl("default_sign");
                            }
                            meta.setTitle(object.getString("couponsId"));  // 签到奖品id
                            list.add(meta);
                        }
                        pageResult.setList(list);
                    }
                }

                deliver(pageResult);
            } catch (Exception e) {
                e.printStackTrace();
                // Any exception, including a missing field in one slot, sends -1000, and no
                // partial list is delivered.
                handler.sendEmptyMessage(-1000);
            }
        }
    }
}
