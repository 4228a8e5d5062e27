// Stand-in for Android-PickerView (not served): TimePickerView, wheels for the fields the type shows (year, month,
// day, hours, minutes, seconds), each value followed by its label; it starts at now, and the date it returns is kept
// within the range.
package com.bigkoo.pickerview.view;

import android.widget.NumberPicker;

import com.bigkoo.pickerview.configure.PickerOptions;

import java.util.Calendar;

public class TimePickerView extends BasePickerView {
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
    private final NumberPicker[] pickers = new NumberPicker[6];
    private final Calendar date = Calendar.getInstance();

    public TimePickerView(PickerOptions options) {
        super(options);
        clamp();
        int startYear = options.startDate != null ? options.startDate.get(Calendar.YEAR) : 1900;
        int endYear = options.endDate != null ? options.endDate.get(Calendar.YEAR) : 2100;
        // Only the year wheel honours the range, unlike the library, which also narrows months and
        // days at the range ends; an out-of-range pick is clamped only at submit.
        int[][] ranges = {{startYear, endYear}, {1, 12}, {1, 31}, {0, 23}, {0, 59}, {0, 59}};
        for (int i = 0; i < 6; i++) {
            if (!options.type[i]) continue;
            final String label = options.labels[i] == null ? "" : options.labels[i];
            NumberPicker wheel = pickers[i] = wheel();
            wheel.setMinValue(ranges[i][0]);
            wheel.setMaxValue(ranges[i][1]);
            wheel.setFormatter(value -> value + label);
            wheel.setValue(date.get(FIELDS[i]) + (i == 1 ? 1 : 0));
            wheel.setOnValueChangedListener((p, old, value) -> read());
        }
        read();
    }

    private void read() {
        int day = pickers[2] != null ? pickers[2].getValue() : date.get(Calendar.DAY_OF_MONTH);
        date.set(Calendar.DAY_OF_MONTH, 1);
        for (int i = 0; i < 6; i++) {
            if (pickers[i] != null && i != 2) date.set(FIELDS[i], pickers[i].getValue() - (i == 1 ? 1 : 0));
        }
        int days = date.getActualMaximum(Calendar.DAY_OF_MONTH);
        if (pickers[2] != null) pickers[2].setMaxValue(days);
        date.set(Calendar.DAY_OF_MONTH, Math.min(day, days));
    }

    private void clamp() {
        if (options.startDate != null && date.before(options.startDate)) date.setTimeInMillis(options.startDate.getTimeInMillis());
        if (options.endDate != null && date.after(options.endDate)) date.setTimeInMillis(options.endDate.getTimeInMillis());
    }

    @Override
    public void k() {
        read();
        clamp();
        if (options.timeSelectListener != null) options.timeSelectListener.a(date.getTime(), root);
    }
}
