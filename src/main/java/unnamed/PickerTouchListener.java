package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.mitebex.yky.R;

/** "窗外"点击 */
final class PickerTouchListener implements View.OnTouchListener {
    final AddressPickerPopup owner;

    PickerTouchListener(AddressPickerPopup popup) {
        owner = popup;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        // The top of pop_layout in content view coordinates is the border between the visible
        // panel and the dimmed area above it.
        int height = owner.contentView.findViewById(R.id.pop_layout).getTop();
        int y = (int) event.getY();
        // Only the release of a touch above that border dismisses the popup.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            if (y < height) {
                // 点击到了控件的外部
                owner.dismiss();
            }
        }

        // Returns true for every event, so the content view consumes all touches.
        return true;
    }
}
