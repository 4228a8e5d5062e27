// Stand-in for Android-PickerView (not served): OptionsPickerBuilder, the real name of obfuscated b.a_2.
package com.bigkoo.pickerview.builder;

import android.content.Context;

import com.bigkoo.pickerview.b.a_2;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;

public class OptionsPickerBuilder extends a_2<OptionsPickerView> {
    public OptionsPickerBuilder(Context context, OnOptionsSelectListener listener) {
        super(context, listener);
    }

    @Override
    public OptionsPickerView a() {
        return new OptionsPickerView(options);
    }
}
