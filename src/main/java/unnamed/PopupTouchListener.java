/*
 * Dismisses HobbyPopupWindow when a touch is released above the top of its pop_layout panel. It
 * consumes every touch on the content view.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.mitebex.yky.R;

/** "窗外"点击 */
final class PopupTouchListener implements View.OnTouchListener {
    final HobbyPopupWindow owner;

    PopupTouchListener(HobbyPopupWindow popup) {
        owner = popup;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        // The panel's top edge in content coordinates; touches with smaller y fall on the dimmed
        // area.
        int height = owner.contentView.findViewById(R.id.pop_layout).getTop();
        int y = (int) event.getY();
        if (event.getAction() == MotionEvent.ACTION_UP && y < height) {
            // 点击到了控件的外部
            owner.dismiss();
        }

        // Consuming every event keeps touches from passing through the popup.
        return true;
    }
}
