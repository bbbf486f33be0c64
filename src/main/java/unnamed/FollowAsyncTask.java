/*
 * Sends a follow request through InitializeController off the UI thread and reports the resulting
 * MultiStatus. onPreExecute calls the listener's onStart. doInBackground passes the pair and
 * platform names to controller.follow. onPostExecute sends any non-200 status code to
 * SocializeUtils.errorHanding, then gives the status, its code and owner.a_3 to onComplete. The
 * listener is optional in both callbacks.
 */
package unnamed;

import android.content.Context;

import com.umeng.socialize.bean.MultiStatus;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SNSPair;
import com.umeng.socialize.common.UMAsyncTask;
import com.umeng.socialize.controller.impl.InitializeController;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.utils.SocializeUtils;

public final class FollowAsyncTask extends UMAsyncTask {
    final com.umeng.socialize.controller.impl.v owner;
    private final SocializeListeners.MulStatusListener listener;
    private final InitializeController controller;
    private final Context context;
    private final SNSPair pair;
    private final String[] platforms;
    /**
     * media is used only for error handling after the request, not for the request itself.
     */
    private final SHARE_MEDIA media;

    public FollowAsyncTask(com.umeng.socialize.controller.impl.v owner, SocializeListeners.MulStatusListener listener,
                           InitializeController controller, Context context,
                           SNSPair pair, String[] platforms, SHARE_MEDIA media) {
        this.owner = owner;
        this.listener = listener;
        this.controller = controller;
        this.context = context;
        this.pair = pair;
        this.platforms = platforms;
        this.media = media;
    }

    @Override
    public final Object doInBackground() {
        return controller.follow(this.context, pair, this.platforms);
    }

    @Override
    public final void onPostExecute(Object result) {
        MultiStatus multiStatus = (MultiStatus) result;

        super.onPostExecute(multiStatus);
        // Only a code of exactly 200 skips error handling; for example, 201 or -1 both go to
        // errorHanding with media.
        if (200 != multiStatus.getStCode()) {
            SocializeUtils.errorHanding(context, media, multiStatus.getStCode());
        }
        if (listener != null) {
            // onComplete still runs after error handling, so the listener sees failures too.
            listener.onComplete(multiStatus, multiStatus.getStCode(), owner.a_3);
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
