package androidx.fragment.app;

import android.app.Activity;

// Stand-in for AndroidX's FragmentActivity: an Activity whose m() is its FragmentManager.
public class FragmentActivity extends Activity {

    private FragmentManager manager;

    public final FragmentManager m() {
        if (manager == null) {
            manager = new FragmentManager(getFragmentManager());
        }
        return manager;
    }
}
