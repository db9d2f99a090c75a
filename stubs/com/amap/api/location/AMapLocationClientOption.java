package com.amap.api.location;

/**
 * Stand-in for AMap's AMapLocationClientOption (not served). The settings are accepted and not
 * used: the stand-in client always gives one fix from its setting.
 */
public class AMapLocationClientOption {

    public enum AMapLocationMode {
        Hight_Accuracy
    }

    public enum AMapLocationPurpose {
        SignIn
    }

    public void setLocationMode(AMapLocationMode locationMode) {
    }

    public void setLocationPurpose(AMapLocationPurpose locationPurpose) {
    }

    public void setOnceLocationLatest(boolean onceLocationLatest) {
    }

    public void setNeedAddress(boolean needAddress) {
    }
}
