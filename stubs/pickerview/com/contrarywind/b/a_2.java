// Stand-in for Android-PickerView (not served): obfuscated IPickerViewData, an option that names its own text.
package com.contrarywind.b;

public interface a_2 {
    String getPickerViewText();
}
