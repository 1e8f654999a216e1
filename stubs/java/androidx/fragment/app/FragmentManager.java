package androidx.fragment.app;

import android.os.Bundle;

import java.util.HashMap;

// Stand-in for AndroidX's FragmentManager, on android.app's.
public class FragmentManager {

    final android.app.FragmentManager manager;
    private final HashMap<String, FragmentResultListener> listeners = new HashMap<>();

    FragmentManager(android.app.FragmentManager manager) {
        this.manager = manager;
    }

    public void setFragmentResultListener(String requestKey, Fragment owner, FragmentResultListener listener) {
        listeners.put(requestKey, listener);
    }

    /**
     * AndroidX keeps a result until a listener is set; this stub throws without one.
     */
    public void setFragmentResult(String requestKey, Bundle result) {
        listeners.get(requestKey).onFragmentResult(requestKey, result);
    }
}
