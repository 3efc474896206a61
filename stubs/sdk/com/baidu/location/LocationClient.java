/*
 * Stand-in for the Baidu location SDK's LocationClient, which is not served. It is a location
 * device that never gets a fix: start and stop only switch a flag, the registered listener is
 * never called and getLastKnownLocation returns null, so the app's default coordinates apply.
 */
package com.baidu.location;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {

    private final List<BDLocationListener> listeners = new ArrayList<BDLocationListener>();
    private boolean started;

    public LocationClient(Context context) {
        // No device behind it: the context is not needed.
    }

    public void registerLocationListener(BDLocationListener listener) {
        listeners.add(listener);
    }

    /** Starts locating. There is no device behind it, so no location is ever reported. */
    public void start() {
        started = true;
    }

    public void stop() {
        started = false;
    }

    public boolean isStarted() {
        return started;
    }

    /** No fix is ever made. */
    public BDLocation getLastKnownLocation() {
        return null;
    }
}
