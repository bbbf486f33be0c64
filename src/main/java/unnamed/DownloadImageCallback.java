/*
 * Reacts to a loaded result by starting a download of its image path on the shared HttpRequester
 * executor. It does this only when the cached name differs from the one stored under
 * "flashPage_imageName". The owning service is stopped on every result and error.
 */
package unnamed;

import com.mitebex.yky.service.DownLoadImageService;

/**
 * 下载图片回调
 */
public final class DownloadImageCallback implements AsyncLoader.Callback<ProductInfo> {
    final DownLoadImageService service;

    public DownloadImageCallback(DownLoadImageService service) {
        this.service = service;
    }

    @Override
    public final void onLoading(boolean loading) {
    }

    @Override
    public final void onResult(PageResult<ProductInfo> result) {
        String path = result.getExtra();
        if (!StringUtils.isEmpty(path)) {
            // The cache name is compared with the stored name so an image already fetched is not
            // downloaded again.
            String dest = ImageLoader.cacheName(path);
            String imageName = Prefs.getInstance().getString("flashPage_imageName", null);
            if (StringUtils.isNotEmpty(dest) && !dest.equals(imageName)) {
                HttpRequester.executor.submit(new FlashImageTask(this, path, dest));
            }
        }
        // Called right after submitting, without waiting for FlashImageTask to finish.
        service.stopSelf();
    }

    @Override
    public final void onError(String message, int statusCode) {
        service.stopSelf();
    }
}
