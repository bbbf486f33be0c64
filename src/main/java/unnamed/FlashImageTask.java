/*
 * Loads the start-screen image in the background and records its name in Prefs only when the load
 * returns a non-empty result.
 */
package unnamed;

final class FlashImageTask implements Runnable {
    final DownloadImageCallback owner;
    private final String imageUrl;
    private final String imageName;

    FlashImageTask(DownloadImageCallback owner, String imageUrl, String imageName) {
        this.owner = owner;
        this.imageUrl = imageUrl;
        this.imageName = imageName;
    }

    @Override
    public final void run() {
        if (StringUtils.isNotEmpty(HttpImageLoader.loadIfValid(imageUrl, imageName))) {
            Prefs.getInstance().putString("flashPage_imageName", imageName);
        } else {
            // Removing the key on failure keeps an earlier name from pointing at an image that did
            // not load.
            Prefs.getInstance().remove("flashPage_imageName");
        }
    }
}
