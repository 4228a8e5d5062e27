// Stand-in for Android-PickerView (not served): TimePickerBuilder, the real name of obfuscated b.b.
package com.bigkoo.pickerview.builder;

import android.content.Context;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;

public class TimePickerBuilder extends com.bigkoo.pickerview.b.b {
    public TimePickerBuilder(Context context, OnTimeSelectListener listener) {
        super(context, listener);
    }
}
