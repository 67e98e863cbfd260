// Stand-in for the pre-AndroidX support library (support-v4): the fragment type ARouter 1.5.2's
// compiled code checks routed objects against; the app's fragments are AndroidX ones.
package android.support.v4.app;

import android.os.Bundle;

public class Fragment {
    private Bundle arguments;

    public void setArguments(Bundle args) {
        arguments = args;
    }
}
