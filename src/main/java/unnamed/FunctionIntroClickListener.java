/*
 * Click handler on the about screen that opens WebActivity. It passes the function-introduction
 * title from resources as the title extra and a fixed page address as the adLinkurl extra.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.mitebex.yky.activity.AboutActivity;
import com.mitebex.yky.activity.WebActivity;

public final class FunctionIntroClickListener
  implements View.OnClickListener
{
  final AboutActivity activity;

  public FunctionIntroClickListener(AboutActivity paramAboutActivity)
  {
    this.activity = paramAboutActivity;
  }

  @Override
  public final void onClick(View paramView)
  {
    Intent localIntent = new Intent(this.activity, WebActivity.class);
    localIntent.putExtra("title", this.activity.getString(com.mitebex.yky.R.string.functionIntroduce_string));
    localIntent.putExtra("adLinkurl", "http://api.example/amd/system/compony/functionInstruction.jsp");
    // Started from the about activity itself, so the web page opens on top of it in the same task.
    this.activity.startActivity(localIntent);
  }
}
