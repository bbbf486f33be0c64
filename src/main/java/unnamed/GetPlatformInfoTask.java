/*
 * Gets platform info for an SNSPair off the UI thread through InitializeController and reports it
 * to an optional UMDataListener. onPreExecute calls onStart and doInBackground returns
 * controller.getPlatformInfo. onPostExecute passes the response's mStCode and its a field to
 * onComplete.
 */
package unnamed;

import android.content.Context;

import com.umeng.socialize.bean.SNSPair;
import com.umeng.socialize.common.UMAsyncTask;
import com.umeng.socialize.controller.impl.InitializeController;
import com.umeng.socialize.controller.listener.SocializeListeners;

public final class GetPlatformInfoTask extends UMAsyncTask {
    final com.umeng.socialize.controller.impl.v owner;
    private final SocializeListeners.UMDataListener listener;
    private final InitializeController controller;
    private final Context context;
    private final SNSPair pair;

    public GetPlatformInfoTask(com.umeng.socialize.controller.impl.v owner, SocializeListeners.UMDataListener listener,
                               InitializeController controller, Context context,
                               SNSPair pair) {
        this.owner = owner;
        this.listener = listener;
        this.controller = controller;
        this.context = context;
        this.pair = pair;
    }

    @Override
    public final Object doInBackground() {
        return this.controller.getPlatformInfo(this.context, this.pair);
    }

    @Override
    public final void onPostExecute(Object result) {
        com.umeng.socialize.net.x fuResp = (com.umeng.socialize.net.x) result;

        // super.onPostExecute runs before the listener is called.
        super.onPostExecute(fuResp);
        if (listener != null) {
            // A null response is reported as code -103 with no data, so the listener always gets
            // an onComplete when it is set.
            if (fuResp != null) {
                listener.onComplete(fuResp.mStCode, fuResp.a);
            } else {
                listener.onComplete(-103, null);
            }
        }
    }

    @Override
    protected final void onPreExecute() {
        super.onPreExecute();
        if (listener != null) {
            listener.onStart();
        }
    }
}
