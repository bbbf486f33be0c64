/*
 * On a focus change, logs the state, then shows h.a(widget) on gain and hides it on loss when
 * h.b(widget) holds. It passes the flag to h.d and h.e when they are present, stores it with
 * h.a(widget, flag) and redraws the widget.
 */
package unnamed;

import android.view.View;

import com.unionpay.mobile.android.widgets.h;

public final class WidgetFocusListener
    implements android.view.View.OnFocusChangeListener
{

    public WidgetFocusListener(h widget)
    {
        this.widget = widget;
    }

    public final void onFocusChange(View view, boolean flag)
    {
        DebugLogger.debug("uppay", (new StringBuilder("onFocusChange:")).append(flag).append(",").append(h.d(widget)).toString());
        if(flag)
        {
            if(h.b(widget) && h.a(widget) != null)
                h.a(widget).setVisibility(View.VISIBLE);
        } else
        if(h.b(widget) && h.a(widget) != null)
            h.a(widget).setVisibility(View.GONE);
        if(h.d(widget) != null)
            h.d(widget).a(flag);
        if(h.e(widget) != null)
            h.e(widget).a(flag);
        h.a(widget, flag);
        // Requests a redraw once the stored focus state has been updated.
        widget.invalidate();
    }

    final h widget;
}
