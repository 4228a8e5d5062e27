// Stand-in for Android-PickerView (not served): obfuscated OptionsPickerView, one to three linked wheels of options.
package com.bigkoo.pickerview.f;

import android.widget.NumberPicker;

import com.bigkoo.pickerview.configure.PickerOptions;
import com.bigkoo.pickerview.view.BasePickerView;

import java.util.List;

public class b extends BasePickerView {
    private List<?> items1;
    private List<? extends List<?>> items2;
    private List<? extends List<? extends List<?>>> items3;
    private NumberPicker wheel1, wheel2, wheel3;

    public b(PickerOptions options) {
        super(options);
    }

    public void a(List<?> items) {   // setPicker
        a(items, null, null);
    }

    /**
     * Each level is an Android NumberPicker, unlike the library, which draws its own WheelView
     * wheels; here a third wheel appears only when both child lists are given, and a missing or
     * short child list shows one blank row.
     */
    public void a(List<?> items1, List<? extends List<?>> items2, List<? extends List<? extends List<?>>> items3) {
        this.items1 = items1;
        this.items2 = items2;
        this.items3 = items3;
        wheels.removeAllViews();
        wheel1 = wheel();
        wheel2 = items2 == null ? null : wheel();
        wheel3 = items2 == null || items3 == null ? null : wheel();
        fill(wheel1, items1);
        wheel1.setOnValueChangedListener((p, old, value) -> link());
        if (wheel2 != null) wheel2.setOnValueChangedListener((p, old, value) -> link());
        link();
    }

    private void link() {
        int i = wheel1.getValue();
        if (wheel2 != null) fill(wheel2, i < items2.size() ? items2.get(i) : null);
        if (wheel3 != null) {
            List<? extends List<?>> level = i < items3.size() ? items3.get(i) : null;
            fill(wheel3, level != null && wheel2.getValue() < level.size() ? level.get(wheel2.getValue()) : null);
        }
    }

    private static void fill(NumberPicker wheel, List<?> items) {
        int n = items == null ? 0 : items.size();
        String[] texts = new String[Math.max(1, n)];
        texts[0] = "";
        for (int i = 0; i < n; i++) {
            Object item = items.get(i);
            texts[i] = item instanceof com.contrarywind.b.a_2 ? ((com.contrarywind.b.a_2) item).getPickerViewText() : String.valueOf(item);
        }
        wheel.setDisplayedValues(null);
        wheel.setMinValue(0);
        wheel.setMaxValue(texts.length - 1);
        wheel.setDisplayedValues(texts);
    }

    @Override
    public void k() {
        if (wheel1 == null || items1.isEmpty() || options.optionsSelectListener == null) return;
        options.optionsSelectListener.a(wheel1.getValue(), wheel2 == null ? 0 : wheel2.getValue(),
                wheel3 == null ? 0 : wheel3.getValue(), root);
    }
}
