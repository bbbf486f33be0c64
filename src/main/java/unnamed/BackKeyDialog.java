package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.view.KeyEvent;

final class BackKeyDialog extends Dialog
{

    BackKeyDialog(PromptDialogBuilder promptdialogbuilder1, Context context)
    {
        super(context);
        promptDialogBuilder = promptdialogbuilder1;
    }

    /**
     * Consuming KeyEvent.KEYCODE_BACK keeps back from closing the dialog, while
     * other keys keep default handling.
     */
    public final boolean onKeyDown(int keyCode, KeyEvent keyevent)
    {
        if(keyCode == KeyEvent.KEYCODE_BACK)
            return true;
        else
            return super.onKeyDown(keyCode, keyevent);
    }

    final PromptDialogBuilder promptDialogBuilder;
}
