package androidx.fragment.app;

import android.content.*;
import android.content.res.Resources;

// Stand-in for AndroidX's Fragment, on android.app's.
public class Fragment extends android.app.Fragment {

    public final FragmentActivity a0() {
        return (FragmentActivity) getActivity();
    }

    public final Context c0() {
        return getContext();
    }

    public final Context g() {
        return getContext();
    }

    public final Context k() {
        return getContext();
    }

    public final Resources x() {
        return getResources();
    }

    public final void m0(Intent intent) {
        startActivity(intent);
    }
}
