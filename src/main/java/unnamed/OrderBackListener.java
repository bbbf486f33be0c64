/*
 * Any click finishes the OrderActivity this listener holds; the clicked view is not used.
 */
package unnamed;

import android.view.View;

import com.mitebex.yky.activity.OrderActivity;

public final class OrderBackListener
    implements android.view.View.OnClickListener
{

    public OrderBackListener(OrderActivity orderactivity)
    {
        orderActivity = orderactivity;
    }

    public final void onClick(View view)
    {
        orderActivity.finish();
    }

    final OrderActivity orderActivity;
}
