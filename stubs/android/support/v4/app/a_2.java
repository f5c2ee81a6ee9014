// Stand-in for the support library's activity helper, as the app's code calls it: starts the
// activity through the platform.
package android.support.v4.app;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class a_2 {
    public static void a(Activity activity, Intent intent, Bundle options) {
        activity.startActivity(intent, options);
    }
}
