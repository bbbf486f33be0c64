/*
 * On click, opens OrderActivity with no extras and leaves the OrderTypeActivity in place; it
 * differs from OpenCompletedOrderListener only in leaving out toCompletedOrder.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.mitebex.yky.activity.OrderActivity;
import com.mitebex.yky.activity.OrderTypeActivity;

public final class OpenOrderListener
    implements android.view.View.OnClickListener
{

    public OpenOrderListener(OrderTypeActivity ordertypeactivity)
    {
        orderTypeActivity = ordertypeactivity;
    }

    public final void onClick(View view)
    {
        Intent intent = new Intent(orderTypeActivity, OrderActivity.class);
        orderTypeActivity.startActivity(intent);
    }

    final OrderTypeActivity orderTypeActivity;
}
