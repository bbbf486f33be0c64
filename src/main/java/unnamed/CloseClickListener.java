/*
 * Closes the sign dialog: a click dismisses the Dialog held by the SignDialog given at
 * construction.
 */
package unnamed;

import android.view.View;

final class CloseClickListener implements View.OnClickListener {
   final SignDialog signDialog;

   CloseClickListener(SignDialog signDialog) {
       this.signDialog = signDialog;
   }

   @Override
   public final void onClick(View v) {
       signDialog.dialog.dismiss();
   }
}
