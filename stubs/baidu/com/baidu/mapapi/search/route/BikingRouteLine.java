// Plain stand-in for the Baidu map SDK (not served): a biking route.
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.search.core.RouteLine;
import com.baidu.mapapi.search.core.RouteStep;

import java.util.List;

public class BikingRouteLine extends RouteLine<BikingRouteLine.BikingStep> {
    BikingRouteLine(List<BikingStep> steps) {
        super(steps);
    }

    public static class BikingStep extends RouteStep {
        private final int direction;

        BikingStep(int distance, int duration, String instructions, int direction) {
            super(distance, duration, instructions);
            this.direction = direction;
        }

        /** Heading in degrees clockwise from north. */
        public int getDirection() {
            return direction;
        }
    }
}
