package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.unionpay.mobile.android.widgets.h;

public final class ClearButtonTextWatcher
    implements TextWatcher
{

    public ClearButtonTextWatcher(h h1)
    {
        widget = h1;
    }

    public final void afterTextChanged(Editable editable)
    {
    }

    public final void beforeTextChanged(CharSequence charsequence, int i, int j, int k)
    {
    }

    /**
     * When h.a exists, it is visible (0) only while h.b holds and h.c has focus, and gone (8)
     * otherwise.
     */
    public final void onTextChanged(CharSequence charsequence, int i, int j, int k)
    {
        if(h.a(widget) != null)
            if(h.b(widget) && h.c(widget).isFocused())
                h.a(widget).setVisibility(0);
            else
                h.a(widget).setVisibility(8);
    }

    final h widget;
}
