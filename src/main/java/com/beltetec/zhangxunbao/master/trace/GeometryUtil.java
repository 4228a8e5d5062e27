/*
 * Plane geometry helpers on PointF give the distance, midpoint and slope of a segment. They also
 * give the two points at a set distance on either side of a center, along the perpendicular to a
 * line of slope k; slope and perpendicularPoints both use null to mean a vertical line.
 */
package com.beltetec.zhangxunbao.master.trace;

import android.graphics.PointF;

public class GeometryUtil {
    public static float distance(PointF p1, PointF p2) {
        return (float) Math.sqrt(Math.pow(p1.x - p2.x, 2) + Math.pow(p1.y - p2.y, 2));
    }

    public static PointF[] perpendicularPoints(PointF centerPoint, float length, Float k) {
        // a null slope means a vertical line, so the perpendicular offset is horizontal
        float offsetX = length;
        float offsetY = 0;
        if (k != null) {
            // With θ = atan(k) the line runs along (cos θ, sin θ), so (sin θ, -cos θ)·length is
            // perpendicular to it. For k = 0 the points are (x, y - length) and (x, y + length).
            float radian = (float) Math.atan(k);
            offsetX = (float) (Math.sin(radian) * (length));
            offsetY = (float) (Math.cos(radian) * (length));
        }
        PointF p1 = new PointF(centerPoint.x + offsetX, centerPoint.y - offsetY);
        PointF p2 = new PointF(centerPoint.x - offsetX, centerPoint.y + offsetY);
        return new PointF[]{p1, p2};
    }

    public static Float slope(PointF p1, PointF p2) {
        float x = p2.x - p1.x;
        // Returns null instead of dividing by zero when both x values match, which
        // perpendicularPoints reads as a vertical line.
        return x == 0 ? null : (p2.y - p1.y) / x;
    }

    public static PointF midpoint(PointF startPoint, PointF endPoint) {
        return new PointF((startPoint.x + endPoint.x) / 2f, (startPoint.y + endPoint.y) / 2f);
    }
}
