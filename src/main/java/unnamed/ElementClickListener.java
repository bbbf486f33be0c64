/*
 * On click, passes u_2.b(element) to u_2.a(element).b when u_2.a(element) is not null, and
 * otherwise does nothing.
 */
package unnamed;

import android.view.View;

import com.unionpay.mobile.android.widgets.u_2;

public final class ElementClickListener
    implements android.view.View.OnClickListener
{

    public ElementClickListener(u_2 owner)
    {
        element = owner;
    }

    public final void onClick(View view)
    {
        if(u_2.a(element) != null)
            u_2.a(element).b(u_2.b(element));
    }

    final u_2 element;
}
