/*
 * Click listener for the business recommendation screen's back button.
 */
package unnamed;

import android.view.View;

import com.mitebex.yky.activity.BusinessRecommendActivity;

public final class BusinessRecommendBackListener
    implements android.view.View.OnClickListener
{

    public BusinessRecommendBackListener(BusinessRecommendActivity activity)
    {
        this.activity = activity;
    }

    /**
     * Back button: closes the business recommendation screen and returns to the previous screen.
     */
    public final void onClick(View view)
    {
        activity.finish();
    }

    /**
     * The screen to close, set once by the constructor.
     */
    final BusinessRecommendActivity activity;
}
