/*
 * Posts the user's feedback text, together with the user id stored in Prefs, on the loader's
 * worker. It hands back a PageResult holding only the server's code and msg.
 */
package unnamed;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * 反馈信息
 */
public final class FeedbackRequest extends AsyncLoader<ProductInfo> {
    public FeedbackRequest(AsyncLoader.Callback<ProductInfo> callback) {
        super(callback);
    }

    /**
     * 反馈信息
     *
     * @param content 内容
     */
    public final void submitFeedback(String content) {
        execute(new SubmitFeedbackTask(content));
    }

    final class SubmitFeedbackTask implements Runnable {
        private String content;

        public SubmitFeedbackTask(String content) {
            this.content = content;
        }

        @Override
        public final void run() {
            try {
                HashMap<String, Object> params = buildParams(true);
                // The default "" is sent when no user id has been saved.
                params.put("feedBack.uiId", Prefs.getInstance().getString("user_id", ""));   // uiId
                params.put("feedBack.content", content);
                String body = HttpRequester.getInstance().postForString(
                        "http://api.server.example/amd/savefeedBack_feedBack.action", params);
                PageResult<ProductInfo> pageResult = null;
                // A null body is delivered as a null result rather than treated as an error.
                if (body != null) {
                    pageResult = new PageResult<ProductInfo>();
                    JSONObject root = new JSONObject(body);
                    pageResult.setCode(root.getInt("code"));
                    // The server's msg goes into extra, where callers read it.
                    pageResult.setExtra(root.getString("msg"));
                }

                deliver(pageResult);
            } catch (Exception e) {
                e.printStackTrace();
                // Any failure, including a JSON reply missing code or msg, sends message -1000 on
                // the loader's handler instead of delivering a result.
                handler.sendEmptyMessage(-1000);
            }
        }
    }
}
