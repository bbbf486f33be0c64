package unnamed;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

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
     * When h.a exists, it is visible only while h.b holds and h.c has focus, and gone
     * otherwise.
     */
    public final void onTextChanged(CharSequence charsequence, int i, int j, int k)
    {
        if(h.a(widget) != null)
            if(h.b(widget) && h.c(widget).isFocused())
                h.a(widget).setVisibility(View.VISIBLE);
            else
                h.a(widget).setVisibility(View.GONE);
    }

    final h widget;
}
