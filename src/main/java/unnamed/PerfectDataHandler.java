/*
 * Handles messages posted to the profile screen. Code 1000 shows the head image bitmap from the
 * image loader, code 0 stores msg.obj as the head image URL and submits the user info, and any
 * other code hides loading and shows a failure toast.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.mitebex.yky.activity.PerfectPersonDataActivity;

public final class PerfectDataHandler extends Handler {
    public PerfectDataHandler(PerfectPersonDataActivity perfectPersonDataActivity) {
        this.activity = perfectPersonDataActivity;
    }

    public final void handleMessage(Message msg) {
        if (msg.what == 1000) {
            PerfectPersonDataActivity.getHeadImage(this.activity).setImageBitmap(PerfectPersonDataActivity.getImageLoader(this.activity).getBitmap(PerfectPersonDataActivity.getUserInfo(this.activity).getHeadImagePath()));
        } else if (msg.what == 0) {
            // msg.obj must be non-null here, since toString is called on it.
            PerfectPersonDataActivity.getUserInfo(this.activity).setHeadImageUrl(msg.obj.toString());
            PerfectPersonDataActivity.getSubmitter(this.activity).updateUserInfo(PerfectPersonDataActivity.getUserInfo(this.activity));
        } else {
            this.activity.hideLoading();
            AppUtils.showToast(this.activity, "操作失败!");
        }
    }

    final PerfectPersonDataActivity activity;
}
