// Stands in for the location SDK's signed-in driver holder (com.didichuxing.bigdata.dp.locsdk.common.LocSdkUser).
package com.didichuxing.bigdata.dp.locsdk.common;

/** The host app hands the SDK its driver here; every field is empty until it does. */
public class LocSdkUser {
    private static final LocSdkUser INSTANCE = new LocSdkUser();

    private volatile String driverId = "";
    private volatile String plateNumber = "";
    private volatile String passportToken = "";

    public static LocSdkUser getInstance() {
        return INSTANCE;
    }

    public void setUser(String driverId, String plateNumber, String passportToken) {
        this.driverId = driverId;
        this.plateNumber = plateNumber;
        this.passportToken = passportToken;
    }

    public String getDriverId() {
        return driverId;
    }

    public String getPlateNumber() {
        return plateNumber;
    }

    public String getPassportToken() {
        return passportToken;
    }
}
