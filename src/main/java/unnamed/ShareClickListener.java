/*
 * Handles a tap on a share platform. The platform is first recorded as selected in
 * SocializeConfig. The entity's text and media are then passed to controller.a.a, whose Intent
 * goes with the platform to a second a.a call. A non-null result is launched and an analytics
 * event is sent with sourceTag; a null one shows a "not installed" Toast. A null entity leaves
 * both content and media null.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeConfig;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.media.UMediaObject;
import com.umeng.socialize.utils.SocializeUtils;

public final class ShareClickListener implements SocializeListeners.OnSnsPlatformClickListener {
    private final SHARE_MEDIA media;
    private final String sourceTag;

    public ShareClickListener(SHARE_MEDIA media, String sourceTag) {
        this.media = media;
        this.sourceTag = sourceTag;
    }

    @Override
    public final void onClick(Context context, SocializeEntity entity,
                              SocializeListeners.SnsPostListener snsPostListener) {
        String content = null;
        UMediaObject mediaObject = null;
        if (entity != null) {
            content = entity.getShareContent();
            mediaObject = entity.getMedia();
        }
        SocializeConfig.setSelectedPlatfrom(media);
        Intent shareIntent = com.umeng.socialize.controller.a.a(
                context, content, mediaObject);
        shareIntent = com.umeng.socialize.controller.a.a(
                context, media, shareIntent);

        // Only the second a.a result is checked, so a null there shows the Toast even if the first
        // call returned an Intent.
        if (shareIntent != null) {
            context.startActivity(shareIntent);
            SocializeUtils.sendAnalytic(context,
                    sourceTag, content, mediaObject, media.toString());
        } else {
            Toast.makeText(context,
                    "sorry, you haven't installed " + media + "yet.",
                    Toast.LENGTH_SHORT).show();
        }
    }
}
