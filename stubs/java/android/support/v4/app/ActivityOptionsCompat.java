// Stand-in for the pre-AndroidX support library (support-v4): the activity options type ARouter
// 1.5.2's compiled Postcard refers to; the app never creates one.
package android.support.v4.app;

import android.os.Bundle;

public class ActivityOptionsCompat {
    protected ActivityOptionsCompat() {
    }

    public Bundle toBundle() {
        return null;
    }
}
