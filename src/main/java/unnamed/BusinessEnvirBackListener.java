/*
 * Click listener for the business environment screen's back button.
 */
package unnamed;

import android.view.View;

import com.mitebex.yky.activity.BusinessEnvirActivity;

public final class BusinessEnvirBackListener
    implements android.view.View.OnClickListener
{

    public BusinessEnvirBackListener(BusinessEnvirActivity activity)
    {
        this.activity = activity;
    }

    /**
     * Back button: closes the business environment screen and returns to the previous screen.
     */
    public final void onClick(View view)
    {
        activity.finish();
    }

    /**
     * The screen to close, set once by the constructor.
     */
    final BusinessEnvirActivity activity;
}
