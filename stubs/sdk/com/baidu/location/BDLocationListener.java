/*
 * Stand-in for the Baidu location SDK's BDLocationListener, which is not served. The stand-in
 * LocationClient never calls it, since it never gets a fix.
 */
package com.baidu.location;

public interface BDLocationListener {
    void onReceiveLocation(BDLocation location);
}
