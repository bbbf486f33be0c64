/*
 * Click handler that finishes the service city activity it holds, closing that screen when the
 * view is clicked.
 */
package unnamed;

import android.view.View;

import com.mitebex.yky.activity.ServiceCityActivity;

public final class ServiceCityCloseListener implements View.OnClickListener {
	public ServiceCityCloseListener(ServiceCityActivity activity) {
		this.activity = activity;
	}

	public final void onClick(View view) {
		this.activity.finish();
	}

	final ServiceCityActivity activity;
}
