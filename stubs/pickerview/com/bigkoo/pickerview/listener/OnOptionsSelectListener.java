// Stand-in for Android-PickerView (not served): OnOptionsSelectListener, joined to obfuscated d.e.
package com.bigkoo.pickerview.listener;

import android.view.View;

import com.bigkoo.pickerview.d.e;

public interface OnOptionsSelectListener extends e {
    void onOptionsSelect(int options1, int options2, int options3, View v);

    @Override
    default void a(int options1, int options2, int options3, View v) {
        onOptionsSelect(options1, options2, options3, v);
    }
}
