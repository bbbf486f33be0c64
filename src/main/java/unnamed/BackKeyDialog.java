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
     * Key code 4 is KeyEvent.KEYCODE_BACK. Consuming it keeps back from closing the dialog, while
     * other keys keep default handling.
     */
    public final boolean onKeyDown(int i, KeyEvent keyevent)
    {
        if(i == 4)
            return true;
        else
            return super.onKeyDown(i, keyevent);
    }

    final PromptDialogBuilder promptDialogBuilder;
}
