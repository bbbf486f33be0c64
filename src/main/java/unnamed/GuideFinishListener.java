/*
 * On click, stores readed_guide as true in Prefs, then opens MainActivity and finishes the
 * GuideActivity.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.mitebex.yky.activity.GuideActivity;
import com.mitebex.yky.activity.MainActivity;

public final class GuideFinishListener
    implements android.view.View.OnClickListener
{

    public GuideFinishListener(GuideActivity guideactivity)
    {
        guideActivity = guideactivity;
    }

    public final void onClick(View view)
    {
        // The flag is written before leaving, so it is already saved when MainActivity starts.
        Prefs.getInstance().putBoolean("readed_guide", true);
        Intent intent = new Intent(guideActivity, MainActivity.class);
        guideActivity.startActivity(intent);
        guideActivity.finish();
    }

    final GuideActivity guideActivity;
}
