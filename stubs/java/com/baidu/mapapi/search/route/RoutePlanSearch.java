package com.baidu.mapapi.search.route;

import android.os.Handler;
import android.os.Looper;

/** Stand-in of Baidu's RoutePlanSearch (a server): every search reports "no result" to its listener. */
public class RoutePlanSearch {
    private OnGetRoutePlanResultListener listener;

    private RoutePlanSearch() {
    }

    public static RoutePlanSearch newInstance() {
        return new RoutePlanSearch();
    }

    public void setOnGetRoutePlanResultListener(OnGetRoutePlanResultListener listener) {
        this.listener = listener;
    }

    /**
     * Ignores the option and always posts an empty not-found walking result instead of querying
     * Baidu.
     */
    public boolean walkingSearch(WalkingRoutePlanOption option) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onGetWalkingRouteResult(new WalkingRouteResult());
                }
            }
        });
        return true;
    }

    public void destroy() {
        listener = null;
    }
}
