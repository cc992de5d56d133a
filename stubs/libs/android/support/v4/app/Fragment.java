// Stand-in for the support library's Fragment (com.android.support:support-fragment, not in the build): ARouter's
// route compiler looks this type up for every @Route and its runtime tests fragments against it. The app's fragments
// are androidx ones, so nothing extends this.
package android.support.v4.app;

import android.os.Bundle;

public class Fragment {
    private Bundle mArguments;

    public void setArguments(Bundle args) {
        mArguments = args;
    }
}
