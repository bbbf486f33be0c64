package unnamed;

final class CacheClearTask implements Runnable {
    final ImageLoader2 owner;

    CacheClearTask(ImageLoader2 owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        owner.bitmapCache.clear();
        owner.pendingUrls.clear();
    }
}
