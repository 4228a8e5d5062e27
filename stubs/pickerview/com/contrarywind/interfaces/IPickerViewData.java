// Stand-in for Android-PickerView (not served): IPickerViewData, the real name of obfuscated com.contrarywind.b.a_2.
package com.contrarywind.interfaces;

public interface IPickerViewData extends com.contrarywind.b.a_2 {
}
