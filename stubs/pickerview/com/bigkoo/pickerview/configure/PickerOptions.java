// Stand-in for Android-PickerView (not served): PickerOptions, what a builder hands to the picker it builds.
package com.bigkoo.pickerview.configure;

import android.content.Context;

import com.bigkoo.pickerview.d.a_2;
import com.bigkoo.pickerview.d.e;
import com.bigkoo.pickerview.d.g;

import java.util.Calendar;

public class PickerOptions {
    public Context context;
    public e optionsSelectListener;
    public g timeSelectListener;
    public a_2 customListener;
    public int layoutRes;
    public String title = "", cancelText = "取消", submitText = "确定";
    /**
     * buttonColor serves both buttons here, while the library keeps textColorConfirm and
     * textColorCancel apart.
     */
    public int titleColor = 0xFF000000, titleBgColor = 0xFFF5F5F5, bgColor = 0xFFFFFFFF, buttonColor = 0xFF057DFF;
    public int textSize = 18;
    public boolean cancelable = true, isDialog;
    public boolean[] type = {true, true, true, false, false, false};
    public Calendar startDate, endDate;
    public String[] labels = {"年", "月", "日", "时", "分", "秒"};
}
