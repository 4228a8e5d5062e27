/*
 * Lets property animations move a PointF value in a straight line from start to end.
 */
package com.beltetec.zhangxunbao.master.ui;

import android.animation.TypeEvaluator;
import android.graphics.PointF;

public class PointFEvaluator implements TypeEvaluator {
    @Override
    public Object evaluate(float fraction, Object startValue, Object endValue) {
        return interpolate(fraction,(PointF)startValue, (PointF) endValue);
    }


    public PointF interpolate(float fraction, PointF start, PointF end) {
        // Each axis is start + (end - start) * fraction; for example, from (0,0) to (10,20) at 0.5
        // gives (5,10).
        float x = start.x + ((end.x - start.x)*fraction);
        float y = start.y + ((end.y - start.y)*fraction);
        return new PointF(x, y);
    }
}
