// Plain stand-in for the Baidu map SDK (not served): a walking route.
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.search.core.RouteLine;
import com.baidu.mapapi.search.core.RouteStep;

import java.util.List;

public class WalkingRouteLine extends RouteLine<WalkingRouteLine.WalkingStep> {
    WalkingRouteLine(List<WalkingStep> steps) {
        super(steps);
    }

    public static class WalkingStep extends RouteStep {
        private final int direction;

        WalkingStep(int distance, int duration, String instructions, int direction) {
            super(distance, duration, instructions);
            this.direction = direction;
        }

        /** Heading in degrees clockwise from north. */
        public int getDirection() {
            return direction;
        }
    }
}
