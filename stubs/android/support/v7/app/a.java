// Stand-in for the support library's action bar, as the app's code calls it: hands on to the
// platform ActionBar.
package android.support.v7.app;

import android.app.ActionBar;
import android.graphics.drawable.Drawable;

public class a {
    private final ActionBar actionBar;

    a(ActionBar actionBar) {
        this.actionBar = actionBar;
    }

    public void a(Drawable background) {
        this.actionBar.setBackgroundDrawable(background);
    }

    public void a(CharSequence title) {
        this.actionBar.setTitle(title);
    }
}
