// Stand-in for the image loader, as the app's code calls it: hands on to Picasso, which loads a
// URL into an ImageView.
package com.a.a;

import android.content.Context;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

public class ah {
    private final Picasso picasso;

    private ah(Picasso picasso) {
        this.picasso = picasso;
    }

    public static ah a(Context context) {
        return new ah(Picasso.with(context));
    }

    public Request a(String url) {
        return new Request(this.picasso.load(url));
    }

    public static class Request {
        private final RequestCreator creator;

        Request(RequestCreator creator) {
            this.creator = creator;
        }

        public void a(ImageView view) {
            this.creator.into(view);
        }
    }
}
