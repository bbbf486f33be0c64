/*
 * Any click finishes the OrderTypeActivity this listener was built with; the clicked view is not
 * used.
 */
package unnamed;

import android.view.View;

import com.mitebex.yky.activity.OrderTypeActivity;

public final class OrderTypeBackListener
    implements android.view.View.OnClickListener
{

    public OrderTypeBackListener(OrderTypeActivity ordertypeactivity)
    {
        orderTypeActivity = ordertypeactivity;
    }

    public final void onClick(View view)
    {
        orderTypeActivity.finish();
    }

    final OrderTypeActivity orderTypeActivity;
}
