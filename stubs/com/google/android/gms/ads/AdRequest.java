// Stand-in for the ad library's request and its builder; DEVICE_ID_EMULATOR is the test device id
// of an emulator. No ad is fetched.
package com.google.android.gms.ads;

import java.util.ArrayList;
import java.util.List;

public class AdRequest {
    public static final String DEVICE_ID_EMULATOR = "EMULATOR";

    public final List<String> testDevices;

    AdRequest(List<String> testDevices) {
        this.testDevices = testDevices;
    }

    public static class Builder {
        private final List<String> testDevices = new ArrayList<String>();

        public Builder addTestDevice(String testDeviceId) {
            this.testDevices.add(testDeviceId);
            return this;
        }

        public AdRequest build() {
            return new AdRequest(this.testDevices);
        }
    }
}
