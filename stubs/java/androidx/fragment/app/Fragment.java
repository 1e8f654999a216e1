package androidx.fragment.app;

import android.content.Context;

// Stand-in for AndroidX's Fragment, on android.app's.
public class Fragment extends android.app.Fragment {

    /**
     * AndroidX throws when the fragment is unattached; this stub returns null instead.
     */
    public FragmentActivity requireActivity() {
        return (FragmentActivity) getActivity();
    }

    public Context requireContext() {
        return getContext();
    }
}
