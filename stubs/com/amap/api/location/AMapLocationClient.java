package com.amap.api.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for AMap's AMapLocationClient (not served). The device position comes from the Java
 * system property {@code stub.location} = "lat,lon,city" (e.g. "31.2304,121.4737,上海市"); when it
 * is unset the fix fails with error code 12. One fix per startLocation, delivered on the main thread.
 */
public class AMapLocationClient {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private AMapLocationListener listener;
    private final Runnable fix = new Runnable() {
        @Override
        public void run() {
            String setting = System.getProperty("stub.location");
            AMapLocation location;
            if (setting == null) {
                location = new AMapLocation(12, 0, 0, "");
            } else {
                String[] parts = setting.split(",", 3);
                location = new AMapLocation(0, Double.parseDouble(parts[0].trim()), Double.parseDouble(parts[1].trim()),
                        parts.length > 2 ? parts[2].trim() : "");
            }
            if (listener != null) listener.onLocationChanged(location);
        }
    };

    public AMapLocationClient(Context context) {
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void setLocationOption(AMapLocationClientOption option) {
    }

    public void startLocation() {
        handler.removeCallbacks(fix);
        handler.post(fix);
    }

    public void stopLocation() {
        handler.removeCallbacks(fix);
    }
}
