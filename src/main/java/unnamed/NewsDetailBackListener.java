/*
 * Any click finishes the NewsDetailActivity this listener was built with; the clicked view is not
 * used.
 */
package unnamed;

import android.view.View;

import com.mitebex.yky.activity.NewsDetailActivity;

public final class NewsDetailBackListener
    implements android.view.View.OnClickListener
{

    public NewsDetailBackListener(NewsDetailActivity newsdetailactivity)
    {
        newsDetailActivity = newsdetailactivity;
    }

    public final void onClick(View view)
    {
        newsDetailActivity.finish();
    }

    final NewsDetailActivity newsDetailActivity;
}
