// Stand-in for Android-PickerView (not served): OnTimeSelectListener, joined to obfuscated d.g.
package com.bigkoo.pickerview.listener;

import android.view.View;

import com.bigkoo.pickerview.d.g;

import java.util.Date;

public interface OnTimeSelectListener extends g {
    void onTimeSelect(Date date, View v);

    @Override
    default void a(Date date, View v) {
        onTimeSelect(date, v);
    }
}
