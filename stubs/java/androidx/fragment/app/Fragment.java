package androidx.fragment.app;

import android.content.*;
import android.content.res.Resources;

// Stand-in for AndroidX's Fragment, on android.app's.
public class Fragment extends android.app.Fragment {

    public FragmentActivity a0() {
        return (FragmentActivity) getActivity();
    }

    public Context c0() {
        return getContext();
    }

    public Context g() {
        return getContext();
    }

    public Context k() {
        return getContext();
    }

    public Resources x() {
        return getResources();
    }

    public void m0(Intent intent) {
        startActivity(intent);
    }
}
