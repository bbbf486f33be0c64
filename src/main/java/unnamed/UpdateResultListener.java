/*
 * Receives the update check result for the about screen. Unless the activity is finishing, it
 * hides the loading state, then shows the update dialog for status 0 or a no-update toast for any
 * other status.
 */
package unnamed;

import com.umeng.update.UmengUpdateAgent;
import com.umeng.update.UmengUpdateListener;
import com.umeng.update.UpdateResponse;

final class UpdateResultListener
  implements UmengUpdateListener
{
  final UpdateCheckListener owner;

  UpdateResultListener(UpdateCheckListener paramUpdateCheckListener)
  {
    this.owner = paramUpdateCheckListener;
  }

  @Override
  public final void onUpdateReturned(int status, UpdateResponse paramUpdateResponse)
  {
    if (!this.owner.activity.isFinishing())
    {
      this.owner.activity.hideLoading();
      switch (status)
      {
      case 0:
        UmengUpdateAgent.showUpdateDialog(this.owner.activity, paramUpdateResponse);
        break;
      default:
        AppUtils.showToast(this.owner.activity, "没有发现更新!");
        break;
      }
    }
  }
}
