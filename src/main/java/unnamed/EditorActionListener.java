/*
 * Editor-action listener for an n widget that handles no action; returning false lets the TextView
 * apply its default behaviour.
 */
package unnamed;

import android.view.KeyEvent;
import android.widget.TextView;

import com.unionpay.mobile.android.widgets.n;

public final class EditorActionListener
    implements android.widget.TextView.OnEditorActionListener
{

    public EditorActionListener(n n1)
    {
        widget = n1;
    }

    public final boolean onEditorAction(TextView textview, int i, KeyEvent keyevent)
    {
        return false;
    }

    final n widget;
}
