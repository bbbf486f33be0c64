/*
 * Implements CommentService so that each of its three methods ignores its arguments and passes the
 * same fixed message to host.reportFailure. Callers get that report and no comment action happens.
 */
package unnamed;

import android.content.Context;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.UMComment;
import com.umeng.socialize.controller.CommentService;
import com.umeng.socialize.controller.listener.SocializeListeners;

final class CommentServiceFallback implements CommentService {
    final CommentServiceHost host;
    final String failureMessage;

    CommentServiceFallback(CommentServiceHost host) {
        this.host = host;
        // The message is built once here and reused by every method below.
        this.failureMessage = "init CommentService failed,please add SocialSDK_comment.jar file";
    }

    @Override
    public final void postComment(Context context, UMComment comment, SocializeListeners.MulStatusListener listener,
                                  SHARE_MEDIA... platforms) {
        this.host.reportFailure(this.failureMessage);
    }

    @Override
    public final void openComment(Context context, boolean like) {
        this.host.reportFailure(this.failureMessage);
    }

    @Override
    public final void getComments(Context context, SocializeListeners.FetchCommetsListener listener, long nextCursor) {
        this.host.reportFailure(this.failureMessage);
    }
}
