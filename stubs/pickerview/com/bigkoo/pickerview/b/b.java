// Stand-in for Android-PickerView (not served): obfuscated TimePickerBuilder.
package com.bigkoo.pickerview.b;

import android.content.Context;

import com.bigkoo.pickerview.configure.PickerOptions;
import com.bigkoo.pickerview.d.g;
import com.bigkoo.pickerview.view.TimePickerView;

import java.util.Calendar;

public class b {
    private final PickerOptions options = new PickerOptions();

    public b(Context context, g listener) {
        options.context = context;
        options.timeSelectListener = listener;
    }

    public b a(boolean[] type) {                   // setType: year, month, day, hours, minutes, seconds
        options.type = type;
        return this;
    }

    public b b(String title) {                     // setTitleText
        options.title = title;
        return this;
    }

    public b a(String cancelText) {                // setCancelText
        options.cancelText = cancelText;
        return this;
    }

    public b a(int color) {                        // setTitleColor
        options.titleColor = color;
        return this;
    }

    public b b(int color) {                        // setTitleBgColor
        options.titleBgColor = color;
        return this;
    }

    public b c(int color) {                        // setBgColor
        options.bgColor = color;
        return this;
    }

    /**
     * Submit and cancel share one colour in this stub, while the library's builder sets each
     * button's colour separately.
     */
    public b d(int color) {                        // setSubmitColor / setCancelColor
        options.buttonColor = color;
        return this;
    }

    public b a(Calendar startDate, Calendar endDate) {   // setRangDate
        options.startDate = startDate;
        options.endDate = endDate;
        return this;
    }

    public b a(String year, String month, String day, String hours, String mins, String seconds) {   // setLabel
        options.labels = new String[]{year, month, day, hours, mins, seconds};
        return this;
    }

    public TimePickerView a() {                    // build
        return new TimePickerView(options);
    }
}
