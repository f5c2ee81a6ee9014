// Stand-in for the ad library's request builder.
package com.google.android.gms.ads;

import java.util.ArrayList;
import java.util.List;

public class d_2 {
    private final List<String> testDevices = new ArrayList<String>();

    public d_2 b(String testDeviceId) {
        this.testDevices.add(testDeviceId);
        return this;
    }

    public b_2 a() {
        return new b_2(this.testDevices);
    }
}
