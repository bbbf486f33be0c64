/*
 * Empties both the owner's bitmap cache and its list of pending URLs.
 */
package unnamed;

final class CacheClearTask implements Runnable {
    final ImageLoader owner;

    CacheClearTask(ImageLoader owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        owner.bitmapCache.clear();
        owner.pendingUrls.clear();
    }
}
