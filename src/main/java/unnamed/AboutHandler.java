/*
 * Handler tied to the about screen. It reacts only to message code 1011, by showing a toast that
 * says an update is downloading, and it ignores every other message.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.mitebex.yky.activity.AboutActivity;

public final class AboutHandler extends Handler
{
  final AboutActivity activity;

  public AboutHandler(AboutActivity paramAboutActivity)
  {
    this.activity = paramAboutActivity;
  }

  @Override
  public final void handleMessage(Message paramMessage)
  {
    if (paramMessage.what == 1011)
      AppUtils.showToast(this.activity, "正在下载更新!");
  }
}
