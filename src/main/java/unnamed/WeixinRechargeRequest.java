/*
 * Starts a recharge of the given amount through WeChat. The server's reply is read as a stream and
 * turned into a PageResult by PayXmlParser, which is then delivered to the loader's callback.
 */
package unnamed;

import java.io.InputStream;
import java.util.HashMap;

/**
 * 微信充值
 */
public final class WeixinRechargeRequest extends AsyncLoader<ContactInfo> {

    public WeixinRechargeRequest(AsyncLoader.Callback<ContactInfo> callback) {
        super(callback);
    }

    /**
     * 微信充值
     */
    public final void rechargeByWeixin(String money) {
        execute(new WeixinRechargeTask(money));
    }

    final class WeixinRechargeTask implements Runnable {
        private String money;

        public WeixinRechargeTask(String money) {
            this.money = money;
        }

        @Override
        public final void run() {
            try {
                HashMap<String, Object> params = buildParams(true);
                params.put("money", money);
                // The reply is read as a stream rather than a string because PayXmlParser parses
                // it directly.
                InputStream is = HttpRequester.getInstance().postForStream(
                        "http://api.server.example/amd/saveRechargeForWX_recharge.action", params);
                // Any null handling of the stream is left to PayXmlParser.parseResponse.
                PageResult<ContactInfo> result = PayXmlParser.parseResponse(is);
                deliver(result);
            } catch (Exception e) {
                // Any failure, from the request or from parsing, sends -1000 without printing the
                // stack trace.
                handler.sendEmptyMessage(-1000);
            }
        }
    }
}
