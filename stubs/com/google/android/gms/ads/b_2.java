// Stand-in for the ad library's request; a is the test device id of an emulator. No ad is
// fetched.
package com.google.android.gms.ads;

import java.util.List;

public class b_2 {
    public static final String a = "EMULATOR";

    public final List<String> testDevices;

    b_2(List<String> testDevices) {
        this.testDevices = testDevices;
    }
}
