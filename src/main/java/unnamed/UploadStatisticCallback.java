/*
 * Upload callback for UploadStatisticService that stops the service once the upload ends.
 */
package unnamed;

import com.mitebex.yky.service.UploadStatisticService;

public final class UploadStatisticCallback implements AsyncLoader.Callback<CartItem> {
    final UploadStatisticService service;

    public UploadStatisticCallback(UploadStatisticService service) {
        this.service = service;
    }

    @Override
    public final void onLoading(boolean isLoading) {
        // do nothing
    }

    @Override
    public final void onResult(PageResult<CartItem> pageResult) {
        service.stopSelf();
        // Stored records are deleted only after a successful upload.
        new BrowStatisticDao().deleteAll();
    }

    @Override
    public final void onError(String error, int errorCode) {
        // On error the records stay stored, so a later upload can send them again.
        service.stopSelf();
    }
}
