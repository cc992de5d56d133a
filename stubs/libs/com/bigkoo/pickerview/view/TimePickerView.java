// Stand-in for Android-PickerView (not served by the registry): year/month/day wheels (a spinner
// DatePicker) limited to the range; returnData hands the chosen day (00:00) to the listener.
package com.bigkoo.pickerview.view;

import android.view.ContextThemeWrapper;
import android.widget.DatePicker;

import com.bigkoo.pickerview.configure.PickerOptions;

import java.util.Calendar;

public class TimePickerView extends BasePickerView {
    private final DatePicker datePicker;

    public TimePickerView(PickerOptions options) {
        super(options);
        // The Holo theme gives the spinner-mode DatePicker, the closest to this library's wheels.
        datePicker = new DatePicker(new ContextThemeWrapper(options.context, android.R.style.Theme_Holo_Light));
        datePicker.setCalendarViewShown(false);
        if (options.startDate != null) {
            datePicker.setMinDate(options.startDate.getTimeInMillis());
        }
        if (options.endDate != null) {
            datePicker.setMaxDate(options.endDate.getTimeInMillis());
        }
        contentContainer.addView(datePicker);
    }

    public void returnData() {
        if (options.timeSelectListener != null) {
            Calendar day = Calendar.getInstance();
            day.clear();
            day.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth());
            options.timeSelectListener.onTimeSelect(day.getTime(), null);
        }
    }
}
