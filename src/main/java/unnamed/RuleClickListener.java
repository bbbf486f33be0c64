/*
 * Click handler on the about screen that starts RuleActivity from that activity with no extras, so
 * it opens on top of the about screen.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.mitebex.yky.activity.AboutActivity;
import com.mitebex.yky.activity.RuleActivity;

public final class RuleClickListener
  implements View.OnClickListener
{
  final AboutActivity activity;

  public RuleClickListener(AboutActivity paramAboutActivity)
  {
    this.activity = paramAboutActivity;
  }

  @Override
  public final void onClick(View paramView)
  {
    Intent localIntent = new Intent(this.activity, RuleActivity.class);
    this.activity.startActivity(localIntent);
  }
}
