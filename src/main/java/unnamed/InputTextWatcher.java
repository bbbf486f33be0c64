/*
 * Forwards text changes of an n widget. After each edit the Editable goes to widget.a; during each
 * change, widget.n and the new text go to n.a(widget).a, provided n.a(widget) is not null.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.unionpay.mobile.android.widgets.n;

public final class InputTextWatcher
    implements TextWatcher
{

    public InputTextWatcher(n n1)
    {
        widget = n1;
    }

    public final void afterTextChanged(Editable editable)
    {
        widget.a(editable);
    }

    public final void beforeTextChanged(CharSequence charsequence, int i, int j, int k)
    {
    }

    public final void onTextChanged(CharSequence charsequence, int i, int j, int k)
    {
        if(n.a(widget) != null)
            n.a(widget).a(widget.n, charsequence.toString());
    }

    final n widget;
}
