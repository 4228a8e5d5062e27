// Plain stand-in for the Baidu map SDK (not served): a public-transport route.
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.search.core.RouteLine;
import com.baidu.mapapi.search.core.RouteStep;

import java.util.List;

/**
 * Steps hold only a type here; Baidu's steps also describe the vehicle and its stops.
 */
public class TransitRouteLine extends RouteLine<TransitRouteLine.TransitStep> {
    TransitRouteLine(List<TransitStep> steps) {
        super(steps);
    }

    public static class TransitStep extends RouteStep {
        private final TransitRouteStepType stepType;

        TransitStep(int distance, int duration, String instructions, TransitRouteStepType stepType) {
            super(distance, duration, instructions);
            this.stepType = stepType;
        }

        public TransitRouteStepType getStepType() {
            return stepType;
        }

        public enum TransitRouteStepType {
            BUSLINE, SUBWAY
        }
    }
}
