/*
 * Handler that asks the owning LocationHelper's client for a new location on every message it
 * receives.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

final class RequestLocationHandler extends Handler {
    final LocationHelper owner;

    RequestLocationHandler(LocationHelper owner) {
        this.owner = owner;
    }

    @Override
    public final void handleMessage(Message msg) {
        // The client is set to null after each fix, so messages that arrive between requests do
        // nothing.
        if (owner.client != null) {
            owner.client.requestLocation();
        }
        super.handleMessage(msg);
    }
}
