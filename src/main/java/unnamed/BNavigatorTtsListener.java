/*
 * Lets the navigation SDK speak through BNTTSPlayer. State queries and text playback pass straight
 * to its static methods and return their results, while the phone call notifications do nothing.
 */
package unnamed;

import com.baidu.navisdk.comapi.tts.BNTTSPlayer;
import com.baidu.navisdk.comapi.tts.IBNTTSPlayerListener;
import com.mitebex.yky.activity.BNavigatorActivity;

public final class BNavigatorTtsListener
  implements IBNTTSPlayerListener
{
  final BNavigatorActivity activity;

  public BNavigatorTtsListener(BNavigatorActivity paramBNavigatorActivity)
  {
    this.activity = paramBNavigatorActivity;
  }

  public final int getTTSState()
  {
    return BNTTSPlayer.getTTSState();
  }

  public final void phoneCalling()
  {
  }

  public final void phoneHangUp()
  {
  }

  public final int playTTSText(String paramString, int paramInt)
  {
    return BNTTSPlayer.playTTSText(paramString, paramInt);
  }
}
