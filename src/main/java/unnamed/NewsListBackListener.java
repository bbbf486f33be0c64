/*
 * Any click finishes the NewsListActivity this listener holds; the clicked view is not used.
 */
package unnamed;

import android.view.View;

import com.mitebex.yky.activity.NewsListActivity;

public final class NewsListBackListener
    implements android.view.View.OnClickListener
{

    public NewsListBackListener(NewsListActivity newslistactivity)
    {
        newsListActivity = newslistactivity;
    }

    public final void onClick(View view)
    {
        newsListActivity.finish();
    }

    final NewsListActivity newsListActivity;
}
