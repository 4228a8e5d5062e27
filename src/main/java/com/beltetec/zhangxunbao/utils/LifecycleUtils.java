/*
 * Returns the RxLifecycle transformer of a view argument that implements LifecycleProvider, and
 * throws IllegalArgumentException for any other argument.
 */
package com.beltetec.zhangxunbao.utils;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.LifecycleTransformer;

/**
 * 绑定声明周期工具类
 */
public class LifecycleUtils {
    public static <T> LifecycleTransformer<T> bindToLifecycle2(com.jess.arms.c.e view) {
        if (view instanceof LifecycleProvider) {
            return ((LifecycleProvider) view).bindToLifecycle();
        } else {
            throw new IllegalArgumentException("view isn't activity or fragment");
        }
    }
}
