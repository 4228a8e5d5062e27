// Stand-in for Android-PickerView (not served): obfuscated CustomListener, handed the inflated custom layout.
package com.bigkoo.pickerview.d;

import android.view.View;

public interface a_2 {
    void a(View v);
}
