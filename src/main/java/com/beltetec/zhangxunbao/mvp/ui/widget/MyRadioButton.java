/*
 * A radio button with no behaviour of its own beyond AppCompatRadioButton.
 */
package com.beltetec.zhangxunbao.mvp.ui.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatRadioButton;
import android.util.AttributeSet;

/**
 * Tab button of the main screen's bottom bar.
 */
public class MyRadioButton extends AppCompatRadioButton {

    public MyRadioButton(Context context) {
        super(context);
    }

    /**
     * The constructor layout inflation calls when the button is declared in XML.
     */
    public MyRadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
