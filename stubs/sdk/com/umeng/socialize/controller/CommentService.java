// Stand-in for the Umeng socialize SDK's CommentService.
package com.umeng.socialize.controller;

import android.content.Context;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.UMComment;
import com.umeng.socialize.controller.listener.SocializeListeners;

public interface CommentService {
	void postComment(Context context, UMComment comment, SocializeListeners.MulStatusListener listener, SHARE_MEDIA... platforms);

	void openComment(Context context, boolean like);

	void getComments(Context context, SocializeListeners.FetchCommetsListener listener, long nextCursor);
}
