package androidx.fragment.app;

import android.os.Bundle;

// Stand-in for AndroidX's DialogFragment, on android.app's.
public class DialogFragment extends android.app.DialogFragment {

    public void h0(Bundle arguments) {
        setArguments(arguments);
    }

    public void r0(FragmentManager manager, String tag) {
        show(manager.manager, tag);
    }
}
