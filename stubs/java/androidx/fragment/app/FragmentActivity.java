package androidx.fragment.app;

import android.app.Activity;

// Stand-in for AndroidX's FragmentActivity.
public class FragmentActivity extends Activity {

    /**
     * Unlike AndroidX, this wraps the platform manager.
     */
    private final FragmentManager manager = new FragmentManager(getFragmentManager());

    public FragmentManager getSupportFragmentManager() {
        return manager;
    }
}
