/*
 * Stand-in for the Baidu location SDK's BDLocation (one location fix), which is not served. The
 * stand-in LocationClient never produces one; it exists for the listener's signature.
 */
package com.baidu.location;

public class BDLocation {

    private double latitude;
    private double longitude;

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }
}
