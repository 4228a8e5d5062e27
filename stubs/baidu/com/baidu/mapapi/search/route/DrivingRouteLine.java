// Plain stand-in for the Baidu map SDK (not served): a driving route.
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.search.core.RouteLine;
import com.baidu.mapapi.search.core.RouteStep;

import java.util.List;

public class DrivingRouteLine extends RouteLine<DrivingRouteLine.DrivingStep> {
    DrivingRouteLine(List<DrivingStep> steps) {
        super(steps);
    }

    public static class DrivingStep extends RouteStep {
        private final int direction;

        DrivingStep(int distance, int duration, String instructions, int direction) {
            super(distance, duration, instructions);
            this.direction = direction;
        }

        /** Heading in degrees clockwise from north. */
        public int getDirection() {
            return direction;
        }
    }
}
