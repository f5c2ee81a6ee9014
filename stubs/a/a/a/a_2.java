// Stand-in for an unidentified library that MainActivity calls at the end of onCreate. It does
// nothing.
package a.a.a;

import android.app.Activity;

public class a_2 {
    public static void a(Activity activity) {
    }
}
