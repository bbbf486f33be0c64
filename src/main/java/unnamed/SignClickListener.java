/*
 * Starts the sign-in: a click calls updateSignInfo on the dialog's SignUpdateRequest, whose
 * outcome reaches SignResultCallback.
 */
package unnamed;

import android.view.View;

final class SignClickListener implements View.OnClickListener {
   final SignDialog signDialog;

   SignClickListener(SignDialog signDialog) {
       this.signDialog = signDialog;
   }

   @Override
   public final void onClick(View v) {
       signDialog.signRequest.updateSignInfo();
   }
}
