// Stand-in for SmartRefreshLayout (not served): SpinnerStyle.
package com.scwang.smartrefresh.layout.constant;

public enum SpinnerStyle {
    Translate
}
