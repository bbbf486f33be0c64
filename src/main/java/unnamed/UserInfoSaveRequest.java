/*
 * Registers or saves a user from the phone, contact phone, password, "province·city" area and
 * verification code. It returns the server's code and msg and any reponseToken. On code 0 it also
 * returns a ProductInfo with the uiId, phone and coin balances.
 */
package unnamed;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * 保存用户信息
 */
public final class UserInfoSaveRequest extends AsyncLoader<ProductInfo> {
    public UserInfoSaveRequest(AsyncLoader.Callback<ProductInfo> callback) {
        super(callback);
    }

    public final void saveUserInfo(String phone, String linkPhone, String password, String address, String code) {
        execute(new SaveUserInfoTask(phone, linkPhone, password, address, code));
    }

    /**
     * 保存用户信息
     */
    final class SaveUserInfoTask implements Runnable {
        private String phone;     // 手机号
        private String linkPhone; // 联系人手机
        private String password;  // 密码
        /**
         * Must hold a province and a city joined by "·".
         */
        private String area;      // 所在区域
        private String code;      // 验证码

        public SaveUserInfoTask(String phone, String linkPhone, String password, String area, String code) {
            this.phone = phone;
            this.password = password;
            this.linkPhone = linkPhone;
            this.area = area;
            this.code = code;
        }

        @Override
        public final void run() {
            try {
                HashMap<String, Object> params = buildParams(false);
                params.put("userInfo.uiPhone", phone); // 手机
                params.put("userInfo.linkPhone", linkPhone);   // 联系人手机
                // Only the MD5 of the password is sent.
                params.put("userInfoOther.uiPwd", HttpUtils.md5(password));   // 密码
                // For example "A·B" sends A as the province and B as the city. Without a "·",
                // reading pair[1] throws, and the request ends in the -1000 message.
                final String[] pair = area.split("·");
                params.put("userInfo.provinceName", pair[0]); // 省
                params.put("userInfo.cityName", pair[1]);     // 市
                params.put("yzm", code);                      // 验证码
                String body = HttpRequester.getInstance().postForString(
                        "http://api.server.example/amd/saveTbUserInfo_clientUser.action", params);
                PageResult<ProductInfo> pageResult = null;
                if (body != null) {
                    pageResult = new PageResult<ProductInfo>();
                    JSONObject root = new JSONObject(body);
                    pageResult.setCode(root.getInt("code"));
                    pageResult.setExtra(root.getString("msg"));

                    // The token is optional and, when present, is carried in the result's message.
                    if (root.has("reponseToken")) {
                        pageResult.setMessage(root.getString("reponseToken"));
                    }
                    // On code 0 the ProductInfo fields are reused: description holds uiId, link
                    // holds the phone, rank holds silver coins and level holds gold.
                    if (pageResult.getCode() == 0) {
                        final ProductInfo product = new ProductInfo();
                        product.setDescription(root.getString("uiId"));   // uiId
                        product.setLink(root.getString("phone"));         // 手机
                        product.setRank(root.getInt("silverCoin"));       // 银币数量
                        product.setLevel(root.getInt("gold"));            // 金币数量
                        pageResult.setData(product);
                    }
                }
                deliver(pageResult);
            } catch (Exception e) {
                e.printStackTrace();
                // Every exception, including a null area, ends here without delivering a result.
                handler.sendEmptyMessage(-1000);
            }
        }
    }
}
