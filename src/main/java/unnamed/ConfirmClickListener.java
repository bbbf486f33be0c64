/*
 * On click, sets enabled to true on the holder's activity and then dismisses the holder's dialog.
 */
package unnamed;

import android.view.View;

final class ConfirmClickListener implements View.OnClickListener {
   final RedPacketDialog holder;

   ConfirmClickListener(RedPacketDialog holder) {
      this.holder = holder;
   }

   @Override
   public final void onClick(View v) {
      holder.activity.enabled = true;
      holder.dialog.dismiss();
   }
}
