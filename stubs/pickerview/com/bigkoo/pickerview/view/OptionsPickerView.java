// Stand-in for Android-PickerView (not served): OptionsPickerView, the real name of obfuscated f.b.
package com.bigkoo.pickerview.view;

import com.bigkoo.pickerview.configure.PickerOptions;

public class OptionsPickerView extends com.bigkoo.pickerview.f.b {
    public OptionsPickerView(PickerOptions options) {
        super(options);
    }
}
