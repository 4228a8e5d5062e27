// Plain stand-in for the Baidu map SDK (not served): with no road data, a route is one straight step from start to
// end; its length is the great-circle distance, its time that length at a plain speed for the way of travel.
// Answers go to the listener on the main looper.
package com.baidu.mapapi.search.route;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;

import java.util.Collections;

/**
 * Every search here is answered locally, with no route service asked as in Baidu's SDK; the answer
 * is still posted, so it reaches the listener only after the search method has returned.
 */
public class RoutePlanSearch {
    private final Handler main = new Handler(Looper.getMainLooper());
    private OnGetRoutePlanResultListener listener;

    private RoutePlanSearch() {
    }

    public static RoutePlanSearch newInstance() {
        return new RoutePlanSearch();
    }

    public void setOnGetRoutePlanResultListener(OnGetRoutePlanResultListener listener) {
        this.listener = listener;
    }

    public boolean drivingSearch(DrivingRoutePlanOption option) {
        LatLng a = option.from.location, b = option.to.location;
        int m = distance(a, b);
        final DrivingRouteResult r = new DrivingRouteResult(Collections.singletonList(new DrivingRouteLine(
                Collections.singletonList(new DrivingRouteLine.DrivingStep(m, seconds(m, 40), "驾车到达终点", bearing(a, b))))));
        return post(new Runnable() {
            @Override
            public void run() {
                listener.onGetDrivingRouteResult(r);
            }
        });
    }

    public boolean walkingSearch(WalkingRoutePlanOption option) {
        LatLng a = option.from.location, b = option.to.location;
        int m = distance(a, b);
        final WalkingRouteResult r = new WalkingRouteResult(Collections.singletonList(new WalkingRouteLine(
                Collections.singletonList(new WalkingRouteLine.WalkingStep(m, seconds(m, 5), "步行到达终点", bearing(a, b))))));
        return post(new Runnable() {
            @Override
            public void run() {
                listener.onGetWalkingRouteResult(r);
            }
        });
    }

    public boolean bikingSearch(BikingRoutePlanOption option) {
        LatLng a = option.from.location, b = option.to.location;
        int m = distance(a, b);
        final BikingRouteResult r = new BikingRouteResult(Collections.singletonList(new BikingRouteLine(
                Collections.singletonList(new BikingRouteLine.BikingStep(m, seconds(m, 15), "骑行到达终点", bearing(a, b))))));
        return post(new Runnable() {
            @Override
            public void run() {
                listener.onGetBikingRouteResult(r);
            }
        });
    }

    /**
     * The option's city is never read here, though Baidu's transit search uses it as the city to
     * search in.
     */
    public boolean transitSearch(TransitRoutePlanOption option) {
        int m = distance(option.from.location, option.to.location);
        final TransitRouteResult r = new TransitRouteResult(Collections.singletonList(new TransitRouteLine(
                Collections.singletonList(new TransitRouteLine.TransitStep(m, seconds(m, 20), "乘公交到达终点",
                        TransitRouteLine.TransitStep.TransitRouteStepType.BUSLINE)))));
        return post(new Runnable() {
            @Override
            public void run() {
                listener.onGetTransitRouteResult(r);
            }
        });
    }

    public void destroy() {
        listener = null;
    }

    /**
     * An answer still queued when destroy() clears the listener is dropped, not delivered.
     */
    private boolean post(final Runnable answer) {
        return main.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    answer.run();
                }
            }
        });
    }

    private static int distance(LatLng a, LatLng b) {
        double la1 = Math.toRadians(a.latitude), la2 = Math.toRadians(b.latitude);
        double dLa = la2 - la1, dLo = Math.toRadians(b.longitude - a.longitude);
        double h = Math.sin(dLa / 2) * Math.sin(dLa / 2) + Math.cos(la1) * Math.cos(la2) * Math.sin(dLo / 2) * Math.sin(dLo / 2);
        return (int) Math.round(2 * 6371000 * Math.asin(Math.sqrt(h)));
    }

    private static int seconds(int metres, int kmPerHour) {
        return Math.round(metres * 3.6f / kmPerHour);
    }

    private static int bearing(LatLng a, LatLng b) {
        double la1 = Math.toRadians(a.latitude), la2 = Math.toRadians(b.latitude);
        double dLo = Math.toRadians(b.longitude - a.longitude);
        double deg = Math.toDegrees(Math.atan2(Math.sin(dLo) * Math.cos(la2),
                Math.cos(la1) * Math.sin(la2) - Math.sin(la1) * Math.cos(la2) * Math.cos(dLo)));
        return (int) Math.round((deg + 360) % 360);
    }
}
