package unnamed;

import android.view.View;

/**
 * Confirm button handler: dismisses the popup, then reports the names at both wheels' current
 * positions.
 */
final class PickerSureListener implements View.OnClickListener {
    final AddressPickerPopup owner;

    PickerSureListener(AddressPickerPopup popup) {
        owner = popup;
    }

    @Override
    public final void onClick(View v) {
        owner.dismiss();
        // No callback happens when either parse failed, because the matching array is null.
        if (owner.listener != null && owner.leftItems != null && owner.rightItems != null) {
            // 选两个中项回调
            owner.listener.onPairSelected(owner.leftItems[owner.leftWheel.getCurrentItem()],
                    owner.rightItems[owner.rightWheel.getCurrentItem()]);
        }
    }
}
