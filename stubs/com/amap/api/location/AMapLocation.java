package com.amap.api.location;

/** Stand-in for AMap's AMapLocation (not served): one fix; error code 0 means success. */
public class AMapLocation {

    private final int errorCode;
    private final double latitude;
    private final double longitude;
    private final String city;

    /**
     * AMap's own AMapLocation extends Android's Location; this stub holds only these four values,
     * fixed at construction.
     */
    public AMapLocation(int errorCode, double latitude, double longitude, String city) {
        this.errorCode = errorCode;
        this.latitude = latitude;
        this.longitude = longitude;
        this.city = city;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getCity() {
        return city;
    }
}
