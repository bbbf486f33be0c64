/*
 * Writes the date picked in the dialog into the activity's start-time text view as zero-padded
 * year-month-day.
 */
package unnamed;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import com.mitebex.yky.activity.BusinessConsumedRecordActivity;

/**
 * 选择起始时间，以 yyyy-MM-dd 写入起始时间栏
 */
public final class StartDateListener implements DatePickerDialog.OnDateSetListener {
	final BusinessConsumedRecordActivity activity;

	public StartDateListener(BusinessConsumedRecordActivity activity) {
		this.activity = activity;
	}

	/**
	 * With month 0 and day 5, the +1 and %02d padding produce -01-05 after the year.
	 */
	@Override
	public final void onDateSet(DatePicker view, int year, int month, int day) {
		// month counts from 0
		BusinessConsumedRecordActivity.getStartTimeText(activity).setText(String.format("%d-%02d-%02d", year, month + 1, day));
	}
}
