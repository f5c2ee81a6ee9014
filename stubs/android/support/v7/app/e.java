// Stand-in for the support library's action bar activity, as the app's code calls it: a platform
// Activity whose f() hands out the platform action bar.
package android.support.v7.app;

import android.app.Activity;

public class e extends Activity {
    public a f() {
        return new a(getActionBar());
    }
}
