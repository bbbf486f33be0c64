/*
 * Clicking any view this listener is attached to finishes the AboutActivity passed to its
 * constructor, which closes that screen.
 */
package unnamed;

import android.view.View;

import com.mitebex.yky.activity.AboutActivity;

public final class AboutCloseListener
  implements View.OnClickListener
{
  final AboutActivity activity;

  public AboutCloseListener(AboutActivity paramAboutActivity)
  {
    this.activity = paramAboutActivity;
  }

  @Override
  public final void onClick(View paramView)
  {
    this.activity.finish();
  }
}
