/*
 * Click handler on the about screen that starts NewsListActivity from that activity with no
 * extras, so the news list opens on top of it.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.mitebex.yky.activity.AboutActivity;
import com.mitebex.yky.activity.NewsListActivity;

public final class NewsListClickListener
  implements View.OnClickListener
{
  final AboutActivity activity;

  public NewsListClickListener(AboutActivity paramAboutActivity)
  {
    this.activity = paramAboutActivity;
  }

  @Override
  public final void onClick(View paramView)
  {
    Intent localIntent = new Intent(this.activity, NewsListActivity.class);
    this.activity.startActivity(localIntent);
  }
}
