/*
 * On click, calls e() on the h widget it holds; the clicked view is not used.
 */
package unnamed;

import android.view.View;

import com.unionpay.mobile.android.widgets.h;

public final class WidgetClearListener
    implements View.OnClickListener
{

    public WidgetClearListener(h widget)
    {
        this.widget = widget;
    }

    public final void onClick(View view)
    {
        widget.e();
    }

    final h widget;
}
