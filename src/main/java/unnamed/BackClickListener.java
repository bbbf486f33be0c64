/*
 * Click listener for the password change screen's back button.
 */
package unnamed;

import android.view.View;

import com.mitebex.yky.activity.BussinessPwdChangeActivity;

public final class BackClickListener
    implements android.view.View.OnClickListener
{

    public BackClickListener(BussinessPwdChangeActivity activity)
    {
        this.activity = activity;
    }

    /**
     * Back button: closes the password change screen and returns to the previous screen.
     */
    public final void onClick(View view)
    {
        activity.finish();
    }

    /**
     * The screen to close, set once by the constructor.
     */
    final BussinessPwdChangeActivity activity;
}
