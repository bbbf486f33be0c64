/*
 * Click handler that starts a manual update check. It shows dialog 0, turns off delta updates,
 * forces a check and registers an UpdateResultListener for the answer.
 */
package unnamed;

import android.view.View;

import com.umeng.update.UmengUpdateAgent;
import com.mitebex.yky.activity.AboutActivity;

public final class UpdateCheckListener
  implements View.OnClickListener
{
  final AboutActivity activity;

  public UpdateCheckListener(AboutActivity paramAboutActivity)
  {
    this.activity = paramAboutActivity;
  }

  @Override
  public final void onClick(View paramView)
  {
    this.activity.showDialog(0);
    UmengUpdateAgent.setDeltaUpdate(false);
    UmengUpdateAgent.forceUpdate(this.activity);
    UmengUpdateAgent.setUpdateListener(new UpdateResultListener(this));
  }
}
