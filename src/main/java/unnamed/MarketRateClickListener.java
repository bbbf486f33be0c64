package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.mitebex.yky.activity.AboutActivity;

public final class MarketRateClickListener
  implements View.OnClickListener
{
  final AboutActivity activity;

  public MarketRateClickListener(AboutActivity paramAboutActivity)
  {
    this.activity = paramAboutActivity;
  }

  @Override
  public final void onClick(View paramView)
  {
    Context localContext = this.activity;
    try
    {
      Uri localUri = Uri.parse("market://details?id=" + AppInfo.getPackageName());
      Intent localIntent = new Intent("android.intent.action.VIEW", localUri);
      // NEW_TASK lets the store open as a task of its own.
      localIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      localContext.startActivity(localIntent);
      return;
    }
    catch (Exception localException)
    {
      Toast.makeText(localContext, "您的手机不支持直接评分!", Toast.LENGTH_LONG).show();
    }
  }
}
