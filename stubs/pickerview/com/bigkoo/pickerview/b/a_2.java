// Stand-in for Android-PickerView (not served): obfuscated OptionsPickerBuilder. V is the picker a() builds, so the
// real-named builder's chain ends in its real-named picker.
package com.bigkoo.pickerview.b;

import android.content.Context;

import com.bigkoo.pickerview.configure.PickerOptions;
import com.bigkoo.pickerview.d.e;
import com.bigkoo.pickerview.f.b;

public class a_2<V extends b> {
    protected final PickerOptions options = new PickerOptions();

    public a_2(Context context, e listener) {
        options.context = context;
        options.optionsSelectListener = listener;
    }

    public a_2<V> a(String title) {               // setTitleText
        options.title = title;
        return this;
    }

    public a_2<V> b(int color) {                   // setTitleColor
        options.titleColor = color;
        return this;
    }

    public a_2<V> c(int color) {                   // setSubmitColor / setCancelColor
        options.buttonColor = color;
        return this;
    }

    public a_2<V> a(int textSize) {                // setContentTextSize (sp)
        options.textSize = textSize;
        return this;
    }

    public a_2<V> b(boolean cancelable) {          // setOutSideCancelable
        options.cancelable = cancelable;
        return this;
    }

    public a_2<V> a(boolean isDialog) {            // isDialog: centred instead of at the bottom
        options.isDialog = isDialog;
        return this;
    }

    public a_2<V> a(int layoutRes, com.bigkoo.pickerview.d.a_2 listener) {   // setLayoutRes
        options.layoutRes = layoutRes;
        options.customListener = listener;
        return this;
    }

    @SuppressWarnings("unchecked")
    public V a() {                                 // build
        return (V) new b(options);
    }
}
