/*
 * Navigation listener for the navigator screen that acts on only two events. When guidance starts
 * it dismisses the SDK's wait dialog, and when the SDK reports a page jump with code 1 or 2 it
 * finishes the activity. The GPS, location, NMEA, sensor, view-mode and yawing callbacks are left
 * empty.
 */
package unnamed;

import com.baidu.navisdk.BaiduNaviManager;
import com.baidu.navisdk.model.datastruct.LocData;
import com.baidu.navisdk.model.datastruct.SensorData;
import com.baidu.navisdk.ui.routeguide.IBNavigatorListener;
import com.mitebex.yky.activity.BNavigatorActivity;

public final class BNavigatorListener
  implements IBNavigatorListener
{
  final BNavigatorActivity activity;

  public BNavigatorListener(BNavigatorActivity paramBNavigatorActivity)
  {
    this.activity = paramBNavigatorActivity;
  }

  public final void notifyGPSStatusData(int paramInt)
  {
  }

  public final void notifyLoacteData(LocData paramLocData)
  {
  }

  public final void notifyNmeaData(String paramString)
  {
  }

  public final void notifySensorData(SensorData paramSensorData)
  {
  }

  public final void notifyStartNav()
  {
    BaiduNaviManager.getInstance().dismissWaitProgressDialog();
  }

  public final void notifyViewModeChanged(int paramInt)
  {
  }

  public final void onPageJump(int paramInt, Object paramObject)
  {
    // Codes 1 and 2 both finish the activity, and any other code returns doing nothing. With code
    // 1 the loop returns at once, so finish runs only once.
    if (1 == paramInt)
      this.activity.finish();
    while (2 != paramInt)
      return;
    this.activity.finish();
  }

  public final void onYawingRequestStart()
  {
  }

  public final void onYawingRequestSuccess()
  {
  }
}
