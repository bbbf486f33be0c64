/*
 * Cancel button handler for HobbyPopupWindow: it only dismisses the window.
 */
package unnamed;

import android.view.View;

/** "取消"点击 */
final class PopupDismissListener implements View.OnClickListener {
    final HobbyPopupWindow owner;

    PopupDismissListener(HobbyPopupWindow popup) {
        owner = popup;
    }

    @Override
    public final void onClick(View v) {
        owner.dismiss();
    }
}
