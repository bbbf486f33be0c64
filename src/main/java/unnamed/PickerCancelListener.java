package unnamed;

import android.view.View;

/**
 * Cancel button handler: dismisses the address popup without calling its listener.
 */
final class PickerCancelListener implements View.OnClickListener {
    final AddressPickerPopup owner;

    PickerCancelListener(AddressPickerPopup popup) {
        owner = popup;
    }

    @Override
    public final void onClick(View v) {
        owner.dismiss();
    }
}
