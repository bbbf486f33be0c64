/*
 * Receives messages for SignDialog. On what 1000 it draws every entry of signItems through
 * showSignItem, using the list position as the day index; all other codes are ignored.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

final class SignHandler extends Handler {
    final SignDialog signDialog;

    SignHandler(SignDialog dialog) {
        signDialog = dialog;
    }

    @Override
    public final void handleMessage(Message msg) {
        switch (msg.what) {
        case 1000:
            // Items past index 4 are still passed on, but showSignItem ignores them.
            for (int i = 0; i < signDialog.signItems.size(); i++) {
                final ImageMeta imageMeta = signDialog.signItems.get(i);
                signDialog.showSignItem(i, imageMeta);
            }
            break;
        }
    }
}
