// Stand-in for the ad library's listener; a() is called once an ad has loaded.
package com.google.android.gms.ads;

public abstract class a_2 {
    public void a() {
    }
}
