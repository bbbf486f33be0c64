/*
 * On click, opens OrderActivity with the extra toCompletedOrder set to true. The OrderTypeActivity
 * is not finished and stays below the new screen.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.mitebex.yky.activity.OrderActivity;
import com.mitebex.yky.activity.OrderTypeActivity;

public final class OpenCompletedOrderListener
    implements android.view.View.OnClickListener
{

    public OpenCompletedOrderListener(OrderTypeActivity ordertypeactivity)
    {
        orderTypeActivity = ordertypeactivity;
    }

    public final void onClick(View view)
    {
        Intent intent = new Intent(orderTypeActivity, OrderActivity.class);
        intent.putExtra("toCompletedOrder", true);
        orderTypeActivity.startActivity(intent);
    }

    final OrderTypeActivity orderTypeActivity;
}
