/*
 * Sends a request on a background thread and, back on the UI side, passes the response to the
 * owner, copies the QZONE entry to QQ, saves both maps and tells the listener. onPreExecute calls
 * listener.onStart. doInBackground may first call actionBarInit on an l built from owner.a_3, then
 * runs an e request through SocializeClient. onPostExecute reads the f response. The two maps
 * returned by a.b(owner) and a.c(owner) belong to the owner, and this task writes into both of
 * them.
 */
package unnamed;

import android.content.Context;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.common.UMAsyncTask;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.net.base.SocializeClient;
import com.umeng.socialize.utils.SocializeUtils;

public final class AppInfoFetchTask extends UMAsyncTask {
    final com.umeng.socialize.controller.impl.a owner;
    private final SocializeListeners.UMDataListener listener;
    private final Context context;

    public AppInfoFetchTask(com.umeng.socialize.controller.impl.a owner, SocializeListeners.UMDataListener listener, Context context) {
        this.owner = owner;
        this.listener = listener;
        this.context = context;
    }

    @Override
    public final Object doInBackground() {
        com.umeng.socialize.controller.impl.l util = new com.umeng.socialize.controller.impl.l(
                this.owner.a_3);
        // actionBarInit runs only when util.a(context) returns false, and it always runs before
        // the request is sent.
        if (!util.a(this.context)) {
            util.actionBarInit(this.context);
        }
        // The result is cast to f and may be null; onPostExecute handles the null case separately.
        return (com.umeng.socialize.net.f) new SocializeClient().execute(
                new com.umeng.socialize.net.e(
                        this.context, this.owner.a_3));
    }

    @Override
    public final void onPostExecute(Object result) {
        com.umeng.socialize.net.f responce = (com.umeng.socialize.net.f) result;
        if (responce != null) {
            com.umeng.socialize.controller.impl.a.a(this.owner,
                    responce.b);
            com.umeng.socialize.controller.impl.a.b(this.owner,
                    responce.a);
            // QQ uses the same key and secret as QZONE
            String qqKey = SHARE_MEDIA.QQ.toString();
            String qzoneKey = SHARE_MEDIA.QZONE.toString();
            // In both maps, the QQ entry is overwritten with whatever the QZONE lookup returns.
            com.umeng.socialize.controller.impl.a.b(this.owner)
                    .put(qqKey,
                            com.umeng.socialize.controller.impl.a.b(this.owner).get(qzoneKey));
            com.umeng.socialize.controller.impl.a.c(this.owner).put(
                    qqKey,
                    com.umeng.socialize.controller.impl.a.c(this.owner).get(qzoneKey));
            // The maps are saved only after the QQ entries are written, so the saved maps include
            // them.
            SocializeUtils.savePlatformKey(this.context,
                    com.umeng.socialize.controller.impl.a.c(this.owner));
            SocializeUtils.savePlatformSecret(this.context,
                    com.umeng.socialize.controller.impl.a.b(this.owner));
            if (this.listener != null) {
                // The listener gets the response's status code and the a.c(owner) map, which is
                // the map saved above with savePlatformKey.
                this.listener.onComplete(responce.mStCode,
                        com.umeng.socialize.controller.impl.a.c(this.owner));
            }
        } else {
            // A null response is reported as code -102 with no data.
            this.listener.onComplete(-102, null);
        }
    }

    @Override
    protected final void onPreExecute() {
        super.onPreExecute();
        this.listener.onStart();
    }
}
